/*
 * Realm schema module that holds only the payment model.
 */
package com.landavik.realm;

import com.landavik.booking.repository.RealmPayment;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {RealmPayment.class})
public class RealmPaymentsModule {
    // Realm file name for payments.
    public static final String REALM_NAME = "payments.realm";
}
