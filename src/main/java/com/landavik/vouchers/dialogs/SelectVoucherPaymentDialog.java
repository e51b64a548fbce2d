/*
 * Shows a modal dialog that asks how to pay when using a voucher. A factory stores the voucher id
 * in the fragment arguments, plus either the amount and currency or a hide flag with header texts.
 * Once the view exists the dialog registers itself with the injected presenter, whose View
 * callbacks decide which buttons appear. Each payment button calls the Delegate picked up in
 * attachCallback and then dismisses the dialog; the tertiary button only dismisses.
 */
package com.landavik.vouchers.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.dialog.GenericModalDialog;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.payment.Payment;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.resource.StringKey;
import com.landavik.util.BookingPriceFormatter;
import com.landavik.util.Translate;
import com.landavik.vouchers.SelectVoucherPaymentPresenter;
import com.landavik.vouchers.Voucher;

import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class SelectVoucherPaymentDialog extends GenericModalDialog implements InjectableFragment, SelectVoucherPaymentPresenter.View {

    /**
     * When this flag is true, onViewCreated hides voucherLayout and never formats the title, so
     * amount and currency are only needed when it is false or absent.
     */
    private static final String ARGUMENT_HIDE_CAR_ICON_LAYOUT = "ARGUMENT_HIDE_CAR_ICON_LAYOUT";

    private static String ARGUMENT_SELECTED_VOUCHER_ID = "ARGUMENT_SELECTED_VOUCHER_ID";

    private static String ARGUMENT_VOUCHER_AMOUNT = "ARGUMENT_VOUCHER_AMOUNT";

    private static String ARGUMENT_VOUCHER_CURRENCY = "ARGUMENT_VOUCHER_CURRENCY";

    @BindView(R.id.primary_button)
    Button primaryButton;

    @BindView(R.id.secondary_button)
    Button secondaryButton;

    @BindView(R.id.tertiary_button)
    Button tertiaryButton;

    @BindView(R.id.voucher_available_dialog_title)
    TextView voucherTitle;

    @BindView(R.id.voucher_info)
    ViewGroup voucherLayout;

    @Inject
    SelectVoucherPaymentPresenter presenter;

    @Inject
    Translate translate;

    /**
     * Set only when the attach context implements Delegate; every payment button listener calls it
     * directly, so the host must implement Delegate before any tap.
     */
    public Delegate delegate;

    /**
     * Builds header and subheader through the base BundleBuilder and sets the hide flag, but
     * stores no amount or currency, since the voucher block is hidden in this mode.
     */
    public static SelectVoucherPaymentDialog newInstanceWithoutCarIcon(Voucher voucher) {
        Bundle bundle = new ModalDialogFragment.BundleBuilder()
                .addHeader(StringKey.fromId(R.string.dialog_payment_unsupported_voucher_title))
                .addSubHeader(StringKey.fromId(R.string.voucher_pay_in_car_selected_message))
                .build();

        bundle.putBoolean(ARGUMENT_HIDE_CAR_ICON_LAYOUT, true);

        bundle.putString(ARGUMENT_SELECTED_VOUCHER_ID, voucher.getId());

        return getSelectVoucherPaymentDialog(bundle);
    }

    /**
     * Shared final step of both factories; the arguments must be attached before the fragment is
     * shown, because every argument getter reads getArguments().
     */
    private static SelectVoucherPaymentDialog getSelectVoucherPaymentDialog(Bundle bundle) {
        SelectVoucherPaymentDialog selectVoucherPaymentDialog = new SelectVoucherPaymentDialog();
        selectVoucherPaymentDialog.setArguments(bundle);
        return selectVoucherPaymentDialog;
    }


    /**
     * Uses a plain Bundle with no header texts; the hide flag is absent, so it reads as false and
     * the title is built from the stored amount and currency.
     */
    public static SelectVoucherPaymentDialog newInstance(Voucher voucher) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_SELECTED_VOUCHER_ID, voucher.getId());
        bundle.putDouble(ARGUMENT_VOUCHER_AMOUNT, voucher.getAmount());
        bundle.putString(ARGUMENT_VOUCHER_CURRENCY, voucher.getCurrency());

        return getSelectVoucherPaymentDialog(bundle);
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_voucher_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.VOUCHER_SUGGESTION_DIALOG_OPEN);

        // PRESENTER LOGIC
        presenter.init(this);

        // The hide flag picks between removing the whole voucher block and filling in its title.
        if (getArgumentHideVoucherCarLayout()) {
            voucherLayout.setVisibility(View.GONE);
        } else {
            // A missing amount reads as 0.0 and a missing currency as null; the formatted price is
            // inserted into the translated title resource.
            String voucherAmount = BookingPriceFormatter.formatPrice(getArgumentVoucherAmount(), getArgumentVoucherCurrency(), "", false);
            final String formattedVoucherTitle = translate.fromId(R.string.booking_voucher_available_dialog_title, voucherAmount);
            voucherTitle.setText(formattedVoucherTitle);
        }


        // The tertiary button closes the dialog without telling the delegate anything.
        this.tertiaryButton.setOnClickListener(view1 -> this.dismiss());

    }

    @Override
    protected boolean attachCallback(Object context) {
        if (context instanceof Delegate) {
            this.delegate = (Delegate) context;
        }
        return false;
    }

    @Override
    public void accept(@Nonnull FragmentInjector fragmentInjector) {
        fragmentInjector.inject(this);
    }

    /**
     * One method per outcome: add a new payment, choose among many payments, or a concrete payment
     * picked for the voucher; each receives the stored voucher id.
     */
    public interface Delegate {
        void startAddPaymentForVoucher(String id);

        void startSelectPaymentForVoucher(String id);

        void paymentAndVoucherSelected(String id, Payment payment);
    }

    /**
     * Returns an empty string when no id was stored.
     */
    private String getSelectedVoucherId() {
        return getArguments().getString(ARGUMENT_SELECTED_VOUCHER_ID, "");
    }

    private Double getArgumentVoucherAmount() {
        return getArguments().getDouble(ARGUMENT_VOUCHER_AMOUNT, 0.0);
    }

    private String getArgumentVoucherCurrency() {
        return getArguments().getString(ARGUMENT_VOUCHER_CURRENCY);
    }

    private boolean getArgumentHideVoucherCarLayout() {
        return getArguments().getBoolean(ARGUMENT_HIDE_CAR_ICON_LAYOUT, false);
    }

    /**
     * With no saved payment, the primary button becomes an add-payment action that passes the
     * voucher id on before dismissing.
     */
    @Override
    public void noPaymentAvailable() {
        primaryButton.setText(R.string.booking_payment_addpayment);
        primaryButton.setVisibility(View.VISIBLE);
        this.primaryButton.setOnClickListener(view -> {
            delegate.startAddPaymentForVoucher(getSelectedVoucherId());
            dismiss();
        });
    }

    @Override
    public void singlePaymentAvailable(Payment payment) {
        // A single payment is offered directly on the primary button.
        setUpButton(primaryButton, payment);
    }

    /**
     * Makes the button visible, labels it through getFormatedString, and on tap reports the
     * voucher id together with this exact payment before dismissing.
     */
    public void setUpButton(Button button, Payment payment) {
        button.setVisibility(View.VISIBLE);

        button.setText(getFormatedString(payment));

        button.setOnClickListener(view -> {
            delegate.paymentAndVoucherSelected(getSelectedVoucherId(), payment);
            dismiss();
        });
    }


    /**
     * Credit cards show title and subtitle joined by one space (title "Visa", subtitle "1234"
     * gives "Visa 1234"); other payments show the title only; the result is wrapped in the button
     * text resource.
     */
    public String getFormatedString(Payment payment) {
        PaymentDisplayModel paymentDisplayModel = new PaymentDisplayModel(payment);

        String paymentInfo = "";
        if (paymentDisplayModel.isCreditCard()) {
            paymentInfo = paymentDisplayModel.getTitle(translate) + " " + paymentDisplayModel.getSubTitle(translate);
        } else {
            paymentInfo = paymentDisplayModel.getTitle(translate);
        }

        return translate.fromId(R.string.voucher_available_payment_button_text, paymentInfo);

    }

    @Override
    public void twoPaymentsAvailable(List<Payment> payments) {
        // Needs at least two entries: index 0 goes to the primary button and index 1 to the
        // secondary; a shorter list throws IndexOutOfBoundsException, and extra entries are
        // ignored.
        setUpButton(primaryButton, payments.get(0));
        setUpButton(secondaryButton, payments.get(1));
    }

    @Override
    public void multiplePaymentsAvailable() {
        // With many payments, none is listed; the primary button hands off to the delegate's
        // selection flow instead.
        primaryButton.setText(R.string.booking_payment_title);
        primaryButton.setVisibility(View.VISIBLE);
        this.primaryButton.setOnClickListener(view -> {
            delegate.startSelectPaymentForVoucher(getSelectedVoucherId());
            dismiss();
        });
    }
}
