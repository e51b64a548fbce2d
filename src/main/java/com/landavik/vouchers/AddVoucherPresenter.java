/*
 * Submits a voucher code through the use case and reports the outcome to a view on the main
 * thread: the Voucher on success, onInvalidCode for any error. init attaches the view and stop
 * disposes the running request.
 */
package com.landavik.vouchers;

import com.landavik.vouchers.usecase.VoucherUseCase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.inject.Inject;

public class AddVoucherPresenter {
    public interface View {
        void onInvalidCode();

        void onAddCodeSuccess(Voucher voucher);
    }

    /**
     * No-op default, so results that arrive before init are dropped instead of reaching a null
     * view.
     */
    private static final View EMPTY_VIEW_INSTANCE = new View() {
        @Override public void onInvalidCode() {
           //Do nothing
        }

        @Override public void onAddCodeSuccess(Voucher voucher) {
           //Do nothing
        }
    };


    private View view = EMPTY_VIEW_INSTANCE;

    /**
     * Starts as an already-disposed handle, so stop is harmless before any request has been made.
     */
    private Disposable addVoucherDisposable = Disposables.disposed();

    @Inject
    public AddVoucherPresenter() {

    }

    /**
     * Set by field injection after construction; calling addVoucherCode before injection throws
     * NullPointerException.
     */
    @Inject VoucherUseCase voucherUseCase;

    public void init(AddVoucherPresenter.View view) {
        this.view = view;
    }

    public void addVoucherCode(String voucherCode){
        addVoucherDisposable = voucherUseCase.addVoucherCode(voucherCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCodeResponse, this::onVoucherCodeFailed);
    }

    private void onVoucherCodeFailed(Throwable e){
        view.onInvalidCode();
    }

    private void onCodeResponse(Voucher voucher) {
        view.onAddCodeSuccess(voucher);
    }

    public void stop() {
        addVoucherDisposable.dispose();
    }

}
