/*
 * Lists the user's vouchers and turns a choice into a result for the Delegate, first checking
 * whether the voucher exceeds the booking total and whether the current payment method is
 * supported. Taps go from VoucherListAdapter to VoucherPresenter.didSelectVoucher, and the
 * presenter calls back through onVoucherClicked, showVouchers, showAddVoucherDialog and
 * showLoginDialog. Child dialogs report through onGenericDialogButtonClicked for the price warning
 * and through the SelectVoucherPaymentDialog.Delegate methods for payment choices. Every path that
 * reports a result to the Delegate also dismisses this dialog.
 */
package com.landavik.vouchers.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingPrice;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.content.dialog.GenericActionModalDialog;
import com.landavik.content.dialog.GenericErrorModalDialog;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.error.Inform;
import com.landavik.login.LoginDialogFragment;
import com.landavik.payment.Payment;
import com.landavik.resource.StringKey;
import com.landavik.util.Translate;
import com.landavik.vouchers.Voucher;
import com.landavik.vouchers.VoucherListAdapter;
import com.landavik.vouchers.VoucherPresenter;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class SelectVoucherDialog extends StandardDialogFragment implements InjectableFragment, VoucherPresenter.View, BaseDialogFragment.GenericDialogCallback, SelectVoucherPaymentDialog.Delegate {
    /**
     * Argument keys; newInstance writes each only when its value is non-null, so every reader must
     * handle the key being absent.
     */
    private static final String ARGUMENT_SELECTED_VOUCHER = "ARGUMENT_SELECTED_VOUCHER";
    private static final String ARGUMENT_BOOKING_TOTAL_PRICE = "ARGUMENT_BOOKING_TOTAL_PRICE";
    private static final String ARGUMENT_APPLIED_VOUCHER_BOOKING = "ARGUMENT_APPLIED_VOUCHER_BOOKING";
    /**
     * Key under which the voucher awaiting the price-warning answer survives recreation.
     */
    private static final String STATE_TEMP_SELECTED_VOUCHER = "STATE_TEMP_SELECTED_VOUCHER";
    public static final String DIALOG_TAG = SelectVoucherDialog.class.getName();
    /**
     * Tags given to child dialogs on show; onGenericDialogButtonClicked matches the warning tag to
     * route its button clicks.
     */
    public static final String DIALOG_VOUCHER_WARNING_TAG = "DIALOG_VOUCHER_WARNING";
    public static final String DIALOG_DEFAULT_PAYMENT_WARNING_TAG = "DIALOG_DEFAULT_PAYMENT_WARNING_TAG";

    @BindView(R.id.vouchers_listView)
    RecyclerView vouchersListView;
    @BindView(R.id.no_voucher)
    TextView noVoucher;
    @BindView(R.id.add_voucher_code)
    TextView addVoucherCode;

    @Inject
    VoucherPresenter voucherPresenter;
    @Inject
    Translate translate;

    /**
     * Kept from accept so onAttachFragment can inject child dialogs with the same injector.
     */
    private FragmentInjector fragmentInjector;

    private Delegate delegate;
    private VoucherListAdapter voucherListAdapter;
    /**
     * Voucher already applied to the booking; showVouchers appends it to the list the presenter
     * supplies.
     */
    private Voucher appliedBookingVoucher = null;
    /**
     * Voucher waiting on the price warning; set in showVoucherPriceWarning and read when the
     * warning's positive button is clicked.
     */
    private Voucher tempSelectedVoucher = null;
    /**
     * Voucher chosen before this dialog opened, read from the arguments in onViewCreated; it
     * enables the remove option and lets a repeat tap skip the checks.
     */
    private Voucher selectedVoucher = null;

    public interface Delegate {
        /* Called when a voucher is selected together with a payment method */
        void onVoucherSelectedAndValidPaymentSelected(String voucherCode, Payment payment);
        /* Called when a voucher is selected and a payment method still has to be added */
        void onVoucherSelectedAndPaymentNotAdded(String voucherCode);
        /* Called when a voucher is selected and a payment method still has to be chosen */
        void onVoucherSelectedAndMultiplePaymentsAvailable(String voucherCode);
        /* Called with the chosen voucher, or with null when the voucher is removed */
        void onVoucherSelected(Voucher selectedVoucher);
    }

    public static SelectVoucherDialog newInstance(Voucher selectedVoucher, BookingPrice estimatedBookingPrice, Voucher appliedVoucher) {
        SelectVoucherDialog selectVoucherDialog = new SelectVoucherDialog();

        Bundle arguments = new Bundle();
        if(selectedVoucher != null){
            arguments.putSerializable(ARGUMENT_SELECTED_VOUCHER, selectedVoucher);
        }

        if(estimatedBookingPrice != null){
            // Only the total amount is stored; without a price, getArgumentBookingTotalPrice later
            // returns 0.
            arguments.putDouble(ARGUMENT_BOOKING_TOTAL_PRICE, estimatedBookingPrice.getTotalAmount());
        }

        if(appliedVoucher != null){
            arguments.putSerializable(ARGUMENT_APPLIED_VOUCHER_BOOKING, appliedVoucher);
        }

        selectVoucherDialog.setArguments(arguments);

        return selectVoucherDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending warning voucher so a warning dialog still shown after recreation
        // has a voucher to apply.
        if (savedInstanceState != null) {
            tempSelectedVoucher = (Voucher) savedInstanceState.getSerializable(STATE_TEMP_SELECTED_VOUCHER);
        }
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.SELECT_VOUCHER_LIST_OPEN);
        // The presenter must be injected before this call, so accept has to run before onCreate.
        voucherPresenter.init(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempSelectedVoucher != null) {
            outState.putSerializable(STATE_TEMP_SELECTED_VOUCHER, tempSelectedVoucher);
        }
    }

    @Override
    protected boolean attachCallback(Object delegate) {
        if (delegate instanceof Delegate) {
            this.delegate = (Delegate) delegate;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // Each child is injected with the injector saved in accept before the base attach handling
        // runs.
        FragmentInjectionHelper.inject(childFragment, fragmentInjector);

        super.onAttachFragment(childFragment);

        // Every child is offered to all four helpers; this dialog is the candidate callback for
        // the action, error and payment dialogs, while the presenter is the candidate passed for
        // AddVoucherDialog.
        GenericActionModalDialog.attachCallbacks(childFragment, this);
        AddVoucherDialog.attachCallbacks(childFragment, voucherPresenter);
        GenericErrorModalDialog.attachCallbacks(childFragment, this);
        SelectVoucherPaymentDialog.attachCallbacks(childFragment, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both vouchers are read before the list and the remove option are set up, because both
        // steps read selectedVoucher.
        selectedVoucher = getArgumenSerializedtVoucher(ARGUMENT_SELECTED_VOUCHER);
        appliedBookingVoucher = getArgumenSerializedtVoucher(ARGUMENT_APPLIED_VOUCHER_BOOKING);
        setUpVoucherListView(getLayoutInflater());
        setUpNoVoucherOption();

        // Add-code taps go to the presenter instead of opening AddVoucherDialog directly.
        addVoucherCode.setOnClickListener(view1 -> voucherPresenter.onClickAddVoucher());
    }

    private void showPaymentNotSupportedError(Voucher selectedVoucher) {
        // Uses the variant without the car icon; onAttachFragment attaches this dialog as its
        // Delegate.
        SelectVoucherPaymentDialog errorFragment = SelectVoucherPaymentDialog.newInstanceWithoutCarIcon(selectedVoucher);
        errorFragment.show(getChildFragmentManager(), DIALOG_DEFAULT_PAYMENT_WARNING_TAG);
    }

    private void setUpNoVoucherOption(){
        // The remove option is wired only when a voucher was preselected; tapping it reports null
        // to the delegate as a removal and closes.
        if(selectedVoucher != null){
            noVoucher.setVisibility(View.VISIBLE);
            noVoucher.setOnClickListener(view1 -> {
                AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.SELECT_VOUCHER_LIST_VOUCHER_REMOVED);
                delegate.onVoucherSelected(null);
                dismiss();
            });
        }
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.dialog_select_voucher, container, false);
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected void onDismiss() {

    }

    @Override
    protected void onButtonClicked(@Nonnull View dialog, int which) {

    }

    private void setUpVoucherListView(LayoutInflater inflater) {
        voucherListAdapter = new VoucherListAdapter(inflater, translate, true, ((selectedVoucher != null) ? selectedVoucher.getId() : ""));
        // The listener is set right after the adapter is built, since setAdapterListerner
        // dereferences voucherListAdapter.
        setAdapterListerner();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                vouchersListView.getContext(), linearLayoutManager.getOrientation());
        // Replaces the default divider drawable with line_divider, resolved against the current
        // theme.
        dividerItemDecoration.setDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.line_divider, getContext().getTheme()));

        vouchersListView.addItemDecoration(dividerItemDecoration);
        vouchersListView.setAdapter(voucherListAdapter);
        vouchersListView.setLayoutManager(linearLayoutManager);
    }

    private void setAdapterListerner() {
        voucherListAdapter.setVoucherItemClickListener(voucher -> voucherPresenter.didSelectVoucher(voucher));
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    public void accept(@Nonnull FragmentInjector fragmentInjector) {
        // Saved before injecting so child fragments attached later get the same injector.
        this.fragmentInjector = fragmentInjector;
        fragmentInjector.inject(this);
    }

    private Voucher getArgumenSerializedtVoucher(String argument){
        // Returns null when there are no arguments or the key was never stored, since newInstance
        // skips null vouchers.
        Serializable serilizedData = (getArguments() != null) ? getArguments().getSerializable(argument) : null;

        return (serilizedData != null) ? (Voucher) serilizedData : null;
    }

    private double getArgumentBookingTotalPrice() {
        // Defaults to 0 both when there are no arguments and when no booking price was given.
        return (getArguments() != null) ? getArguments().getDouble(ARGUMENT_BOOKING_TOTAL_PRICE, 0) : 0;
    }

    @Override
    public void showVouchers(List<Voucher> vouchers) {
        if(appliedBookingVoucher != null) {
            // Appends to the list object passed in, so the applied voucher ends up last in the
            // adapter.
            vouchers.add(appliedBookingVoucher);
        }
        voucherListAdapter.update(vouchers);
    }

    @Override
    public void onVoucherClicked(Voucher voucher) {
        if(delegate == null) {
            Inform.shouldNeverHappen("Select Voucher Dialog not attached");
            return;
        } else if(selectedVoucher != null && selectedVoucher.getId().equals(voucher.getId())){
            delegate.onVoucherSelected(voucher);
            dismiss();
            return;
        }

        onVoucherSelected(voucher);
    }

    private void onVoucherSelected(Voucher voucher){
        // The price check runs before the payment check; for example a voucher of 25 against a
        // total of 20 shows the warning, and with no price argument the total is 0, so any
        // positive amount warns. An amount equal to the total passes.
        if (voucher.getAmount() > getArgumentBookingTotalPrice()) {
            showVoucherPriceWarning(voucher);
        } else if(voucherPresenter.isPaymentMethodNotSupported()){
            showPaymentNotSupportedError(voucher);
        } else {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.SELECT_VOUCHER_LIST_VOUCHER_SELECTED);
            delegate.onVoucherSelected(voucher);
            dismiss();
        }
    }

    @Override
    public void showAddVoucherDialog() {
        // Shown as a child fragment so that onAttachFragment wires its callback.
        AddVoucherDialog.newInstance().show(getChildFragmentManager(), null);
    }

    @Override
    public void onAddVoucherSuccess(Voucher voucher) {
        // A newly added code goes through the same price and payment checks as a tapped voucher.
        onVoucherSelected(voucher);
    }

    @Override
    public void showLoginDialog() {
        LoginDialogFragment.newInstance(getString(R.string.voucher_add_sign_in_message)).show(getChildFragmentManager(), null);
    }

    @Override
    public void onLoginSuccess() {
        // A successful login continues straight to the add-code dialog.
        showAddVoucherDialog();
    }

    public void showVoucherPriceWarning(Voucher voucher){
            // Stored before the warning opens so the button handler knows which voucher to apply;
            // onSaveInstanceState also keeps it across recreation.
            this.tempSelectedVoucher = voucher;
            ModalDialogFragment.BundleBuilder bundleBuilder = new ModalDialogFragment.BundleBuilder();
            bundleBuilder.addHeader(StringKey.fromId(R.string.selected_voucher_price_warning_title));

            // Only a BUTTON_POSITIVE click is acted on in onGenericDialogButtonClicked; any other
            // button leaves this list open.
            bundleBuilder.addPrimaryButton(StringKey.fromId(R.string.selected_voucher_difference_warning_accept));
            bundleBuilder.addSecondaryButton(StringKey.fromId(R.string.booking_voucher_reject));

            GenericActionModalDialog dialog = GenericActionModalDialog.newInstance(bundleBuilder.build());
            dialog.show(getChildFragmentManager(), DIALOG_VOUCHER_WARNING_TAG);
    }

    @Override
    public void onGenericDialogDismissed(@Nonnull String tag) {

    }

    @Override
    public void onGenericDialogCancelled(@Nonnull String tag) {

    }

    @Override
    public void onGenericDialogButtonClicked(@Nonnull String tag, @Nonnull View dialog, int which) {
        // Accepting the warning repeats only the payment check, since the price was already
        // confirmed; other tags and buttons are ignored.
        if (DIALOG_VOUCHER_WARNING_TAG.equals(tag)) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                if(voucherPresenter.isPaymentMethodNotSupported()) {
                    showPaymentNotSupportedError(tempSelectedVoucher);
                } else {
                    AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.SELECT_VOUCHER_LIST_VOUCHER_SELECTED);
                    delegate.onVoucherSelected(tempSelectedVoucher);
                    dismiss();
                }
            }
        }
    }

    @Override
    public void startAddPaymentForVoucher(String voucherCode) {
        // Each payment callback tracks its own event, forwards the code to the matching Delegate
        // method and closes this dialog.
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.VOUCHER_SUGGESTION_ADD_PAYMENT_TAP);
        delegate.onVoucherSelectedAndPaymentNotAdded(voucherCode);
        dismiss();
    }

    @Override
    public void paymentAndVoucherSelected(String voucherCode, Payment payment) {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.VOUCHER_SUGGESTION_PAYMENT_SELECTED_TAP);
        delegate.onVoucherSelectedAndValidPaymentSelected(voucherCode, payment);
        dismiss();
    }

    @Override
    public void startSelectPaymentForVoucher(String voucherCode) {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.VOUCHER_SUGGESTION_SELECT_PAYMENT_LIST_TAP);
        delegate.onVoucherSelectedAndMultiplePaymentsAvailable(voucherCode);
        dismiss();
    }
}
