/*
 * Shows an editable list of custom fields in a dialog, keeps the typed values in a presenter, and
 * hands them to a Delegate on save. The dialog ties its lifecycle to the injected presenter.
 * onCreate gives the presenter a view adapter that holds the dialog weakly. onResume fills the
 * presenter's map from the form's required payment info when the map is empty, then rebuilds the
 * rows. onDestroy clears the view. Each text edit writes into the map and re-checks the required
 * fields to enable or disable the save button. Saving checks every field and marks the invalid
 * ones. Only when all pass does it report the map to the Delegate and dismiss, and cancel reports
 * to the Delegate instead.
 */
package com.landavik.content.booking.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.CustomField;
import com.landavik.booking.form.FORM;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.customviews.LandavikInputField;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.resource.StringKey;
import com.landavik.util.Preconditions;
import com.landavik.util.WeakRef;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

public class CustomFieldsDialog extends StandardDialogFragment implements InjectableFragment {

    public static final String DIALOG_TAG = CustomFieldsDialog.class.getName();

    /**
     * Receives the dialog's outcome. attachCallback stores one only when the offered listener
     * implements this interface, and both the save path and onCancel throw IllegalStateException
     * if none was stored.
     */
    public interface Delegate {
        void onCustomFieldsDialogUpdated(Map<Integer, String> updatedCustomFields);

        void onCustomFieldsDialogCanceled();
    }

    /**
     * Set by accept() through the injector, and onCreate already dereferences it.
     */
    @Inject
    CustomFieldsPresenter presenter;

    @Nullable
    private Delegate delegate;

    /**
     * Created in onCreateCustomView and reached through updateCustomFieldsData, so rows can only
     * be built once the custom view exists.
     */
    private CustomFieldsViewHolder customFieldsViewHolder;

    /**
     * Outside booking the header falls back to the invoice title and the button reads as plain
     * save.
     */
    public static CustomFieldsDialog newInstance() {
        return newInstance(false, null);
    }

    public static CustomFieldsDialog newInstanceDuringBooking(@Nullable String headerText) {
        return newInstance(true, headerText);
    }

    /**
     * With a header text the header shows it verbatim. Without one it falls back to the invoice
     * title string. During booking the save button reads as the book-trip action instead of plain
     * save.
     */
    private static CustomFieldsDialog newInstance(boolean isDuringBooking, String headerText) {
        int saveButtonTextId = isDuringBooking ? R.string.booking_confirm_booktrip : R.string.dialog_save;
        StringKey header = headerText == null ? StringKey.fromId(R.string.booking_invoice_title) : StringKey.fromValue(headerText);

        // Only a header and one primary button go into the arguments, and no secondary button is
        // set up.
        Bundle args = new BundleBuilder()
                .addHeader(header)
                .addPrimaryButton(saveButtonTextId)
                .build();

        CustomFieldsDialog dialog = new CustomFieldsDialog();
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        injector.inject(this);
    }


