/*
 * Coordinates payment operations between the server API and local storage. Each remote call (add,
 * fetch, update, delete) runs through ClientApi. Its result is moved to the Android main thread
 * and then applied to PaymentsRepository, with AppRepository holding the default payment id. The
 * constructor ties a full payment fetch to every emission of the active user stream. Device data
 * for a provider is collected once through a DeviceDataCollector and cached in a field for later
 * calls.
 */
package com.landavik.payment.usecase;

import com.landavik.api.entity.PaymentType;
import com.landavik.application.AppRepository;
import com.landavik.error.Inform;
import com.landavik.network.ClientApi;
import com.landavik.payment.DeviceDataCollector;
import com.landavik.payment.GetPaymentsResponse;
import com.landavik.payment.Payment;
import com.landavik.payment.PaymentProviderSettings;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.PaymentsRepository;
import com.landavik.user.UserUseCase;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Singleton;

@Singleton
public class PaymentUseCaseImplementation implements PaymentUseCase {

    @Nonnull
    private final PaymentsRepository paymentsRepository;
    @Nonnull
    private final ClientApi clientApi;
    @Nonnull
    private final AppRepository appRepository;
    @Nonnull
    private final UserUseCase userUseCase;

    /**
     * Cached device data. Once it is non-null, getDeviceData hands it to the listener without
     * fetching provider settings again.
     */
    String deviceData;

    @Nonnull
    private Disposable disposableProviderSettings = Disposables.disposed();

    public PaymentUseCaseImplementation(@Nonnull ClientApi clientApi,
                                        @Nonnull PaymentsRepository paymentsRepository,
                                        @Nonnull AppRepository appRepository,
                                        @Nonnull UserUseCase userUseCase) {
        this.clientApi = clientApi;
        this.paymentsRepository = paymentsRepository;
        this.appRepository = appRepository;
        this.userUseCase = userUseCase;

        // Subscribing here means payments are fetched from the server whenever the active user
        // stream emits, from construction onward.
        registerActiveUserDisposable();
    }

    @Override
    public Flowable<List<Payment>> getPaymentListStream() {
        return paymentsRepository.getPaymentListStream();
    }

    @Override
    public Single<PaymentProviderSettings> getProviderSettings(String provider) {
       return clientApi.getPaymentProviderSettings(provider);
    }

    @Override
    public void getDeviceData(String provider, DeviceDataCollector dataCollector, DeviceDataCollector.DeviceDataListener listener) {

        // Collection only starts when nothing is cached and a collector is given. Otherwise the
        // else branch passes on the cached value, which is null if nothing was collected yet and
        // no collector was passed.
        if(deviceData == null && dataCollector != null) {
            disposableProviderSettings = getProviderSettings(provider).subscribe(
                    settings -> {
                        // Provider settings supply the token the collector needs. A successful
                        // result is cached before the listener is told, and both a failed settings
                        // request and a failed collection end in onFailedCollectingDeviceData.
                        dataCollector.getDeviceData(new DeviceDataCollector.DeviceDataListener() {
                            @Override
                            public void onCollectedDeviceData(String deviceData) {
                                PaymentUseCaseImplementation.this.deviceData = deviceData;
                                listener.onCollectedDeviceData(deviceData);
                            }

                            @Override
                            public void onFailedCollectingDeviceData() {
                                listener.onFailedCollectingDeviceData();
                            }
                        }, settings.token);
                    },
                    error -> listener.onFailedCollectingDeviceData());
        } else {
            listener.onCollectedDeviceData(deviceData);
        }
    }

    @Override
    public Single<String> getDeviceData(String provider, DeviceDataCollector dataCollector) {
        // Adapts the listener version to a Single: collected data becomes the success value, and a
        // failure becomes an error with the message "No device data".
        return Single.create( singleEmitter -> {
            getDeviceData(provider, dataCollector, new DeviceDataCollector.DeviceDataListener() {
                @Override
                public void onCollectedDeviceData(String deviceData) {
                    singleEmitter.onSuccess(deviceData);
                }

                @Override
                public void onFailedCollectingDeviceData() {
                    singleEmitter.onError(new Exception("No device data"));
                }
            });
        });
    }

