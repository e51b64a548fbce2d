/*
 * Dialog for renaming a saved payment method, switching its default flag, or deleting it.
 * newInstance stores the display model, the current default state and the delegate, and adds a
 * delete button only for deletable payments. onResume fills the views from the model. Cancelling
 * compares the name field and the switch with the original values and calls didClickUpdatePayment
 * only if something changed. A button click reports removal and dismisses the dialog.
 */
package com.landavik.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.base.translate.AndroidTranslate;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.customviews.LandavikInputField;
import com.landavik.nullability.Nullability;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.util.WeakRef;

import javax.annotation.Nonnull;

public class EditPaymentDialog extends StandardDialogFragment {

    public static final String DIALOG_TAG = EditPaymentDialog.class.getName();

    public interface Delegate {
        void didClickUpdatePayment(int paymentId, String label, boolean isDefault);

        void didClickRemovePayment(PaymentDisplayModel paymentDisplayModel);
    }

    @BindView(R.id.edit_payment_header_icon) ImageView iconView;
    @BindView(R.id.edit_payment_header_title) TextView titleView;
    @BindView(R.id.edit_payment_header_description) TextView descriptionView;
    @BindView(R.id.edit_payment_name_edit_text) LandavikInputField nameTextField;
    @BindView(R.id.edit_payment_default_switch) SwitchCompat defaultSwitch;
    /**
     * Callbacks go through WeakRef.with rather than a direct delegate reference.
     */
    private WeakRef<Delegate> delegate;
    private PaymentDisplayModel paymentDisplayModel;
    private boolean isDefault;

    /**
     * These three values are plain fields, not arguments; only the button setup goes into the
     * bundle.
     */
    public static EditPaymentDialog newInstance(@Nonnull PaymentDisplayModel paymentDisplayModel,
                                                boolean isDefault, Delegate delegate) {
        EditPaymentDialog dialog = new EditPaymentDialog();
        if (paymentDisplayModel.isDeletable()) {
            // Without this branch setArguments is never called, so the dialog shows no delete
            // button.
            dialog.setArguments(new BundleBuilder()
                    .addNegativeButton(R.string.delete)
                    .build());
        }
        dialog.paymentDisplayModel = paymentDisplayModel;
        dialog.isDefault = isDefault;
        dialog.delegate = new WeakRef<>(delegate);

        return dialog;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_edit_payment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }

    private void updateView() {
        AndroidTranslate translate = new AndroidTranslate(getContext());
        iconView.setImageResource(paymentDisplayModel.getImageResource());
        titleView.setText(paymentDisplayModel.getTitle(translate));
        descriptionView.setText(paymentDisplayModel.getSubTitle(translate));
        // Hides the description row when the subtitle is empty.
        descriptionView.setVisibility(descriptionView.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        nameTextField.setText(paymentDisplayModel.toPayment().getLabel());
        // The field is filled even when hidden, so onCancel still sees the original label and
        // reports no name change.
        nameTextField.setVisibility(paymentDisplayModel.isNameEditable() ? View.VISIBLE : View.GONE);
        defaultSwitch.setChecked(isDefault);
    }

    @Override
    protected void onButtonClicked(@Nonnull View button, int index) {
        // Every button index is treated as delete, because delete is the only button this dialog
        // adds.
        delegate.with(delegate -> delegate.didClickRemovePayment(paymentDisplayModel));
        dismiss();
    }

    @Override
    protected void onCancel() {
        // Names compare case-insensitively: "Visa" edited to "visa" counts as unchanged, so
        // nothing is sent unless the switch also moved.
        boolean nameChanged = hasNameChanged();
        if (!nameChanged && isDefault == defaultSwitch.isChecked()) {
            // Nothing to change
            return;
        }
        if (nameChanged) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.PAYMENT_EDIT_NAME);
        }

        String label = nameTextField.getInputText().toString();
        // An empty field is sent as a null label.
        if (label.isEmpty()) {
            label = null;
        }
        // The lambda needs an effectively final copy, because label is reassigned above.
        String finalLabel = label;
        delegate.with(delegate -> delegate.didClickUpdatePayment(paymentDisplayModel.id,
                finalLabel, defaultSwitch.isChecked()));
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    protected boolean attachCallback(Object o) {
        return false;
    }

    @Override
    protected void onDismiss() {
    }

    private boolean hasNameChanged() {
        // A null label and an empty field both become "", so they count as equal.
        String oldName = Nullability.valueOrDefault(paymentDisplayModel.toPayment().getLabel(), "");
        String newName = Nullability.valueOrDefault(nameTextField.getInputText().toString(), "");
        return !oldName.equalsIgnoreCase(newName);
    }

}
