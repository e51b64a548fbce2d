/*
 * Shows a modal dialog offering a voucher, titled with its formatted amount, with accept and
 * reject buttons. newInstance stores the id, amount and currency in the arguments, and
 * onViewCreated builds the title from them. A tap on accept tracks an event and passes the voucher
 * id to the Delegate found in attachCallback; reject only tracks an event, and every button tap
 * then dismisses.
 */
package com.landavik.vouchers.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.util.BookingPriceFormatter;
import com.landavik.util.Translate;
import com.landavik.vouchers.Voucher;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class VoucherAvailableDialog extends ModalDialogFragment implements InjectableFragment {

    /**
     * Tag returned by getDialogTag, equal to the fully qualified class name.
     */
    public static String DIALOG_TAG = VoucherAvailableDialog.class.getName();

    public static String ARGUMENT_SELECTED_VOUCHER_ID = "ARGUMENT_SELECTED_VOUCHER_ID";

    public static String ARGUMENT_VOUCHER_AMOUNT = "ARGUMENT_VOUCHER_AMOUNT";

    public static String ARGUMENT_VOUCHER_CURRENCY = "ARGUMENT_VOUCHER_CURRENCY";

    @BindView(R.id.voucher_available_dialog_title)
    TextView voucherTitle;

    @Inject
    Translate translate;

    private Delegate delegate;

    public static VoucherAvailableDialog newInstance(Voucher voucher) {
        // The base BundleBuilder maps the accept and reject texts to the positive and negative
        // buttons that onButtonClicked distinguishes.
        Bundle arguments = new BundleBuilder()
                .addPrimaryButton(R.string.booking_voucher_accept)
                .addSecondaryButton(R.string.booking_voucher_reject)
                .build();

        arguments.putString(ARGUMENT_SELECTED_VOUCHER_ID, voucher.getId());
        arguments.putDouble(ARGUMENT_VOUCHER_AMOUNT, voucher.getAmount());
        arguments.putString(ARGUMENT_VOUCHER_CURRENCY, voucher.getCurrency());

        VoucherAvailableDialog voucherAvailableDialog = new VoucherAvailableDialog();
        voucherAvailableDialog.setArguments(arguments);

        return voucherAvailableDialog;
    }

    @Override
    public void accept(@Nonnull FragmentInjector fragmentInjector) {
        fragmentInjector.inject(this);
    }

    @Override
    protected boolean attachCallback(Object context) {
        if (context instanceof Delegate) {
            this.delegate = (Delegate) context;
        }
        return false;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_voucher_available, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.VOUCHER_SUGGESTION_DIALOG_OPEN);

        // A missing amount reads as 0.0 and a missing currency as null; the formatted price is
        // inserted into the translated title.
        String voucherAmount = BookingPriceFormatter.formatPrice(getArgumentVoucherAmount(), getArgumentVoucherCurrency(), "", false);

        final String formattedVoucherTitle = translate.fromId(R.string.booking_voucher_available_dialog_title, voucherAmount);

        voucherTitle.setText(formattedVoucherTitle);
    }

    @Override
    protected void onButtonClicked(@Nonnull View button, int buttonId) {
        // Any button id other than positive or negative skips both cases and just dismisses.
        switch (buttonId) {
            case DialogInterface.BUTTON_POSITIVE:
                AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.VOUCHER_SUGGESTION_SELECT_VOUCHER_TAP);
                // Only acceptance reaches the delegate; it is null unless the attach context
                // implements Delegate.
                delegate.onUseVoucherAccepted(getSelectedVoucherId());
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.VOUCHER_SUGGESTION_USE_LATER_TAP);
                break;
        }
        // Runs after every branch, so each button tap closes the dialog.
        dismiss();
    }

    /**
     * Cancel and dismiss are overridden as empty, so closing the dialog reports nothing beyond the
     * button events.
     */
    @Override
    protected void onCancel() {
        // Do nothing
    }

    @Override
    protected void onDismiss() {
        // Do nothing
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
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

    public interface Delegate {
        void onUseVoucherAccepted(String id);
    }
}
