package com.landavik.vouchers.repositoty;

import com.landavik.vouchers.Voucher;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import org.joda.time.DateTime;

/**
 * Realm-stored copy of a Voucher, keyed by voucher id. The validity is kept as a Date and comes
 * back as a DateTime in the default zone.
 */
public class RealmVoucher extends RealmObject {
    /**
     * insertOrUpdate replaces the row that has the same id.
     */
    @PrimaryKey
    public String id;
    public double amount;
    public String currency;
    public Date validity;

    /**
     * Realm needs this no-arg constructor.
     */
    public RealmVoucher() {
    }

    public RealmVoucher(Voucher voucher) {
        id = voucher.getId();
        amount = voucher.getAmount();
        currency = voucher.getCurrency();
        if (voucher.getValidity() != null) {
            // Only the instant is stored. The original zone is lost, so toVoucher gives the same
            // instant in the default zone.
            validity = new Date(voucher.getValidity().getMillis());
        }
    }

    public Voucher toVoucher() {
        return new Voucher(id, amount, currency, validity == null ? null : new DateTime(validity));
    }
}
