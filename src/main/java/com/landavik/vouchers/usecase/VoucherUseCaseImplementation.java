/*
 * Connects the voucher server calls to the local repository. Server replies are turned into
 * Voucher objects by BookingTransformer and written to the repository on the main thread. The
 * stream, the list and delete go straight to the repository without a server call.
 */
package com.landavik.vouchers.usecase;

import com.landavik.network.ClientApi;
import com.landavik.network.booking.transformer.BookingTransformer;
import com.landavik.vouchers.Voucher;
import com.landavik.vouchers.repositoty.VoucherRepository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Singleton;

@Singleton
public class VoucherUseCaseImplementation implements VoucherUseCase {

    @Nonnull
    private final ClientApi clientApi;
    @Nonnull
    private final VoucherRepository voucherRepository;

    public VoucherUseCaseImplementation(@Nonnull ClientApi clientApi, @Nonnull VoucherRepository voucherRepository) {
        this.clientApi = clientApi;
        this.voucherRepository = voucherRepository;
    }

    /**
     * The server's reply, not the code itself, becomes the voucher. Because doOnSuccess writes it
     * before it is emitted, subscribers see a voucher that is already stored.
     */
    @Override
    public Single<Voucher> addVoucherCode(@Nonnull String voucherCode) {
        // The repository is written on the main thread, where its Realm lives.
        return clientApi.addVoucherCode(voucherCode)
                .map(BookingTransformer::intoVoucher)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(voucherRepository::addVoucher);
    }

    @Override
    public Completable fetchVouchers() {
        // Maps every voucher in the response and then replaces the local set in one go. An empty
        // server list therefore clears the local vouchers. ignoreElement turns this into plain
        // completion.
        return clientApi.getVouchers()
                .flatMap(response -> Flowable.fromIterable(response.vouchers)
                        .map(BookingTransformer::intoVoucher)
                        .toList())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(voucherRepository::replaceAllVouchersWith)
                .ignoreElement();
    }

    @Override
    public Flowable<List<Voucher>> getVoucherStream() {
        return voucherRepository.getVoucherListStream();
    }

    @Override
    public List<Voucher> getVoucherList() {
        return voucherRepository.getVoucherList();
    }

    @Override
    public void deleteVoucher(@Nonnull Voucher voucher) {
        // Only the id is used, so any Voucher with the same id removes the stored one.
        voucherRepository.removeVoucher(voucher.getId());
    }
}
