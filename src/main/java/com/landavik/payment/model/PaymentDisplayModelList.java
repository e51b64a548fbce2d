/*
 * Builds the list by wrapping each Payment in its own PaymentDisplayModel, in input order; null
 * entries become empty NONE models.
 */
package com.landavik.payment.model;

import com.landavik.payment.Payment;

import java.util.ArrayList;
import java.util.List;

public class PaymentDisplayModelList extends ArrayList<PaymentDisplayModel> {
    private static final long serialVersionUID = -1L;

    public PaymentDisplayModelList(List<Payment> paymentList) {
        for (Payment payment : paymentList) {
            add(new PaymentDisplayModel(payment));
        }
    }
}
