package com.landavik.vouchers.usecase;

import com.landavik.vouchers.Voucher;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * The user's vouchers: fetched from and added on the server, kept locally.
 */
public interface VoucherUseCase {

    /**
     * Adds the code on the server and keeps the voucher it gives.
     */
    Single<Voucher> addVoucherCode(@Nonnull String voucherCode);

    /**
     * Replaces the local vouchers with the server's.
     */
    Completable fetchVouchers();

    /**
     * Follows the locally kept vouchers.
     */
    Flowable<List<Voucher>> getVoucherStream();

    /**
     * A one-time read; use getVoucherStream to follow changes.
     */
    List<Voucher> getVoucherList();

    /**
     * Removes the voucher locally only.
     */
    void deleteVoucher(@Nonnull Voucher voucher);
}
