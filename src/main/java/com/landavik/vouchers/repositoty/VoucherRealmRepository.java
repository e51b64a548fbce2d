/*
 * Keeps vouchers as RealmVoucher rows in the Realm from the factory. Both reads sort by id and
 * convert each row into a plain Voucher. Writes convert vouchers to rows and store them inside
 * Realm transactions.
 */
package com.landavik.vouchers.repositoty;

import com.landavik.realm.RealmFactory;
import com.landavik.realm.RealmHelper;
import com.landavik.vouchers.Voucher;

import io.reactivex.Flowable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class VoucherRealmRepository implements VoucherRepository {
    private final RealmFactory realmFactory;

    public VoucherRealmRepository(RealmFactory realmFactory) {
        this.realmFactory = realmFactory;
    }

    @Override
    public Flowable<List<Voucher>> getVoucherListStream() {
        // Each Realm change re-emits the full sorted result as a fresh list of vouchers.
        return RealmHelper.doRealmLookup(realmFactory,
                             RealmVoucher.class,
                             query -> query.sort("id").findAll())
                .flatMapSingle(realmVouchers -> Flowable
                        .fromIterable(realmVouchers)
                        .map(RealmVoucher::toVoucher)
                        .toList());
    }

    @Override
    public List<Voucher> getVoucherList() {
        List<Voucher> voucherList = new ArrayList<>();
        // Each row is converted right away into a Voucher, so the returned list does not depend on
        // the Realm staying open or unchanged.
        for (RealmVoucher realmVoucher : realmFactory.get().where(RealmVoucher.class).sort("id").findAll()) {
            voucherList.add(realmVoucher.toVoucher());
        }
        return voucherList;
    }

    @Override
    public void addVoucher(Voucher voucher) {
        // Because id is the primary key, a voucher with an existing id replaces the stored one
        // instead of adding a second row.
        realmFactory.get().executeTransaction(realm -> realm.insertOrUpdate(new RealmVoucher(voucher)));
    }

    @Override
    public void replaceAllVouchersWith(List<Voucher> voucherList) {
        // The rows are built before the transaction, which keeps the write short.
        List<RealmVoucher> realmVoucherList = new ArrayList<>();
        for (Voucher voucher : voucherList) {
            realmVoucherList.add(new RealmVoucher(voucher));
        }
        // Brings this Realm instance up to the latest version before writing.
        realmFactory.get().refresh();
        realmFactory.get().executeTransaction(realm -> {
            // One transaction, so observers never see an empty intermediate list.
            realm.delete(RealmVoucher.class);
            // A plain insert is enough because the table was just emptied. Two input vouchers with
            // the same id would break the primary-key rule and make the transaction fail.
            realm.insert(realmVoucherList);
        });
    }

    @Override
    public void removeVoucher(String voucherId) {
        Realm realm = realmFactory.get();
        realm.refresh();
        // findFirst returns null for an unknown id, and nothing is written.
        RealmVoucher realmVoucher = realm.where(RealmVoucher.class).equalTo("id", voucherId).findFirst();
        if (realmVoucher != null) {
            realm.executeTransaction(transactionRealm -> {
                // Checked again inside the transaction, since the row may have been deleted
                // between the lookup and the write.
                if (realmVoucher.isValid() && realmVoucher.isManaged()) {
                    realmVoucher.deleteFromRealm();
                }
            });
        }
    }
}
