/*
 * Shows a dialog with one email field, prefilled from its arguments, that passes the entered
 * address to a parent Delegate. The fragment forwards each text change to the nested
 * EmailReceiptPresenter, which holds the current email. Pressing the positive button asks the
 * presenter to validate; on success the presenter calls back through PresenterView, which records
 * analytics, notifies the delegate and dismisses. The primary button stays disabled while the
 * field is empty, the presenter's view is set in onCreate and cleared in onDestroy, and a delegate
 * must be attached through attachCallback before a valid send or PresenterView throws.
 */
package com.landavik.content.booking.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.customviews.LandavikInputField;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.legacy.validators.EmailValidator;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

public class EmailReceiptDialog extends StandardDialogFragment implements InjectableFragment {

    /**
     * Argument key for the prefilled email; it is read only when there is no saved instance state.
     */
    private static final String BUNDLE_KEY_EMAIL = "com.landavik.booking.EmailReceiptDialog.EMAIL";

    public static final String DIALOG_TAG = EmailReceiptDialog.class.getName();

    @Inject
    EmailReceiptPresenter presenter;

    @BindView(R.id.dialog_email_text)
    LandavikInputField emailText;

    private Delegate delegate;

    public static EmailReceiptDialog newInstance(@Nonnull String email) {
        Bundle arguments = new BundleBuilder()
                .addHeader(R.string.booking_emaildetails_title)
                .addPrimaryButton(R.string.booking_emaildetails_send)
                .build();
        arguments.putString(BUNDLE_KEY_EMAIL, email);

        EmailReceiptDialog dialog = new EmailReceiptDialog();
        dialog.setArguments(arguments);

        return dialog;
    }

    @Override
    public void accept(@Nonnull FragmentInjector fragmentInjector) {
        fragmentInjector.inject(this);
    }

    @Override
    protected boolean attachCallback(Object callback) {
        // A callback that does not implement Delegate is rejected with false and leaves the
        // current delegate unchanged.
        if (!(callback instanceof Delegate)) {
            return false;
        }

        this.delegate = (Delegate) callback;
        return true;
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected void onButtonClicked(@Nonnull View clicked, int buttonId) {
        // Only the positive button is handled; a valid email is sent and the dialog dismissed
        // inside validateEmailFormat itself, so this branch only has to show the error.
        if (buttonId == DialogInterface.BUTTON_POSITIVE && !presenter.validateEmailFormat()) {
            showEmailValidationError();
        }
    }

    @Override
    protected void onDismiss() {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.EMAIL_DETAILS_CANCEL);
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.EMAIL_DETAILS_OPEN);
        // The presenter needs a view before any validation, because validateEmailFormat calls
        // view.onSaveClicked with no null check.
        presenter.setView(new PresenterView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the presenter keeps no reference to the destroyed fragment.
        presenter.setView(null);
    }

    @Override
    public boolean onBackPressed() {
        // Back goes through cancel, and returning true marks the press as consumed.
        cancel();
        return true;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_email_receipt, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // The Done key runs the same validation and send as the primary button; its result is not
        // used here and true consumes the action.
        emailText.setOnEditorActionListener((v1, actionId, event) -> {
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                presenter.validateEmailFormat();
                return true;
            }

            return false;
        });

        // The prefill is applied only on first creation; after recreation the arguments are not
        // reapplied.
        if (savedInstanceState == null) {
            String email = getArguments().getString(BUNDLE_KEY_EMAIL, "");
            emailText.setText(email);

            // A non-empty prefill is pushed to the presenter here because the text watcher is
            // added only afterwards and would not see it.
            if (StringUtils.isNotEmpty(email)) {
                emailText.setFocusable(true);
                emailText.setFocusableInTouchMode(true);
                presenter.onEmailChanged(email);
            }
        }
        // Sets the button state from whatever the field holds now, covering both the prefilled and
        // the recreated case.
        validateInputField(emailText.getInputText());
        emailText.addTextChangedListener(new LandavikInputField.InputFieldTextWatcher() {
            @Override
            public void beforeInputFieldChanged(LandavikInputField field, CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onInputFieldChanged(LandavikInputField field, CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterInputFieldChanged(LandavikInputField field, Editable editable) {

                // Keeps the presenter's copy in step with every edit; validation reads that copy,
                // not the field.
                presenter.onEmailChanged(field.getInputText());

                validateInputField(field.getInputText());
            }
        });
    }

    public void showEmailValidationError() {
        emailText.showError(getString(R.string.error_email_invalid));
    }
    public void validateInputField(String enteredEmail) {
        // Only emptiness is checked here, so a single space enables the button and the format is
        // checked when it is pressed.
        if (enteredEmail.isEmpty()) {
            setPrimaryButtonEnabled(false);
        } else {
            setPrimaryButtonEnabled(true);
        }
    }

    public interface Delegate {
        void onEmailReceiptDialogSendButtonClicked(String email);
    }

    /**
     * Holds the last reported email, starting as an empty string, and checks its format with the
     * injected EmailValidator.
     */
    public static class EmailReceiptPresenter {
        private final EmailValidator emailValidator;
        @Nonnull
        private String email = "";
        private View view;

        @Inject
        public EmailReceiptPresenter(EmailValidator emailValidator) {
            this.emailValidator = emailValidator;
        }

        public void setView(View view) {
            this.view = view;
        }

        public void onEmailChanged(@Nonnull String newEmail) {
            email = newEmail;
        }

        public boolean validateEmailFormat() {
            // An invalid address returns false without touching the view; a valid one triggers the
            // send before true is returned.
            if (!emailValidator.textIsValid(email)) {
                return false;
            }

            view.onSaveClicked(email);
            return true;
        }

        public interface View {
            void onSaveClicked(@Nonnull String email);
        }
    }

    private class PresenterView implements EmailReceiptPresenter.View {

        @Override
        public void onSaveClicked(@Nonnull String email) {
            // Sending requires a delegate; without one the dialog throws instead of dismissing
            // without telling anyone.
            if (delegate == null) {
                throw new IllegalStateException("onEmailReceiptDialogListener can not be null, you have to " +
                        "implement it in parent class");
            }
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.EMAIL_DETAILS_CONFIRM);
            delegate.onEmailReceiptDialogSendButtonClicked(email);
            dismiss();
        }
    }
}
