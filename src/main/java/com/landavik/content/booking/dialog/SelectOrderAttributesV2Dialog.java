/*
 * Builds a radio list from the shared FORM.possibleOrderAttributesV2, skipping entries without a
 * product. Tapping a row checks its radio button, whose listener unchecks the others, records the
 * pick and dismisses; onDismiss then sends it to the Delegate. The optional primary button
 * confirms the preselected entry when no row was tapped. The injected ClientConfigUseCase supplies
 * the default currency for fee texts, so injection must happen before the view is built.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.OrderAttributesV2.OrderAttributeV2;
import com.landavik.OrderAttributesV2.SupportedAttribute;
import com.landavik.R;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.form.FORM;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.util.BookingPriceFormatter;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

/**
 * Lists the vehicle types (order attributes V2) the last trip calculation offered, one radio row
 * each. The chosen one goes to the Delegate when the dialog closes.
 */
public class SelectOrderAttributesV2Dialog extends StandardDialogFragment implements InjectableFragment {

    /**
     * Key for the id to preselect, which may be null.
     */
    private static final String BUNDLE_KEY_SELECTED_ATTRIBUTE_ID = "com.landavik.booking.SelectOrderAttributesV2Dialog.SELECTED_ATTRIBUTE_ID";
    public static final String DIALOG_TAG = SelectOrderAttributesV2Dialog.class.getName();
    /**
     * Rows built in onViewCreated; used to uncheck the others once one is picked.
     */
    private List<OrderAttributeListItem> orderAttributeListItems;
    @Inject
    ClientConfigUseCase clientConfigUseCase;
    @BindView(R.id.listOrderAttributesV2)
    ViewGroup listOrderAttributesV2;
    private Delegate delegate;
    /**
     * The pick sent on dismiss; null until a row is tapped or the button confirms the
     * preselection.
     */
    private OrderAttributeV2 selectedOrderAttribute;
    /**
     * The row whose id matched the argument; stays null when none matched.
     */
    private OrderAttributeV2 preselectedOrderAttribute;

    public interface Delegate {
        void onOrderAttributeSelected(OrderAttributeV2 selectedItem);

        void onOrderAttributeCancelled();
    }

    /**
     * With showPrimaryButton false there is no button to confirm the preselection, so only row
     * taps can choose.
     */
    public static SelectOrderAttributesV2Dialog newInstance(@Nullable String selectedAttributeId, boolean showPrimaryButton) {
        BundleBuilder builder = new BundleBuilder()
                .addHeader(R.string.booking_order_attributes_dialog_title);

        if (showPrimaryButton)
            builder.addPrimaryButton(R.string.dialog_continue);

        Bundle bundle = builder.build();
        // A null id is stored as is and reads back as null.
        bundle.putString(BUNDLE_KEY_SELECTED_ATTRIBUTE_ID, selectedAttributeId);

        SelectOrderAttributesV2Dialog dialog = new SelectOrderAttributesV2Dialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        injector.inject(this);
    }

    @Override
    protected boolean attachCallback(Object listener) {
        // Listeners that are not a Delegate return false and leave delegate as it was.
        if (listener instanceof Delegate)
            delegate = (Delegate) listener;
        else
            return false;
        return true;
    }

    @Override
    protected void onButtonClicked(@Nonnull View buttonView, int buttonIndex) {
        // The result, if any, is sent from onDismiss. With no row tapped, the button confirms the
        // preselected attribute.
        if (selectedOrderAttribute == null)
            selectedOrderAttribute = preselectedOrderAttribute;
        dismiss();
    }

