/*
 * Email/password login dialog that acts as the passive view of EmailLoginPresenter. Text changes,
 * editor actions, the single primary button and the forgot-password link all go to the presenter.
 * The presenter drives the UI back through the show and set methods. Final outcomes go to the host
 * Delegate, and each one also dismisses the dialog. The presenter is bound to this view between
 * onStart and onStop. The terms-and-conditions child dialog reports to the presenter rather than
 * to this class.
 */
package com.landavik.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.landavik.AcceptTermsAndConditionsDialog;
import com.landavik.R;
import com.landavik.application.UserCredentials;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.customviews.LandavikInputField;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class EmailLoginDialog extends StandardDialogFragment implements InjectableFragment, EmailLoginPresenter.View {
    public static final String DIALOG_TAG = EmailLoginDialog.class.getName();
    /**
     * Same value as DIALOG_TAG; both resolve to the class name.
     */
    public static final String FRAGMENT_TAG = EmailLoginDialog.class.getName();

    private static final String ARGUMENT_EMAIL = FRAGMENT_TAG + ".ARGUMENT_EMAIL";

    private Delegate delegate;

    @Inject EmailLoginPresenter presenter;

    private FragmentInjector fragmentInjector;

    public static EmailLoginDialog newInstance(String email) {
        Bundle arguments = new BundleBuilder().addPrimaryButton(R.string.bt_next).build();
        arguments.putString(ARGUMENT_EMAIL, email);
        EmailLoginDialog dialog = new EmailLoginDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void accept(@Nonnull FragmentInjector fragmentInjector) {
        // Stored before injection so onAttachFragment can inject children; injecting here also
        // sets presenter, which child callbacks need.
        this.fragmentInjector = fragmentInjector;
        fragmentInjector.inject(this);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        FragmentInjectionHelper.inject(childFragment, fragmentInjector);
        super.onAttachFragment(childFragment);

        // Terms dialog callbacks are routed to the presenter, so presenter must already be
        // injected before children attach.
        AcceptTermsAndConditionsDialog.attachCallbacks(childFragment, presenter);
    }

    @Override
    protected boolean attachCallback(Object callback) {
        // Only a Delegate is claimed; any other callback returns false and leaves delegate
        // unchanged.
        if (callback instanceof Delegate) {
            delegate = (Delegate) callback;
        } else {
            return false;
        }
        return true;
    }

    @BindView(R.id.inputEmail) LandavikInputField inputEmail;
    @BindView(R.id.inputPassword) LandavikInputField inputPassword;
    @BindView(R.id.buttonForgotPassword) View buttonForgotPassword;
    @BindView(R.id.layoutEmailField) View layoutEmailField;
    @BindView(R.id.layoutPasswordField) View layoutPasswordField;
    @BindView(R.id.emailProgressIndicator) ProgressBar emailProgressIndicator;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host must have been attached as Delegate before the view exists, otherwise later
        // callbacks would have no target.
        if (delegate == null) throw new IllegalStateException("Delegate cannot be null!");

        // email
        inputEmail.addTextChangedListener(presenter);

        // If screen was opened with an email field, use it
        inputEmail.setText(getArguments().getString(ARGUMENT_EMAIL));

        // request focus to email field
        inputEmail.requestTextFocus();

        // Only DONE submits; other actions return false so the system handles them, e.g. NEXT, set
        // by showLoginState, moves focus to the password field. The prefilled email above reaches
        // the presenter's text watcher before init runs in onStart.
        inputEmail.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.onPrimaryButtonClicked();
                return true;
            }
            return false;
        });

        // password
        inputPassword.addTextChangedListener(presenter);

        // Any editor action on the password field submits and consumes the event.
        inputPassword.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            presenter.onPrimaryButtonClicked();
            return true;
        });

        buttonForgotPassword.setOnClickListener(view1 -> presenter.onButtonForgotPasswordClicked());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter gets this view only while the dialog is started; stop in onStop pairs with
        // it on every start.
        presenter.init(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    protected void onButtonClicked(@Nonnull View clickedView, int index) {
        // The dialog is built with a single primary button, so every index means submit.
        presenter.onPrimaryButtonClicked();
    }

    @Override
    protected void onCancel() {
        // Only informs the host; no dismiss here.
        delegate.onLoginCancelled();
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_email_login, container, false);
    }

    @Override
    public void showLoginState() {
        // Moves from the email-only step to sign-in by enabling and showing the password field,
        // switching the email key to NEXT, focusing the password and relabeling the button.
        inputPassword.setEnabled(true);
        layoutPasswordField.setVisibility(View.VISIBLE);
        inputEmail.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        inputPassword.requestTextFocus();

        setPrimaryButtonText(getString(R.string.sign_in));
    }

    @Override
    public void setInputFieldsEnabled(boolean enabled) {
        inputEmail.allowTextInput(enabled);
        inputPassword.allowTextInput(enabled);

        // Progress is the inverse of input: disabling fields (false) shows the indicator, enabling
        // hides it.
        emailProgressIndicator.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showEmailValidationError() {
        inputEmail.showError(getString(R.string.error_email_invalid));
    }

    @Override
    public void showPasswordValidationError() {
        // Builds the required-field message by inserting the password label into the format
        // string.
        inputPassword.showError(getString(R.string.required_field_suffix_format, getString(R.string.login_password)));
    }

    @Override
    public void showInvalidUsernameError() {
        inputEmail.showError(getString(R.string.error_email_does_not_exist));
    }

    @Override
    public void showInvalidPasswordError() {
        inputPassword.showError(getString(R.string.error_password_mismatch));
    }

    @Override
    public void showGenericNetworkError() {
        Toast.makeText(getContext(), getString(R.string.error_api_other), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showForgotPasswordDialog(String emailAddress) {
        // Shown as a child so it is tied to this dialog's lifetime.
        SendForgotPasswordDialog.newInstance(emailAddress).show(getChildFragmentManager(), SendForgotPasswordDialog.DIALOG_TAG);
    }

    @Override
    public void sendToRegisterFlow(String emailAddress) {
        // The host switches to signup with the typed email before this dialog closes.
        delegate.navigateToSignup(emailAddress);
        dismiss();
    }

    @Override
    public void finishWithOk() {
        delegate.onUserEmailLogin();
        dismiss();
    }

    @Override
    protected void onDismiss() {
    }

    @Override
    public void showAcceptTermsAndConditionsDialog(UserCredentials credentials, String nextAction) {
        // Shown as a child so onAttachFragment wires its callbacks to the presenter; the
        // credentials and next action are passed through unchanged.
        AcceptTermsAndConditionsDialog.newInstance(credentials, nextAction, true).show(getChildFragmentManager(), AcceptTermsAndConditionsDialog.DIALOG_TAG);
    }

    @Override
    public void setPrimaryButton(boolean enabled) {
        setPrimaryButtonEnabled(enabled);
    }

    @Override
    public boolean shouldCheckTermsAndCondition() {
        // Always true, so the terms check is requested for every login from this dialog.
        return true;
    }

    /**
     * Implemented by the host that shows this dialog; login success, switching to signup and
     * cancel are reported here.
     */
    public interface Delegate {
        void navigateToSignup(String emailAddress);
        void onUserEmailLogin();
        void onLoginCancelled();
    }
}
