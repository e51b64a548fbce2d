package com.landavik.payment;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Contract for interfacing with payment information. This contract can be used to list
 * available payments, as well as update and delete specific payment information.
 */
public interface PaymentUseCase {

    /**
     * Fetch the payment information from the server instance.
     * <p>
     * Fetching this data will also make sure to store the data to the pre-configured repository.
     */
    Completable getPayments();

    /**
     * Adds a payment with a given set of payment details.
     *
     * @param cardNumber included credit or debit card number
     * @param expirationDate associated expiration date
     * @param securityCode security code used for verifying the credit card
     * @param userName user associated with name
     * @param token optional token used for associating the credit card with a user
     * @return final payment status
     */
    Completable add(@Nonnull String cardNumber, @Nonnull String expirationDate, @Nonnull String securityCode, @Nonnull String userName, @Nullable  String token);

    /**
     * Updates payment user name and preference settings.
     *
     * @param paymentId the payment which is being updated
     * @param userName to change the user name for the associated card
     * @param isPreferred status on whether the card should be the preferred card for booking taxis
     * @return final result of the payment update
     */
    Completable update(int paymentId, @Nullable String userName, boolean isPreferred);

    /**
     * Removes a payment, specified by the payment identifier
     * @param paymentId the payment which is being removed
     * @return final result of the payment removal
     */
    Completable delete(int paymentId);

    /**
     * Fetches and returns the payment settings needed for tokenizing credit cards.
     *
     * @return the payment settings needed for tokenizing credit cards
     */
    Single<PaymentProviderSettings> getProviderSettings(String clientConfigToken);

    /**
     * Returns the current payment list synchronously, unlike the streaming variant below.
     */
    List<Payment> getPaymentList();

    /**
     * Emits the payment list and is meant to emit again whenever it changes.
     */
    Flowable<List<Payment>> getPaymentListStream();

    /**
     * Two forms of device data collection, one returning a Single and one reporting through a
     * listener.
     */
    Single<String> getDeviceData(String deviceDataCollectorId, DeviceDataCollector deviceDataCollector);

    void getDeviceData(String deviceDataCollectorId, DeviceDataCollector deviceDataCollector, DeviceDataCollector.DeviceDataListener deviceDataListener);
}
