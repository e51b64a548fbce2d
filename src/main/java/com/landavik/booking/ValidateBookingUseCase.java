/*
 * Checks a BookingOrder before it is placed, using the payments repository and the custom-field
 * rules for invoice data. validate() runs the contact, invoice, flight and passenger checks in
 * that order and stops at the first failure. It reports that failure through the matching
 * ValidationCallback method and returns false, while true means every check passed.
 */
package com.landavik.booking;

import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.Payment;
import com.landavik.payment.PaymentsRepository;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class ValidateBookingUseCase {

    @Nonnull private final PaymentsRepository paymentsRepository;
    @Nonnull private final CustomFieldsUseCase customFieldsUseCase;

    @Inject
    public ValidateBookingUseCase(@Nonnull PaymentsRepository paymentsRepository,
                                  @Nonnull CustomFieldsUseCase customFieldsUseCase) {
        this.paymentsRepository = paymentsRepository;
        this.customFieldsUseCase = customFieldsUseCase;
    }

    private boolean validateFlightNumber(BookingOrder order) {
        // Passes when flight data is not required, or when it is required and present.
        return !order.requireFlightData() || order.hasFlightData();
    }

    private boolean validatePassengerOptions(BookingOrder order) {
        return !order.isPassengerOptionRequired() || order.hasPassengerOption();
    }

    private boolean validateContactInfo(BookingOrder order) {
        if (!order.hasContactInfo()) {
            return false;
        }

        // PhoneNumbersHelper validates the number on top of the missing-name and missing-phone
        // flags, and any one of the three fails the contact info.
        boolean isPhoneNumberInvalid = !PhoneNumbersHelper.isPhoneNumberValid(order.getContactInfo().getPhoneNumber());
        return !order.isContactInfoMissingName() &&
                !order.isContactInfoMissingPhoneNumber() && !isPhoneNumberInvalid;
    }

    private boolean validateInvoiceData(BookingOrder order) {
        // Without a payment method nothing is looked up and the check passes. It also passes when
        // the chosen payment needs no custom fields.
        if (order.hasPaymentMethod()) {
            Payment payment = paymentsRepository.getPayment(order.getPaymentMethodId());

            if (customFieldsUseCase.requiresPaymentDataFrom(payment)) {
                return customFieldsUseCase.validateRequiredPaymentData(order.getRequiredPaymentInfo());
            }
        }
        return true;
    }

    boolean validate(BookingOrder order, ValidationCallback callback) {
        // A null callback fails fast before any check runs, so no partial validation happens.
        if (callback == null) throw new IllegalArgumentException("ValidationCallback can't be null");
        // Order matters: an order with bad contact info and missing flight data reports only
        // onInvalidContactInfo.
        if (!validateContactInfo(order)) {
            callback.onInvalidContactInfo(order);
            return false;
        }
        if (!validateInvoiceData(order)) {
            callback.onInvalidInvoiceData(order);
            return false;
        }
        if (!validateFlightNumber(order)) {
            callback.onInvalidFlightNumber(order);
            return false;
        }
        if (!validatePassengerOptions(order)) {
            callback.onInvalidPassengerOptions(order);
            return false;
        }
        return true;
    }

    public interface ValidationCallback {

        void onInvalidContactInfo(BookingOrder bookingOrder);

        void onInvalidInvoiceData(BookingOrder bookingOrder);

        void onInvalidFlightNumber(BookingOrder bookingOrder);

        void onInvalidPassengerOptions(BookingOrder bookingOrder);
    }

}
