/*
 * Drives the payments screen. It pushes the stored payment list and default id to a View, sends
 * edit and delete actions to the payment use case, and sets the add button from client config and
 * connectivity. init() attaches a view, subscribes to the repository stream, starts a server fetch
 * and listens for connectivity. stop() swaps in a no-op view and disposes every subscription. Each
 * Disposable starts out disposed, and the fetch, update, delete and repository paths start work
 * only when theirs is disposed, so at most one of each runs at a time.
 */
package com.landavik.payment;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.application.AppRepository;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.error.Inform;
import com.landavik.login.LoginDialogFragment;
import com.landavik.payment.exceptions.CardHasActiveOrdersException;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.payment.model.PaymentDisplayModelList;
import com.landavik.user.UserUseCase;
import com.landavik.util.ConnectivityHelper;
import com.landavik.vouchers.usecase.VoucherUseCase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import timber.log.Timber;

public class PaymentPresenter implements EditPaymentDialog.Delegate, LoginDialogFragment.Delegate {

    /**
     * No-op view used before init() and after stop(), so callbacks that arrive then change nothing
     * and view is never null.
     */
    private static final View EMPTY_VIEW_INSTANCE = new View() {
        @Override
        public void setAddPaymentButtonHidden(boolean hidden) {

        }

        @Override
        public void presentEditPaymentDialog(PaymentDisplayModel model, boolean defaultPayment) {
        }

        @Override
        public void hideLoader() {
        }

        @Override
        public void showLoader() {
        }

        @Override
        public void presentError(int messageResId) {

        }

        @Override
        public void presentAddPaymentView() {
        }

        @Override
        public void setPayments(List<PaymentDisplayModel> payments,
                                int defaultPaymentStringId) {
        }

        @Override
        public void showLoginDialog() {

        }

        @Override
        public void setAddPaymentButtonEnabled(boolean enable) {

        }
    };

    @Inject
    PaymentUseCase paymentUseCase;
    @Inject
    PaymentsRepository repository;
    @Inject
    PaymentsProvider paymentProvider;
    @Inject
    ClientConfigUseCase clientConfigUseCase;
    @Inject
    UserUseCase userUseCase;
    @Inject
    AppRepository appRepository;
    @Inject
    VoucherUseCase voucherUseCase;

    private Disposable updatePaymentDisposable;
    private Disposable removePaymentDisposable;
    private Disposable paymentRepositoryDisposable;
    private Disposable getPaymentsDisposable;
    private Disposable connectivityStatusDisposable;
    /**
     * Default id read from the provider on the last repository emission, or -1 before the first
     * one. didClickItem compares taps against it.
     */
    private int defaultPaymentId;
    @Nonnull
    private View view;

    public interface View {

        void setAddPaymentButtonHidden(boolean hidden);

        void presentEditPaymentDialog(PaymentDisplayModel model, boolean defaultPayment);

        void hideLoader();

        void showLoader();

        void presentError(int messageResId);

        void presentAddPaymentView();

        void setPayments(List<PaymentDisplayModel> payments, int defaultPaymentStringId);

        void showLoginDialog();

        void setAddPaymentButtonEnabled(boolean enable);
    }

    @Inject
    public PaymentPresenter() {
        // Starting disposed lets the isDisposed() checks below admit the first request.
        this.updatePaymentDisposable = Disposables.disposed();
        this.removePaymentDisposable = Disposables.disposed();
        this.paymentRepositoryDisposable = Disposables.disposed();
        this.getPaymentsDisposable = Disposables.disposed();
        this.connectivityStatusDisposable = Disposables.disposed();

        this.defaultPaymentId = -1;
        this.view = EMPTY_VIEW_INSTANCE;
    }

