/*
 * Drives the voucher list screen. init() attaches a View, subscribes to the voucher stream and
 * starts a refresh; stop() cancels both subscriptions. Each list the stream emits is stored in
 * availableVouchers and pushed to the View on the main thread. Taps, add-voucher requests and
 * login results from the dialogs go to View callbacks. Adding a voucher needs a logged-in user;
 * otherwise the login dialog is shown first.
 */
package com.landavik.vouchers;

import com.landavik.booking.form.FORM;
import com.landavik.error.Inform;
import com.landavik.login.LoginDialogFragment;
import com.landavik.payment.PaymentsProvider;
import com.landavik.user.UserUseCase;
import com.landavik.vouchers.dialogs.AddVoucherDialog;
import com.landavik.vouchers.usecase.VoucherUseCase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VoucherPresenter implements AddVoucherDialog.Delegate, LoginDialogFragment.Delegate {

    @Inject
    VoucherUseCase voucherUseCase;

    @Inject
    UserUseCase userUseCase;

    @Inject
    PaymentsProvider paymentsProvider;

    /**
     * A do-nothing View used until init() supplies a real one, so callbacks that arrive earlier
     * are dropped instead of reaching null.
     */
    private static final View EMPTY_VIEW_INSTANCE = new View() {
        @Override
        public void showVouchers(List<Voucher> availableVouchers) {
        }

        @Override
        public void showAddVoucherDialog() {

        }

        @Override
        public void showLoginDialog() {

        }

        @Override
        public void onVoucherClicked(Voucher voucher) {

        }

        @Override
        public void onAddVoucherSuccess(Voucher voucher) {

        }

        @Override
        public void onLoginSuccess() {

        }
    };

    private View view = EMPTY_VIEW_INSTANCE;

    private List<Voucher> availableVouchers = new ArrayList<>();
    /**
     * Both start as already-disposed handles, so stop() before init() has nothing to cancel and
     * never touches null.
     */
    private Disposable voucherStreamDisposable = Disposables.disposed();
    private Disposable updateVouchersDisposable = Disposables.disposed();

    @Inject
    public VoucherPresenter() {
    }

    public void init(View view) {
        this.view = view;
        // The stream subscription is made before the refresh starts. The refresh's own result is
        // discarded by Inform::noOp, so what the View shows comes only from the stream.
        fetchVoucherStream();
        updateVouchers();
    }

    private void fetchVoucherStream() {
        voucherStreamDisposable = voucherUseCase.getVoucherStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(availableVouchers -> {
                    this.availableVouchers = availableVouchers;
                    view.showVouchers(availableVouchers);
                }, Inform::assertNeverError);
    }

    public void updateVouchers() {
        // Refresh failures are ignored, while an error on the stream goes to
        // Inform::assertNeverError.
        updateVouchersDisposable = voucherUseCase.fetchVouchers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Inform::noOp,
                        Inform::ignoreError);
    }


    public void onClickAddVoucher() {
        if (userUseCase.isLoggedIn()) {
            view.showAddVoucherDialog();
        } else {
            view.showLoginDialog();
        }
    }

    public void stop() {
        voucherStreamDisposable.dispose();
        updateVouchersDisposable.dispose();
    }

    public void didSelectVoucher(Voucher voucher) {
        view.onVoucherClicked(voucher);
    }

    @Override
    public void onAddCodeSuccess(Voucher voucher) {
        // The View hears about the new voucher only when the last list received from the stream
        // was empty. Otherwise nothing happens here.
        if (availableVouchers.size() == 0) {
            view.onAddVoucherSuccess(voucher);
        }
    }

    @Override
    public void onUserLoggedIn() {
        view.onLoginSuccess();
    }

    @Override
    public void onLoginCancelled() {

    }

    public boolean isLoggedIn() {
        return userUseCase.isLoggedIn();
    }

    public boolean isPaymentMethodNotSupported() {
        // Reads the payment currently selected on the shared FORM instance, not any state of this
        // presenter.
        return FORM.instance().getSelectedPayment().isVoucherNotSupported();
    }

    public interface View {

        void showVouchers(List<Voucher> availableVouchers);

        void showAddVoucherDialog();

        void showLoginDialog();

        void onVoucherClicked(Voucher voucher);

        void onAddVoucherSuccess(Voucher voucher);

        void onLoginSuccess();
    }
}
