/*
 * Drives a payment-selection dialog. It streams the stored payment list to the View as display
 * models, builds cost rows from the booking price and any selected voucher, and routes taps to
 * select, add or delete a payment. onStartUI opens the list stream and fills the costs, and
 * onStopUI disposes every subscription, so the next start subscribes again. setView must get a
 * non-null view before onStartUI, because the stream subscription binds
 * view::updateAvailablePayments at that moment and the handlers call view without a check. Login
 * results come back through the Delegate callbacks, which either resume adding a payment or reload
 * payments from the API.
 */
package com.landavik.content.booking.dialog;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingPrice;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.form.FORM;
import com.landavik.error.Inform;
import com.landavik.login.LoginDialogFragment;
import com.landavik.payment.Payment;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.SelectPaymentUseCase;
import com.landavik.payment.exceptions.CardHasActiveOrdersException;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.payment.model.PaymentDisplayModelList;
import com.landavik.resource.StringKey;
import com.landavik.user.UserUseCase;
import com.landavik.util.BookingPriceFormatter;
import com.landavik.vouchers.Voucher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import timber.log.Timber;

public class SelectPaymentPresenter implements LoginDialogFragment.Delegate,
        DeleteExpiredPaymentDialog.Delegate {

    private final SelectPaymentUseCase selectPaymentUseCase;
    private final PaymentUseCase paymentUseCase;
    private final ClientConfigUseCase clientConfigUseCase;
    private final UserUseCase userUseCase;

    private View view;

    /**
     * Each disposable starts out already disposed, so the first isDisposed guard passes and
     * subscribes, while a live subscription blocks a second start of the same operation.
     */
    private Disposable paymentStreamDisposable = Disposables.disposed();
    private Disposable refreshPaymentsDisposable = Disposables.disposed();
    private Disposable deletePaymentDisposable = Disposables.disposed();
    private Disposable updatePaymentsDisposable = Disposables.disposed();

    /**
     * Set when a user who is not logged in taps add payment, so that onUserLoggedIn opens the
     * add-payment screen instead of refreshing the list; onLoginCancelled clears it.
     */
    private boolean addPaymentClicked = false;

    @Inject
    SelectPaymentPresenter(SelectPaymentUseCase selectPaymentUseCase,
                           PaymentUseCase paymentUseCase,
                           ClientConfigUseCase clientConfigUseCase,
                           UserUseCase userUseCase) {
        this.selectPaymentUseCase = selectPaymentUseCase;
        this.paymentUseCase = paymentUseCase;
        this.clientConfigUseCase = clientConfigUseCase;
        this.userUseCase = userUseCase;
    }

    public void setView(@Nullable View view) {
        this.view = view;
    }

    public void onStartUI() {
        initPaymentStreams();
        initPrice();
    }

    public void onStopUI() {
        // Once all four are disposed, every isDisposed guard passes again. This also cancels a
        // pending delete or refresh.
        paymentStreamDisposable.dispose();
        refreshPaymentsDisposable.dispose();
        deletePaymentDisposable.dispose();
        updatePaymentsDisposable.dispose();
    }

    public boolean canAddPayment() {
        return clientConfigUseCase.getClientConfig().isCreditCardPaymentsEnabled();
    }

    public boolean isLoggedIn() {
        return userUseCase.isLoggedIn();
    }

    public void onAddPaymentPressed() {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.PAYMENT_TAP_ADD);

        // A logged-in user goes straight to adding a card; otherwise the flag records the intent
        // and the flow resumes in onUserLoggedIn.
        if (userUseCase.isLoggedIn()) {
            view.showAddPayment();
        } else {
            addPaymentClicked = true;
            view.showLoginDialogWithAddPaymentHeader();
        }
    }

    public void onSignInItemPressed() {
        view.showLoginDialog();
    }

    /**
     * View indicates that user wants to select a payment model.
     */
    public void onPaymentMethodClicked(PaymentDisplayModel model) {
        setSelectedPaymentModel(model);
    }

    public void setSelectedPaymentModel(PaymentDisplayModel model) {
        // Only a change of id logs PAYMENT_CHANGE; tapping the current payment again still runs
        // the rest of this method.
        if (FORM.instance().getSelectedPayment().getId() != model.id) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.PAYMENT_CHANGE);
        }

        // An expired card is never selected. The view offers deletion instead, and its dialog
        // reports back through onDeleteExpiredCardClicked.
        if (model.isExpired()) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.PAYMENT_SELECT_EXPIRED);
            view.showDeletePaymentDialog(model);
        } else {
            // The selection is stored first, then the view is told and closed.
            selectPaymentUseCase.selectPayment(model.toPayment());
            view.onPaymentModelSelected(model.toPayment());
            view.closeView();
        }
    }

    public void onDeletePaymentConfirmed(int paymentId) {
        // Only one delete runs at a time; a confirm while one is pending is dropped. Success needs
        // no handling here, and failures map to a message in onDeletePaymentFailed.
        if (deletePaymentDisposable.isDisposed()) {
            deletePaymentDisposable = (paymentUseCase.delete(paymentId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Inform::noOp, this::onDeletePaymentFailed));
        }
    }

    /**
     * Called after a successful login
     */
    @Override
    public void onUserLoggedIn() {
        // Either resume the add-payment request made before login or reload the payment list. In
        // both cases the logged-in user's contact info is then copied into the booking form.
        if (addPaymentClicked)
            view.showAddPayment();
        else
            refreshPayments();

        ContactInfo contactInfo = userUseCase.getContactInfo();
        FORM.builder.setContactInfo(contactInfo);
    }

    @Override
    public void onLoginCancelled() {
        addPaymentClicked = false;
    }

    private void initPaymentStreams() {
        if (paymentStreamDisposable.isDisposed()) {
            // observeOn comes before map, so both the list conversion and the view update run on
            // the main thread.
            paymentStreamDisposable = paymentUseCase.getPaymentListStream()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(this::toPaymentDisplayModels)
                    .subscribe(view::updateAvailablePayments,
                            Inform::assertNeverError);
        }
    }

    private void refreshPayments() {
        if (refreshPaymentsDisposable.isDisposed()) {
            // The loader is shown before subscribing and hidden in doOnTerminate, on success or
            // error. take(1) makes the stream complete after its first list, which is what fires
            // doOnTerminate.
            view.showLoader();

            // A failed api refresh still shows the currently stored payment list
            refreshPaymentsDisposable = paymentUseCase.getPayments()
                    .onErrorComplete()
                    .andThen(paymentUseCase.getPaymentListStream())
                    .take(1)
                    .map(this::toPaymentDisplayModels)
                    .doOnTerminate(() -> view.hideLoader())
                    .subscribe(view::updateAvailablePayments, Inform::ignoreError);
        }
    }

    private void onDeletePaymentFailed(Throwable throwable) {
        // An active-orders failure gets its own message; any other error gets the generic API
        // message.
        int errorMessageResId = (throwable instanceof CardHasActiveOrdersException
                ? R.string.error_delete_payment_method_has_active_order
                : R.string.error_api_other);
        Timber.i(throwable);
        view.presentError(errorMessageResId);
    }

    private void initPrice() {
        BookingPrice bp = FORM.instance().getBookingPrice();
        Voucher voucher = FORM.instance().getSelectedVoucher();

        // Without a booking price no rows are built, and the view's costs stay as they were.
        if (bp.equals(BookingPrice.NO_BOOKING_PRICE))
            return;

        List<CostItem> costItems = compileCosts(bp, voucher);
        view.updateCosts(costItems);
    }

    /**
     * Rows come in a fixed order: total (the only bold row), trip base, discount, fee, voucher.
     * For example, a total of 100 with discount 10, fee 0 and a voucher of 30 gives total 70, trip
     * base, discount -10 and voucher -30.
     */
    private List<CostItem> compileCosts(BookingPrice bp, Voucher voucher) {
        String currency = bp.getCurrency();
        List<CostItem> costs = new ArrayList<>();

        // With fixed prices the total is titled as the payment total, otherwise as an estimated
        // price.
        StringKey totalTitle =
                clientConfigUseCase.getClientConfig().isFixedPriceEnabled()
                        ? StringKey.fromId(R.string.booking_payment_total)
                        : StringKey.fromId(R.string.estimated_price);

        String defaultCurrency = clientConfigUseCase.getClientConfig().getDefaultCurrency();

        if (voucher == null) {
            costs.add(new CostItem(
                    totalTitle,
                    BookingPriceFormatter.formatPrice(bp.getTotalAmount().doubleValue(), currency, defaultCurrency, true),
                    true));
        } else {
            // The voucher reduces the total, but never below zero
            double totalAfterVoucher = Math.max(0.0, bp.getTotalAmount().doubleValue() - voucher.getAmount());
            costs.add(new CostItem(
                    totalTitle,
                    BookingPriceFormatter.formatPrice(totalAfterVoucher, currency, defaultCurrency, true),
                    true));
        }

        // The trip base is listed only when a discount or fee is non-zero. With neither, the total
        // row alone stands for the price.
        if (bp.getDiscountAmount().doubleValue() != 0 || bp.getFeeAmount().doubleValue() != 0) {
            costs.add(new CostItem(
                    StringKey.fromId(R.string.booking_payment_trip),
                    BookingPriceFormatter.formatPrice(bp.getBaseAmount().doubleValue(), currency, defaultCurrency, true),
                    false));
        }
        if (bp.getDiscountAmount().doubleValue() != 0) {
            costs.add(new CostItem(
                    StringKey.fromId(R.string.booking_payment_discount),
                    BookingPriceFormatter.formatPrice(-bp.getDiscountAmount().doubleValue(), currency, defaultCurrency, true),
                    false));
        }
        if (bp.getFeeAmount().doubleValue() != 0) {
            costs.add(new CostItem(
                    StringKey.fromId(R.string.booking_payment_invoicefee),
                    BookingPriceFormatter.formatPrice(bp.getFeeAmount().doubleValue(), currency, defaultCurrency, true),
                    false));
        }
        if (voucher != null) {
            // The voucher row is capped at the total, to match the total's clamp at zero. A
            // voucher of 120 on a total of 100 shows total 0 and voucher -100. This row is
            // formatted in the voucher's own currency.
            double voucherAmount = (bp.getTotalAmount().doubleValue() - voucher.getAmount()) < 0
                    ? bp.getTotalAmount().doubleValue()
                    : voucher.getAmount();
            costs.add(new CostItem(
                    StringKey.fromId(R.string.voucher_title),
                    BookingPriceFormatter.formatPrice(-1 * voucherAmount, voucher.getCurrency(), defaultCurrency, true),
                    false));
        }
        return costs;
    }

    /**
     * PaymentDisplayModelList is built from the payments and handed on as a
     * List<PaymentDisplayModel>.
     */
    private List<PaymentDisplayModel> toPaymentDisplayModels(List<Payment> paymentsList) {
        return new PaymentDisplayModelList(paymentsList);
    }

    @Override
    public void onDeleteExpiredCardClicked(int paymentId) {
        // The analytics event is tracked even when the delete is dropped because another is still
        // pending.
        onDeletePaymentConfirmed(paymentId);
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.PAYMENT_DELETE_EXPIRED);
    }

    public interface View {

        void showAddPayment();
        void presentError(int localizedError);

        void showLoader();

        void hideLoader();

        void closeView();

        void onPaymentModelSelected(Payment payment);

        void showDeletePaymentDialog(PaymentDisplayModel model);

        void showLoginDialog();

        void showLoginDialogWithAddPaymentHeader();

        void updateAvailablePayments(List<PaymentDisplayModel> paymentDisplayModels);

        void updateCosts(List<CostItem> costItems);
    }

    /**
     * One cost row. cost is already a formatted string, and title is a StringKey that the view
     * resolves.
     */
    static class CostItem {
        StringKey title;
        String cost;
        boolean bold;

        CostItem(StringKey title, String cost, boolean bold) {
            this.title = title;
            this.cost = cost;
            this.bold = bold;
        }
    }
}
