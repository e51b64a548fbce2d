/*
 * On init, filters the payment list down to payments that support vouchers and are not expired,
 * then tells the view which of four cases applies: none, exactly one, exactly two, or more. Only
 * the one- and two-payment cases pass payments on; with three or more the view receives no list.
 * The check runs once per init call.
 */
package com.landavik.vouchers;

import com.landavik.payment.Payment;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.model.PaymentDisplayModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SelectVoucherPaymentPresenter {
    public interface View {
        void noPaymentAvailable();

        void singlePaymentAvailable(Payment payment);

        void twoPaymentsAvailable(List<Payment> validPayments);

        void multiplePaymentsAvailable();
    }

    /**
     * Default view until init replaces it; every callback does nothing.
     */
    private static final SelectVoucherPaymentPresenter.View EMPYT_VIEW = new SelectVoucherPaymentPresenter.View() {
        @Override
        public void noPaymentAvailable() {
            //Do nothing
        }

        @Override
        public void singlePaymentAvailable(Payment payment) {
            //Do nothing
        }

        @Override
        public void twoPaymentsAvailable(List<Payment> validPayments) {
            //Do nothing
        }

        @Override
        public void multiplePaymentsAvailable() {
            //Do nothing
        }
    };

    @Inject
    public SelectVoucherPaymentPresenter(PaymentUseCase paymentUseCase) {
        this.paymentUseCase = paymentUseCase;
    }

    /**
     * Field initializers run before the constructor body despite their position, so view already
     * holds the no-op default once construction ends.
     */
    private View view = EMPYT_VIEW;

    private PaymentUseCase paymentUseCase;

    public void init(View view) {
        this.view = view;
        setupDialogButtons();
    }

    private void setupDialogButtons() {
        List<Payment> validPayments = getValidPaymentVouchers();

        // Example: three payments with one expired leave two valid ones, so twoPaymentsAvailable
        // receives both, in getPaymentList order.
        if (validPayments.size() == 0) {
            view.noPaymentAvailable();
        } else if (validPayments.size() == 1) {
            view.singlePaymentAvailable(validPayments.get(0));
        } else if (validPayments.size() == 2) {
            view.twoPaymentsAvailable(validPayments);
        } else {
            view.multiplePaymentsAvailable();
        }
    }

    private List<Payment> getValidPaymentVouchers() {
        List<Payment> paymentList = paymentUseCase.getPaymentList();
        List<Payment> validPayments = new ArrayList<>();

        for (Payment payment : paymentList) {
            // Voucher support is checked first, so a PaymentDisplayModel is built only for
            // supporting payments to judge their expiry.
            if (payment.isVoucherSupported() && !new PaymentDisplayModel(payment).isExpired()) {
                validPayments.add(payment);
            }
        }
        return validPayments;
    }
}