    /**
     * Returns true only for a Delegate, so the caller can tell whether the listener was taken. A
     * listener that is not a Delegate leaves any earlier delegate in place.
     */
    @Override
    protected boolean attachCallback(Object listener) {
        if (listener instanceof Delegate) {
            delegate = (Delegate) listener;
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onButtonClicked(@Nonnull View v, int buttonId) {
        // Only the positive button leads to saving. The presenter decides whether the dialog
        // closes, so a failed check leaves it open.
        if (buttonId == Dialog.BUTTON_POSITIVE) {
            presenter.onSaveClicked();
        }
    }


    @Override
    protected void onDismiss() {

    }

    @Override
    protected void onCancel() {
        // The Delegate is checked before tracking, so a missing Delegate fails before any cancel
        // event is sent.
        if (delegate == null) {
            throw new IllegalStateException("CustomFieldsDialog should have a Delegate set");
        }
        AnalyticsManager.track(AnalyticsEventKeys.CF_CANCEL);
        delegate.onCustomFieldsDialogCanceled();
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.track(AnalyticsEventKeys.CF_OPEN);
        // A fresh PresenterView is made on each creation, and the presenter calls back through it
        // until onDestroy sets the view to null.
        presenter.setView(new PresenterView(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, presenter methods that call back into the view have no view to reach.
        presenter.setView(null);
    }

    @Nullable
    @Override
    protected View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Rows are added to this plain vertical layout by the view holder rather than coming from
        // a layout file.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Uses the dialog's own inflater, so getDialog() must already return a dialog when the
        // custom view is created.
        customFieldsViewHolder = new CustomFieldsViewHolder(root, getDialog().getLayoutInflater());
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume is where the rows are rebuilt, so they show the presenter's current map each time
        // the dialog comes back.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    /**
     * Owns the working values keyed by custom field id and turns them into CustomField lists
     * through the use case for display and checking, while the dialog only draws them.
     */
    public static class CustomFieldsPresenter {

        @Nonnull
        private final CustomFieldsUseCase customFieldsUseCase;

        @Nullable
        private View view;

        /**
         * Maps field id to entered text. It is replaced wholesale only when it is empty on resume,
         * so edits stay here across pause and resume.
         */
        private Map<Integer, String> dataList = new HashMap<>();

        @Inject
        CustomFieldsPresenter(@Nonnull CustomFieldsUseCase customFieldsUseCase) {
            this.customFieldsUseCase = customFieldsUseCase;
        }

        public void setView(@Nullable View view) {
            this.view = view;
        }

        public void onPause() {

        }

        /**
         * Called on every text change, and an id not yet in the map is simply added.
         */
        void updatedDataField(int customFieldId, String data) {
            dataList.put(customFieldId, data);
        }

        public void onResume() {
            // An empty map means nothing has been loaded or typed yet. The HashMap copy means
            // later puts do not write into the form's own map.
            if (dataList.isEmpty()) {
                dataList = new HashMap<>(FORM.instance().getRequiredPaymentInfo());
            }

            update();
        }

        /**
         * Checks every field without stopping at the first failure, so each invalid one is marked.
         * For example, if field 1 is valid and field 2 is not, it calls showRequired(2), both
         * fields' data goes back into the map, and nothing is saved.
         */
        void onSaveClicked() {
            List<CustomField> customFields = customFieldsUseCase.getCustomFieldsWith(dataList);

            boolean isValidated = true;
            for (CustomField customField : customFields) {
                if (!customField.isValid()) {
                    isValidated = false;
                    Preconditions.checkNotNull(view).showRequired(customField.getId());
                }
                // Runs for valid and invalid fields alike, so the map holds each field's data as
                // its CustomField reports it.
                dataList.put(customField.getId(), customField.getData());
            }

            if (isValidated) {
                // The button is disabled before the map is reported, so it cannot be pressed again
                // while the dialog closes.
                Preconditions.checkNotNull(view).disableSaveButton();
                Preconditions.checkNotNull(view).saveAndDismiss(dataList);
            }
        }

        /**
         * A looser check than onSaveClicked: only an empty required field disables the button, and
         * isValid() is left to the save path.
         */
        void validateInputFields() {
            List<CustomField> customFields = customFieldsUseCase.getCustomFieldsWith(dataList);

            boolean isValidated = true;
            for (CustomField customField : customFields) {
                if (customField.getData().isEmpty() && customField.isRequired()) {
                    isValidated = false;
                }
            }

            if (isValidated) {
                view.enableSaveButton();
            } else {
                view.disableSaveButton();
            }
        }

        /**
         * Rebuilds all rows from the current map. The view holder's createView then calls
         * validateInputFields, so the button state follows each rebuild.
         */
        public void update() {
            List<CustomField> customFields = customFieldsUseCase.getCustomFieldsWith(dataList);
            Preconditions.checkNotNull(view).updateCustomFieldsData(customFields);
        }

        /**
         * Calls the presenter makes back into the screen, with the dialog supplying PresenterView.
         */
        public interface View {
            void updateCustomFieldsData(List<CustomField> customFields);

            void showRequired(int id);

            void disableSaveButton();

            void enableSaveButton();

            void saveAndDismiss(Map<Integer, String> dataList);
        }
    }

    /**
     * Called from PresenterView and replaces every row.
     */
    void updateCustomFieldsData(List<CustomField> customFields) {
        customFieldsViewHolder.createView(customFields);
    }

    //This makes it possible for the dialog to get destroyed and not leak context as well
    private static class PresenterView implements CustomFieldsPresenter.View {
        /**
         * Every method reaches the dialog only through WeakRef.with on this reference.
         */
        private final WeakReference<CustomFieldsDialog> customFieldsDialogRef;

        PresenterView(CustomFieldsDialog customFieldsDialog) {
            this.customFieldsDialogRef = new WeakReference<>(customFieldsDialog);
        }

        @Override
        public void updateCustomFieldsData(List<CustomField> customFields) {
            WeakRef.with(customFieldsDialogRef, customFieldsDialog -> customFieldsDialog.updateCustomFieldsData(customFields));
        }

        @Override
        public void showRequired(int id) {
            WeakRef.with(customFieldsDialogRef, customFieldsDialog -> customFieldsDialog.customFieldsViewHolder.showRequired(id));
        }

        @Override
        public void disableSaveButton() {
            WeakRef.with(customFieldsDialogRef, dialog -> dialog.setPrimaryButtonEnabled(false));
        }

        @Override
        public void enableSaveButton() {
            WeakRef.with(customFieldsDialogRef, dialog -> dialog.setPrimaryButtonEnabled(true));
        }

        @Override
        public void saveAndDismiss(Map<Integer, String> dataList) {
            // The same Delegate requirement as onCancel applies. The confirm event is tracked and
            // the map is reported before dismiss().
            WeakRef.with(customFieldsDialogRef, customFieldsDialog -> {
                if (customFieldsDialog.delegate == null) {
                    throw new IllegalStateException("CustomFieldsDialog should have a Delegate set");
                }
                AnalyticsManager.track(AnalyticsEventKeys.CF_CONFIRM);
                customFieldsDialog.delegate.onCustomFieldsDialogUpdated(dataList);
                customFieldsDialog.dismiss();
            });
        }
    }

    /**
     * Builds one inflated row per CustomField and keeps a map from id to row, so an error can
     * later be shown on a specific field.
     */
    private class CustomFieldsViewHolder {

        private final ViewGroup fieldsHolder;
        private final LayoutInflater layoutInflater;
        private Map<Integer, View> views = new HashMap<>();

        CustomFieldsViewHolder(ViewGroup fieldsHolder, LayoutInflater layoutInflater) {
            this.layoutInflater = layoutInflater;
            this.fieldsHolder = fieldsHolder;
            // Starts from an empty container and makes the container itself focusable and focused
            // before any rows exist.
            fieldsHolder.removeAllViews();
            fieldsHolder.setFocusable(true);
            fieldsHolder.requestFocus();
        }

        void createView(List<CustomField> customFields) {
            // Clears both the map and the container, so a rebuild leaves no stale rows or ids.
            views.clear();
            fieldsHolder.removeAllViews();

            LandavikInputField previous = null;

            for (CustomField field : customFields) {
                // Inflated with attachToRoot false and then added by hand, so the row is
                // registered in views and placed in list order.
                View fieldView = layoutInflater.inflate(R.layout.dialog_customfields_item, fieldsHolder, false);
                views.put(field.getId(), fieldView);
                fieldsHolder.addView(fieldView);

                LandavikInputField inputField = fieldView.findViewById(R.id.dialog_customfields_item_text);
                inputField.setText(field.getData());
                inputField.setHint(field.getLabel());
                inputField.setLabel(field.getLabel());
                inputField.setEnabled(!field.isLocked());
                // The watcher is added after setText, so filling in the first value does not write
                // back to the presenter or trigger a re-check.
                inputField.addTextChangedListener(new ValueUpdater(field.getId()));

                // Locked fields are disabled and left out of the Next chain.
                if (!field.isLocked()) {
                    previous = addFocusActionNext(previous, inputField);
                }

                TextView requiredText = fieldView.findViewById(R.id.dialog_customfields_item_required_text);
                requiredText.setVisibility(field.isRequired() ? View.VISIBLE : View.GONE);
                fieldView.findViewById(R.id.dialog_customfields_item_lock_image).setVisibility(field.isLocked() ? View.VISIBLE : View.GONE);
            }

            // The last unlocked field gets Done, which saves. With no unlocked fields, previous
            // stays null and nothing is set.
            addFocusActionDone(previous);
            // Sets the button state for the new rows, since no watcher has fired yet.
            presenter.validateInputFields();
        }

        void showRequired(int id) {
            // An id with no row from the last build is ignored.
            View fieldView = views.get(id);
            if (fieldView != null) {
                LandavikInputField inputField = fieldView.findViewById(R.id.dialog_customfields_item_text);
                inputField.showError(CustomFieldsDialog.this.getString(R.string.required));
            }
        }
    }


    /**
     * Links fields in pairs for IME Next and returns the field the next call should link from.
     * With enabled A, B, C, the calls return A (nothing linked), then B (A→B), then C (B→C), and C
     * then gets Done. A disabled next is skipped and previous is kept.
     */
    private LandavikInputField addFocusActionNext(LandavikInputField previous, LandavikInputField next) {
        if (previous == null) {
            return next;
        }

        if (!next.isEnabled()) {
            return previous;
        }

        previous.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                next.requestTextFocus();
                return true;
            }
            return false;
        });

        return next;
    }

    private void addFocusActionDone(LandavikInputField last) {
        if (last == null) {
            return;
        }

        // Only IME_ACTION_DONE is consumed, and other actions return false so the default handling
        // still runs.
        last.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.onSaveClicked();
                return true;
            }
            return false;
        });
    }


    /**
     * Only afterTextChanged does work: it stores the field's whole current text and re-checks the
     * button.
     */
    private class ValueUpdater implements TextWatcher {
        final int customFieldId;

        ValueUpdater(int customFieldId) {
            this.customFieldId = customFieldId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            presenter.updatedDataField(this.customFieldId, s.toString());
            presenter.validateInputFields();
        }
    }
}