    void init(@Nonnull View view) {
        // The view is set before anything else, so the button state and any list emitted during
        // updateView() reach it rather than the no-op view.
        this.view = view;
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.PAYMENT_OPEN);
        updateView();
        fetchPayments();
        subscribeConnectivityStatusUpdates();
    }

    void stop() {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.PAYMENT_CLOSE);
        this.view = EMPTY_VIEW_INSTANCE;

        this.updatePaymentDisposable.dispose();
        this.removePaymentDisposable.dispose();
        this.paymentRepositoryDisposable.dispose();
        this.getPaymentsDisposable.dispose();
        this.connectivityStatusDisposable.dispose();
    }

    void didClickItem(PaymentDisplayModel model) {
        // The dialog is told whether the tapped card is the default, using the id cached from the
        // last list emission.
        view.presentEditPaymentDialog(model, defaultPaymentId == model.id);
    }

    void onClickAddPayment() {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.PAYMENT_TAP_ADD);
        if (userUseCase.isLoggedIn()) {
            view.presentAddPaymentView();
        } else {
            // The following step will also trigger the login flow,
            // This class will receive the callback by implementing the LoginDialogFragment.Delegate.
            view.showLoginDialog();
        }
    }

    @Override
    public void didClickUpdatePayment(int id, String title, boolean defaultPayment) {
        // Analytics records a default change only when the card being saved as default differs
        // from the stored default. Example: stored default 4; saving card 7 as default tracks the
        // event, saving card 4 as default does not.
        if (defaultPayment && id != appRepository.getDefaultPaymentId()) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.PAYMENT_CHANGE_DEFAULT);
        }
        updatePayment(id, title, defaultPayment);
    }

    @Override
    public void didClickRemovePayment(PaymentDisplayModel model) {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.PAYMENT_DELETE);
        removePayment(model.toPayment());
    }

    @Override
    public void onUserLoggedIn() {
        //User have successfully logged in.
        view.presentAddPaymentView();
    }

    @Override
    public void onLoginCancelled() {
        //Could not log in user: Nothing to do here...
    }

    private void updateView() {
        // The add button is hidden when the client config disables card payments.
        view.setAddPaymentButtonHidden(!clientConfigUseCase.getClientConfig().isCreditCardPaymentsEnabled());

        // Each emission maps the payments to display models and rereads the default id from the
        // provider, so the list and the default label are refreshed together.
        if (paymentRepositoryDisposable.isDisposed()) {
            paymentRepositoryDisposable = repository.getPaymentListStream()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            payments -> {
                                List<PaymentDisplayModel> models = new PaymentDisplayModelList(payments);
                                this.defaultPaymentId = this.paymentProvider.getDefaultPaymentId();
                                view.setPayments(models, defaultPaymentId);
                            }, Inform::assertNeverError);
        }
    }

    private void subscribeConnectivityStatusUpdates() {
        // The old subscription is disposed first, so repeated init() calls do not stack listeners.
        connectivityStatusDisposable.dispose();
        connectivityStatusDisposable = ConnectivityHelper.getInstance()
                .getConnectivityStatusStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConnectivityStatusUpdated, Inform::ignoreError);
    }

    private void fetchPayments() {
        if (getPaymentsDisposable.isDisposed()) {
            getPaymentsDisposable = paymentUseCase.getPayments()
                    .onErrorComplete()
                    .subscribe(Inform::noOp, this::presentUpdatePaymentError);
        }
    }

    private void updatePayment(int id, String title, boolean defaultPayment) {
        // A save started while another is in flight is ignored. The Disposable returned by
        // subscribe reports disposed once the request finishes, which lets the next save through.
        if (updatePaymentDisposable.isDisposed()) {
            view.showLoader();
            // presentUpdatePaymentError returns true, so onErrorComplete turns any failure into
            // completion after showing a message. doFinally then hides the loader after success
            // and failure alike.
            updatePaymentDisposable = paymentUseCase.update(id, title, defaultPayment)
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorComplete(this::presentUpdatePaymentError)
                    .doFinally(view::hideLoader)
                    .subscribe(Inform::noOp, Inform::ignoreError);
        }
    }

    private void removePayment(Payment payment) {
        if (removePaymentDisposable.isDisposed()) {
            view.showLoader();
            // Follows the same pattern as updatePayment: one delete at a time, errors shown and
            // swallowed, and the loader hidden either way.
            removePaymentDisposable = paymentUseCase.delete(payment.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorComplete(this::presentUpdatePaymentError)
                    .doFinally(view::hideLoader)
                    .subscribe(Inform::noOp, Inform::ignoreError);
        }
    }

    private boolean presentUpdatePaymentError(Throwable e) {
        // A card with active orders gets its own message; any other error gets the generic API
        // message. Returning true is what makes onErrorComplete swallow the error.
        int errorMessageRes = R.string.error_api_other;
        if (e instanceof CardHasActiveOrdersException) {
            errorMessageRes = R.string.error_delete_payment_method_has_active_order;
        }
        Timber.d(e);
        this.view.presentError(errorMessageRes);
        return true;
    }

    private void onConnectivityStatusUpdated(ConnectivityHelper.ConnectivityStatus status) {
        // Statuses other than AVAILABLE and LOST leave the button as it is.
        if (status.equals(ConnectivityHelper.ConnectivityStatus.AVAILABLE)) {
            view.setAddPaymentButtonEnabled(true);
        } else if (status.equals(ConnectivityHelper.ConnectivityStatus.LOST)) {
            view.setAddPaymentButtonEnabled(false);
        }
    }
}