    @Override
    protected void onDismiss() {
        // Nothing is sent without a pick (for example, no preselection and no tap) or without a
        // delegate.
        if (selectedOrderAttribute != null && delegate != null)
            delegate.onOrderAttributeSelected(selectedOrderAttribute);
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    protected void onCancel() {
        // Skipped when no delegate is attached.
        if (delegate != null)
            delegate.onOrderAttributeCancelled();
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_order_attributes_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String selectedId = getArguments().getString(BUNDLE_KEY_SELECTED_ATTRIBUTE_ID);
        // Without a preselection, the confirm button stays disabled until a row is picked.
        if (selectedId == null)
            setPrimaryButtonEnabled(false);

        // Clears both the views and the row list, so only this pass's entries are shown.
        listOrderAttributesV2.removeAllViews();
        orderAttributeListItems = new ArrayList<>();
        // A null shared list leaves the dialog empty.
        if (FORM.possibleOrderAttributesV2 == null)
            return;
        // Attributes the app has no product for (getAttribute() is null) are left out.
        for (OrderAttributeV2 orderAttribute : FORM.possibleOrderAttributesV2) {
            if (orderAttribute.getAttribute() == null)
                continue;
            View listRow = LayoutInflater.from(getContext()).inflate(R.layout.list_item_order_attribute_v2, listOrderAttributesV2, false);
            orderAttributeListItems.add(new OrderAttributeListItem(listRow, orderAttribute, selectedId));
            listOrderAttributesV2.addView(listRow);
        }
    }

    private void onOrderAttributeItemSelected(OrderAttributeListItem selectedItem) {
        // Re-enables the button that onViewCreated may have disabled.
        setPrimaryButtonEnabled(true);

        // Each radio button sits in its own row layout, so single choice is kept here. Unchecking
        // fires the listener with false, which is ignored.
        for (OrderAttributeListItem listItem : orderAttributeListItems)
            if (!listItem.equals(selectedItem))
                listItem.setIsChecked(false);

        selectedOrderAttribute = selectedItem.getOrderAttribute();
        // Dismissing runs onDismiss, which sends the pick.
        dismiss();
    }

    /**
     * Fee and extra pickup time, for example "+50 kr, +10 min to pickup"; empty when there is
     * neither.
     */
    private String getExtraText(OrderAttributeV2 orderAttribute) {
        List<String> parts = new ArrayList<>();
        // A null or zero fee adds no fee part.
        if (orderAttribute.feeAmount != null && orderAttribute.feeAmount > 0) {
            String defaultCurrency = clientConfigUseCase.getClientConfig().getDefaultCurrency();
            // The fee's own currency is used when set; otherwise the client default.
            String currency = orderAttribute.feeCurrency != null ? orderAttribute.feeCurrency : defaultCurrency;
            parts.add(getString(R.string.order_attribute_fee_format,
                    BookingPriceFormatter.formatPrice(orderAttribute.feeAmount, currency, defaultCurrency, false)));
        }
        // Zero or negative minutes add no time part.
        if (orderAttribute.extraPickupTimeInMinutes > 0)
            parts.add(getString(R.string.order_attribute_extra_time_format, orderAttribute.extraPickupTimeInMinutes));
        // One part gives no separator, and no parts give an empty string, which hides the label.
        return TextUtils.join(", ", parts);
    }

    class OrderAttributeListItem {
        private final OrderAttributeV2 orderAttribute;

        @BindView(R.id.imageAttribute)
        ImageView imageAttribute;
        @BindView(R.id.labelAttributeTitle)
        TextView labelAttributeTitle;
        @BindView(R.id.labelAttributeDescription)
        TextView labelAttributeDescription;
        @BindView(R.id.labelAttributeExtra)
        TextView labelAttributeExtra;
        @BindView(R.id.buttonSelectedOption)
        RadioButton buttonSelectedOption;

        OrderAttributeListItem(View rootView, OrderAttributeV2 orderAttribute, @Nullable String selectedId) {
            this.orderAttribute = orderAttribute;
            ButterKnife.bind(this, rootView);

            // Never null here, as onViewCreated skips attributes without one.
            SupportedAttribute attribute = orderAttribute.getAttribute();
            imageAttribute.setImageResource(attribute.getImage());
            labelAttributeTitle.setText(attribute.getTitle());
            labelAttributeDescription.setText(attribute.getDescription());
            String extraText = getExtraText(orderAttribute);
            labelAttributeExtra.setText(extraText);
            labelAttributeExtra.setVisibility(extraText.isEmpty() ? View.GONE : View.VISIBLE);

            // Checked before the change listener is set, so the preselection does not dismiss.
            if (attribute.getId().equals(selectedId)) {
                setIsChecked(true);
                // If several rows match the id, the last one becomes the preselection.
                preselectedOrderAttribute = orderAttribute;
            }

            // Checking a button that is already checked fires no change, so tapping the
            // preselected row does nothing and the primary button must confirm it.
            rootView.setOnClickListener(v -> setIsChecked(true));

            // Only a change to checked reports the pick.
            buttonSelectedOption.setOnCheckedChangeListener((b, c) -> {
                if (c)
                    SelectOrderAttributesV2Dialog.this.onOrderAttributeItemSelected(this);
            });
        }

        private void setIsChecked(boolean isChecked) {
            buttonSelectedOption.setChecked(isChecked);
        }

        private OrderAttributeV2 getOrderAttribute() {
            return orderAttribute;
        }
    }
}
