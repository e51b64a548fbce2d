/*
 * Asks the user to confirm deleting an expired payment card, using a header and one primary button
 * set up through the base dialog's bundle. The payment id is stored in the fragment arguments,
 * read back in onCreate, and passed to the attached Delegate when the positive button is pressed.
 * Every button click dismisses the dialog, whether or not a delegate is attached.
 */
package com.landavik.content.booking.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landavik.R;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.payment.model.PaymentDisplayModel;

import javax.annotation.Nonnull;

public class DeleteExpiredPaymentDialog extends ModalDialogFragment implements InjectableFragment {
    public static final String DIALOG_TAG = DeleteExpiredPaymentDialog.class.getName();
    /**
     * The key under which newInstance stores the payment id as an int in the arguments bundle.
     */
    public static final String PAYMENT_ID_KEY = "com.landavik.DeleteExpiredPaymentDialog.PAYMENT_ID";
    private Delegate delegate;
    private int modelId;

    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        injector.inject(this);
    }

    /**
     * Only a Delegate is accepted. The return value reports whether the callback was taken.
     */
    @Override
    protected boolean attachCallback(Object callback) {
        if (!(callback instanceof Delegate)) return false;
        delegate = (Delegate) callback;
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // If the key were absent, getInt would return 0 rather than failing.
        modelId = bundle.getInt(PAYMENT_ID_KEY);
    }

    public static DeleteExpiredPaymentDialog newInstance(@Nonnull PaymentDisplayModel model) {
        Bundle bundle = new BundleBuilder()
                .addHeader(R.string.payment_card_expired_delete_title)
                .addPrimaryButton(R.string.payment_card_expired_delete_action, R.color.cab_dialog_negative_red).build();

        // The id goes into the same bundle that holds the header and button setup, so one
        // setArguments call carries both.
        bundle.putInt(PAYMENT_ID_KEY, model.id);

        DeleteExpiredPaymentDialog dialog = new DeleteExpiredPaymentDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected void onButtonClicked(View dialogView, int which) {
        // Only the positive button leads to deletion. With no delegate attached, nothing is sent,
        // but the dialog still closes.
        if (which == Dialog.BUTTON_POSITIVE) {
            Delegate delegate = this.delegate;
            if (delegate != null) {
                delegate.onDeleteExpiredCardClicked(modelId);
            }
        }
        this.dismiss();
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_modal_error;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Returning null adds no custom view; the dialog shows only what the modal error layout
        // and bundle provide.
        return null;
    }

    public interface Delegate {
        void onDeleteExpiredCardClicked(int paymentId);
    }
}
