/*
 * Stores payments in a Realm database and exposes them both as a live stream and as plain lists.
 * Reads query RealmPayment sorted by id and convert each row with toPayment, so callers receive
 * Payment objects rather than Realm rows. Writes run inside executeTransaction on the Realm
 * returned by realmFactory.get(). The update and remove paths refresh that Realm first so that
 * their lookup sees the latest committed data.
 */
package com.landavik.payment.usecase;

import com.landavik.booking.repository.RealmPayment;
import com.landavik.payment.Payment;
import com.landavik.payment.PaymentsRepository;
import com.landavik.realm.RealmFactory;
import com.landavik.realm.RealmHelper;

import io.reactivex.Flowable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Singleton;

@Singleton
public class PaymentRepositoryRealm implements PaymentsRepository {
    private final RealmFactory realmFactory;

    public PaymentRepositoryRealm(RealmFactory realmFactory) {
        this.realmFactory = realmFactory;
    }

    @Override
    public Flowable<List<Payment>> getPaymentListStream() {
        // Each result set emitted by the lookup is turned into a fresh List of Payment, and
        // repeated lists are then filtered out.
        return RealmHelper.doRealmLookup(realmFactory,
                             RealmPayment.class,
                             query -> query.sort("id").findAll())
                .flatMapSingle(realmPayments -> Flowable
                        .fromIterable(realmPayments)
                        .map(RealmPayment::toPayment)
                        .toList())
                .distinctUntilChanged((prev, current) -> {
                    // Returning true drops the new emission. Two lists of three payments whose
                    // elements are pairwise equal count as unchanged, while a list of two that
                    // follows a list of three is passed on.
                    if (prev.equals(current)) return true;
                    if (prev.size() != current.size()) return false;
                    for (int i = 0; i < prev.size(); i++) {
                        if (!prev.get(i).equals(current.get(i))) return false;
                    }
                    return true;
                });
    }

    @Override
    public List<Payment> getPaymentList() {
        List<Payment> paymentList = new ArrayList<>();
        // Sorting by id keeps this list in the same order as the stream.
        RealmResults<RealmPayment> realmResults = realmFactory.get().where(RealmPayment.class).sort("id").findAll();
        for (RealmPayment realmPayment : realmResults) {
            paymentList.add(realmPayment.toPayment());
        }
        return paymentList;
    }

    @Override
    @Nullable
    public Payment getPayment(int paymentId) {
        RealmPayment realmPayment = realmFactory.get()
                                                .where(RealmPayment.class)
                                                .equalTo("id", paymentId)
                                                .findFirst();
        // An id with no stored row yields null rather than an empty payment.
        return realmPayment != null ? realmPayment.toPayment() : null;
    }

    @Override
    public void addPayment(Payment payment) {
        realmFactory.get().executeTransaction(realm -> {
            RealmPayment realmPayment = new RealmPayment(payment);
            // insertOrUpdate updates an existing row with the same primary key instead of failing,
            // so adding a payment again overwrites it.
            realm.insertOrUpdate(realmPayment);
        });
    }

    @Override
    public void replaceAllPaymentsWith(List<Payment> paymentList) {
        List<RealmPayment> realmPaymentList = new ArrayList<>();
        // Conversion happens before the transaction, so the write block only deletes and inserts.
        for (Payment payment : paymentList) {
            realmPaymentList.add(new RealmPayment(payment));
        }
        realmFactory.get().refresh();
        realmFactory.get().executeTransaction(realm -> {
            // Deleting and inserting in one transaction means observers see a single change. An
            // empty list leaves the table empty.
            realm.delete(RealmPayment.class);
            realm.insert(realmPaymentList);
        });
    }

    @Override
    public void removePayment(int paymentId) {
        Realm realm = realmFactory.get();
        // refresh brings this Realm to the latest version, so a payment written elsewhere can be
        // found.
        realm.refresh();
        RealmPayment realmPayment = realm.where(RealmPayment.class).equalTo("id", paymentId).findFirst();
        if (realmPayment != null) {
            realm.executeTransaction(transactionRealm -> {
                // The row is checked again inside the transaction because a row that is no longer
                // valid cannot be deleted. A missing id makes the whole call a no-op.
                if (realmPayment.isValid() && realmPayment.isManaged()) {
                    realmPayment.deleteFromRealm();
                }
            });
        }
    }

    @Override
    public void removeAllPayments() {
        realmFactory.get().executeTransaction(realm -> realm.delete(RealmPayment.class));
    }

    @Override
    public void updatePayment(int paymentId, String paymentLabel, boolean isDefault) {
        Realm realm = realmFactory.get();
        realm.refresh();
        RealmPayment realmPayment = realm.where(RealmPayment.class).equalTo("id", paymentId).findFirst();
        if (realmPayment != null) {
            realm.executeTransaction(transactionRealm -> {
                if (realmPayment.isValid() && realmPayment.isManaged()) {
                    // Fields of a managed object are written directly, and the transaction commits
                    // them to the database.
                    realmPayment.label = paymentLabel;
                    realmPayment.isDefault = isDefault;
                }
            });
        }
    }
}