    @Override
    public Completable add(@Nonnull String cardPan, @Nonnull String cardName,
                           @Nonnull String cardExpiry, @Nonnull String paymentProvider, @Nullable String authToken) {
        // take(1) reads the stored list once, so the add runs a single time instead of on every
        // later repository change.
        return paymentsRepository.getPaymentListStream().take(1)
                .concatMapCompletable(paymentList -> {
                    // The first card added becomes the default. With no stored payments, isDefault
                    // is true; it is sent to the server and set on the local copy.
                    boolean isDefault = paymentList.isEmpty();
                    // Results are moved to the Android main thread before the repository and app
                    // repository are written.
                    return clientApi.addPayment(cardPan, cardName, cardExpiry, isDefault, paymentProvider, authToken)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(paymentType -> {
                                Payment payment = new Payment(paymentType);
                                payment.setIsDefault(isDefault);
                                return payment;
                            })
                            .doOnSuccess(this::addPaymentToRepository)
                            .ignoreElement();
                });
    }

    @Override
    public Completable getPayments() {
        // A successful response replaces every stored payment and the stored default id. Errors
        // pass to the subscriber without touching local data.
        return clientApi
                .getPayments()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::onGetPaymentsResponse)
                .ignoreElement();
    }

    @Override
    public Completable update(int id, @Nullable String label, boolean isDefaultCard) {
        // The local copy changes only after the server call completes.
        return clientApi.updatePayment(id, label, isDefaultCard)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> updatePaymentInRepository(id, label, isDefaultCard));
    }

    @Override
    public Completable delete(int id) {
        return clientApi.deletePayment(id)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> removePaymentFromRepository(id));
    }

    @Override
    public List<Payment> getPaymentList() {
        return paymentsRepository.getPaymentList();
    }

    private void registerActiveUserDisposable() {
        // switchMap drops an unfinished fetch when a new user arrives. onErrorComplete turns a
        // failed fetch into completion, so the outer subscription keeps running for later users.
        userUseCase.getActiveUserStream()
                .switchMap(user -> getPayments().onErrorComplete().toFlowable())
                .subscribe(Inform::noOp, Inform::ignoreError);
    }

    private void onGetPaymentsResponse(GetPaymentsResponse response) {
        appRepository.setDefaultPaymentId(response.defaultPaymentId);
        // The default id is saved first and is then used to flag the matching payment in the list
        // that replaces the stored ones.
        replaceAllPaymentsInRepository(toPaymentList(response.payments, response.defaultPaymentId));
    }

    private void replaceAllPaymentsInRepository(List<Payment> payments) {
        paymentsRepository.replaceAllPaymentsWith(payments);
    }

    private void addPaymentToRepository(Payment payment) {
        // Only a payment flagged as default moves the stored default id; others leave it
        // unchanged.
        if (payment.isDefault()) {
            appRepository.setDefaultPaymentId(payment.getId());
        }
        paymentsRepository.addPayment(payment);
    }

    private void updatePaymentInRepository(int id, @Nullable String paymentLabel, boolean isDefaultCard) {
        // Example: if payment 7 is the stored default and is updated with isDefaultCard false, the
        // default is cleared. Updating payment 9 with false leaves a default of 7 alone.
        if (isDefaultCard) {
            appRepository.setDefaultPaymentId(id);
        } else if (appRepository.getDefaultPaymentId() == id) {
            appRepository.clearDefaultPayment();
        }
        paymentsRepository.updatePayment(id, paymentLabel, isDefaultCard);
    }

    private void removePaymentFromRepository(int paymentId) {
        paymentsRepository.removePayment(paymentId);
    }

    private List<Payment> toPaymentList(List<PaymentType> paymentTypeList, int defaultPaymentId) {
        List<Payment> paymentList = new ArrayList<>();
        // A null payment list from the server yields an empty list, which then empties the
        // repository.
        if (paymentTypeList == null) return paymentList;
        for (PaymentType paymentType : paymentTypeList) {
            Payment payment = new Payment(paymentType);
            // Payments whose id differs from defaultPaymentId keep whatever default flag new
            // Payment gave them.
            if (payment.getId() == defaultPaymentId) {
                payment.setIsDefault(true);
            }
            paymentList.add(payment);
        }
        return paymentList;
    }
}
