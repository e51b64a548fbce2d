/*
 * Realm schema module that holds only the voucher model.
 */
package com.landavik.realm;

import com.landavik.vouchers.repositoty.RealmVoucher;

import io.realm.annotations.RealmModule;

// Local storage module
@RealmModule(classes = {RealmVoucher.class})
public class RealmVoucherConfigModule {

    // Realm file name for vouchers.
    public static final String REALM_NAME = "vouchers.realm";
}
