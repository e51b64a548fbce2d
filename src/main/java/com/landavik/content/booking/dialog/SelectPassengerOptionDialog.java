/*
 * Shows a dialog with one radio row for each passenger option in the client config and reports the
 * chosen option to a Delegate. newInstance puts a header, an optional Continue button and an
 * optional preselected option value into the arguments. onViewCreated builds the rows, and each
 * row checks itself against that value. Checking a row records it in selectionPassengerOption and
 * dismisses the dialog, and onDismiss passes the selection to the delegate. The delegate must be
 * attached before the view is created.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.api.config.PassengerOption;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class SelectPassengerOptionDialog extends StandardDialogFragment implements InjectableFragment {

    /**
     * Holds the preselected option's value; if it is absent, the value is read as -1.
     */
    private static final String BUNDLE_KEY_PASSENGER_OPTION = "com.landavik.booking.SelectPassengerOptionDialog.PASSENGER_OPTION";
    public static final String DIALOG_TAG = SelectPassengerOptionDialog.class.getName();
    private List<PassengerOptionListItem> passengerListItems;
    @Inject
    ClientConfigUseCase clientConfig;
    @BindView(R.id.listPassengerOptions)
    ViewGroup listPassengerOptions;
    private Delegate delegate;
    private PassengerOption selectionPassengerOption;
    private PassengerOption preselectedPassengerOption;

    public interface Delegate {
        void onPassengerOptionSelected(PassengerOption passengerOption);

        void onPassengerOptionCancelled();
    }

    /**
     * A null passengerOption stores no key, so the rows later read -1 and nothing is preselected.
     * An explicit -1 has the same effect.
     */
    public static SelectPassengerOptionDialog newInstance(Integer passengerOption, boolean showPrimaryButton) {
        BundleBuilder builder = new BundleBuilder()
                .addHeader(R.string.booking_confirm_passengers_dialog_title);

        if (showPrimaryButton)
            builder.addPrimaryButton(R.string.dialog_continue);

        Bundle bundle = builder.build();
        if (passengerOption != null)
            bundle.putInt(BUNDLE_KEY_PASSENGER_OPTION, passengerOption);

        SelectPassengerOptionDialog dialog = new SelectPassengerOptionDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        injector.inject(this);
    }

    /**
     * Returns whether the listener was accepted; only a Delegate is kept.
     */
    @Override
    protected boolean attachCallback(Object listener) {
        if (listener instanceof Delegate)
            delegate = (Delegate) listener;
        else
            return false;
        return true;
    }

    @Override
    protected void onButtonClicked(@Nonnull View buttonView, int buttonIndex) {

        // Any button only closes the dialog; the result, if any, is sent from onDismiss. With no
        // row tapped, the button confirms the preselected option.
        if (selectionPassengerOption == null)
            selectionPassengerOption = preselectedPassengerOption;
        dismiss();
    }

    /**
     * Reports only when something was chosen or preselected. Dismissing with neither set sends no
     * callback at all.
     */
    @Override
    protected void onDismiss() {

        if (selectionPassengerOption != null && delegate != null)
            delegate.onPassengerOptionSelected(selectionPassengerOption);
    }

    @Override public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    protected void onCancel() {

        if (delegate != null)
            delegate.onPassengerOptionCancelled();
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_passenger_option, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // attachCallback must have received a Delegate before the view exists.
        if (delegate == null)
            throw new IllegalArgumentException("Delegate is null!");

        List<PassengerOption> passengerOptions = clientConfig.getClientConfig().getPassengerOptions();
        if (passengerOptions == null)
            throw new IllegalArgumentException("Client config passenger options is null!");

        // With no preselection the primary button stays disabled until a row is checked, which
        // enables it.
        int choosenPassengerOptionValue = getArguments().getInt(BUNDLE_KEY_PASSENGER_OPTION, -1);
        if (choosenPassengerOptionValue == -1)
            setPrimaryButtonEnabled(false);

        // Clears old rows and the item list so that a recreated view does not add duplicate rows.
        listPassengerOptions.removeAllViews();
        passengerListItems = new ArrayList<>();
        for (PassengerOption passengerOption : passengerOptions) {
            View listRow = LayoutInflater.from(getContext()).inflate(R.layout.list_item_passenger_option, null, false);
            passengerListItems.add(new PassengerOptionListItem(listRow, passengerOption));
            listPassengerOptions.addView(listRow);
        }
    }

    /**
     * The rows' radio buttons sit in separate inflated rows, so every other row is unchecked here
     * by hand to keep a single one checked.
     */
    private void onPassengerItemSelected(PassengerOptionListItem selectedItem) {
        setPrimaryButtonEnabled(true);

        for (PassengerOptionListItem listItem : passengerListItems)
            if (!listItem.equals(selectedItem))
                listItem.setIsChecked(false);

        selectionPassengerOption = selectedItem.getPassengerOption();
        // Dismissing right away sends the selection through onDismiss, so tapping a row ends the
        // dialog without the primary button.
        dismiss();
    }

    /**
     * An inner class, because each row reads the dialog's arguments and writes its
     * preselectedPassengerOption.
     */
    class PassengerOptionListItem {
        private PassengerOption passengerOption;

        // region Bind

        @BindView(R.id.labelOptionName)
        TextView labelOptionName;
        @BindView(R.id.buttonSelectedOption)
        RadioButton buttonSelectedOption;

        // endregion

        public PassengerOptionListItem(View rootView, PassengerOption passengerOption) {
            this.passengerOption = passengerOption;
            ButterKnife.bind(this, rootView);

            // For example, with a stored value of 2 and options valued 1, 2 and 3, only the second
            // row is checked and becomes the preselection.
            int choosenPassengerOptionValue = getArguments().getInt(BUNDLE_KEY_PASSENGER_OPTION, -1);
            if (passengerOption.getValue() == choosenPassengerOptionValue) {
                // This runs before the change listener is set at the end of the constructor, so
                // preselecting a row neither records a selection nor dismisses the dialog.
                setIsChecked(true);
                preselectedPassengerOption = passengerOption;
            }

            // A tap on the row only checks the radio button, and the change listener does the
            // rest. A row that is already checked fires nothing.
            rootView.setOnClickListener(v -> {
                PassengerOptionListItem.this.setIsChecked(true);
            });

            labelOptionName.setText(passengerOption.getName());

            buttonSelectedOption.setOnCheckedChangeListener((b, c) -> {
                // Only checking acts. The unchecks made in onPassengerItemSelected arrive here
                // with false and are ignored, which avoids re-entry.
                if (c)
                    SelectPassengerOptionDialog.this.onPassengerItemSelected(this);
            });
        }

        private void setIsChecked(boolean isChecked) {
            buttonSelectedOption.setChecked(isChecked);
        }

        private PassengerOption getPassengerOption() {
            return passengerOption;
        }
    }
}
