/*
 * Declares the local voucher store, with vouchers keyed by a String id. It offers a live list, a
 * snapshot list, and writes to add, replace all or remove one.
 */
package com.landavik.vouchers.repositoty;

import com.landavik.vouchers.Voucher;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Local store of the user's vouchers.
 */
public interface VoucherRepository {

    Flowable<List<Voucher>> getVoucherListStream();

    List<Voucher> getVoucherList();

    void addVoucher(Voucher voucher);

    void replaceAllVouchersWith(List<Voucher> voucherList);

    void removeVoucher(String voucherId);
}
