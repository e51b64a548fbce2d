/*
 * Shows a discount's name as the header with a fixed sub-header. Only when a discount is being
 * added and is not yet added does it also show one button, which closes the dialog and asks the
 * host to open campaign-code entry. The host is captured through attachCallback as a Delegate and
 * must be present by the time the view is created.
 */
package com.landavik.discount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landavik.R;
import com.landavik.api.entity.Discount;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.resource.StringKey;

import javax.annotation.Nonnull;

public class ActiveDiscountDialog extends StandardDialogFragment {
    public static final String DIALOG_TAG = ActiveDiscountDialog.class.getName();
    private Delegate delegate;

    public static ActiveDiscountDialog newInstance(Discount discount, boolean adding, boolean added) {
        // Rejects a missing discount with IllegalStateException before its name is read for the
        // header.
        if (discount == null) {
            throw new IllegalStateException("Discount can not be null!");
        }
        final BundleBuilder builder = new BundleBuilder()
                .addHeader(StringKey.fromValue(discount.getName()))
                .addSubHeader(R.string.taxi_card_about_header);
        // The add button appears only for the case "adding and not yet added". In every other case
        // the dialog only informs, and onButtonClicked has nothing to fire it.
        if (adding && !added) {
            builder.addNeutralButton(R.string.taxi_card_add);
        }
        final ActiveDiscountDialog dialog = new ActiveDiscountDialog();
        final Bundle arguments = builder.build();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    protected boolean attachCallback(Object parent) {
        if (!(parent instanceof Delegate)) {
            return false;
        }
        delegate = (Delegate) parent;
        return true;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null adds no body, so the dialog shows only what the argument bundle
        // describes.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fails fast if attachCallback never accepted a parent, because onButtonClicked calls the
        // delegate without a check.
        if (delegate == null) {
            throw new IllegalStateException("Dialog delegate can not be null!");
        }
    }

    @Override
    protected void onButtonClicked(@Nonnull View view, int id) {
        // Closes the dialog before notifying the host, whatever the button id.
        dismiss();
        delegate.onAddCampaignCodeClicked();
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected void onDismiss() {
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    public interface Delegate {
        void onAddCampaignCodeClicked();
    }
}
