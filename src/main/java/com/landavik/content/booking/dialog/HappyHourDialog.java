/*
 * Shows a happy-hour notice with a price that is formatted once when the dialog is created, plus a
 * button that dismisses it. The formatted text travels in the arguments, and the custom view fills
 * it into the description string. On dismissal an optional Delegate is told. The window is shown
 * without dimming the background.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.util.BookingPriceFormatter;

import javax.annotation.Nonnull;

/**
 * A {@link StandardDialogFragment} that informs the user about happy hour and shows the formatted price.
 */
public class HappyHourDialog extends StandardDialogFragment implements InjectableFragment {
    public static final String DIALOG_TAG = HappyHourDialog.class.getSimpleName();
    private static final String ARG_PRICE = "price";

    private Delegate delegate;

    public static HappyHourDialog newInstance(double price, String currency, String languageCode) {
        HappyHourDialog errorDialog = new HappyHourDialog();
        Bundle arguments = new Bundle();
        // Formatting happens here, so the argument holds display text and survives recreation
        // without the raw price, currency or language.
        arguments.putString(ARG_PRICE, BookingPriceFormatter.formatPrice(price, currency, languageCode, false));
        errorDialog.setArguments(arguments);
        return errorDialog;
    }

    @Override
    protected boolean attachCallback(Object callback) {
        if (!(callback instanceof Delegate)) {
            return false;
        }
        // Optional: set only when the callback implements Delegate, and onDismiss skips notifying
        // when it is absent.
        delegate = (Delegate) callback;
        return true;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_happy_hour, container, false);
        TextView description = view.findViewById(R.id.dialog_happy_hour_description);
        String price = getArguments().getString(ARG_PRICE);
        // The price string becomes the format argument of happy_hour_description.
        description.setText(getResources().getString(R.string.happy_hour_description, price));
        // The layout's own button dismisses the dialog; the standard button callback below does
        // nothing.
        view.findViewById(R.id.dialog_happy_hour_button).setOnClickListener(clickedView -> this.dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Don't dim the background behind the dialog.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Clears only the dim flag and keeps the other window flags.
        params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }

    @Override
    protected void onButtonClicked(@Nonnull View target, int button) {

    }

    @Override
    protected void onDismiss() {
        if (delegate == null) {
            return;
        }
        delegate.onHappyHourDialogDismiss();
    }

    @Override
    protected void onCancel() {

    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    public void accept(@Nonnull FragmentInjector fragmentInjector) {
        fragmentInjector.inject(this);
    }

    /**
     * Callback from {@link HappyHourDialog} to the parent view.
     *
     * Typically implemented by a parent Activity or Fragment.
     */
    public interface Delegate {
        void onHappyHourDialogDismiss();
    }
}
