/*
 * Shows email and password entry for signing in and passes every user action to the injected
 * EmailLoginPresenter. The presenter answers through the EmailLoginPresenter.View methods: it
 * shows errors, locks the inputs or finishes. The presenter is attached in onStart and released in
 * onStop, which limits its callbacks to the started period. Injection happens in accept, before
 * the view exists, and child dialogs get the same injector when they attach. The screen opens at
 * the email step, or at the password step when an address is passed in.
 */
package com.landavik.login.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.AcceptTermsAndConditionsDialog;
import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.application.UserCredentials;
import com.landavik.customviews.LandavikInputField;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.login.EmailLoginPresenter;
import com.landavik.login.SendForgotPasswordDialog;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

/**
 * Full-screen email sign-in of the registration flow, driven by the same presenter as
 * EmailLoginDialog. A signed-in user goes on to the voucher step or to booking.
 */
public class EmailSignInFragment extends Fragment implements InjectableFragment, EmailLoginPresenter.View, UserRegistrationActivity.HandleOnBackPressed {

    /**
     * The full class name. It serves as the back stack name when moving on to registration and as
     * the prefix of the argument key.
     */
    public static final String FRAGMENT_TAG = EmailSignInFragment.class.getName();

    private static final String ARGUMENT_EMAIL = FRAGMENT_TAG + ".ARGUMENT_EMAIL";

    @Inject
    EmailLoginPresenter presenter;

    @BindView(R.id.backButton)
    ImageView backButton;

    @BindView(R.id.inputEmail)
    LandavikInputField inputEmail;

    @BindView(R.id.inputPassword)
    LandavikInputField inputPassword;

    @BindView(R.id.layoutPasswordField)
    View layoutPasswordField;

    @BindView(R.id.buttonForgotPassword)
    View buttonForgotPassword;

    @BindView(R.id.next_button)
    Button nextButton;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private FragmentInjector fragmentInjector;

    /**
     * Sets no arguments, so onViewCreated finds no email and puts the focus on the email field.
     */
    public static EmailSignInFragment newInstance() {
        return new EmailSignInFragment();
    }

    /**
     * For an address already known to have an account: the screen starts at the password.
     */
    public static EmailSignInFragment newInstance(String email) {
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_EMAIL, email);
        EmailSignInFragment fragment = new EmailSignInFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The injector is kept for children that attach later. presenter stays null until this call.
     */
    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        this.fragmentInjector = injector;
        injector.inject(this);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // The child is injected with this fragment's injector before the base class and the terms
        // callbacks handle it.
        FragmentInjectionHelper.inject(childFragment, fragmentInjector);
        super.onAttachFragment(childFragment);
        // Accepting the terms lets the presenter repeat the login.
        AcceptTermsAndConditionsDialog.attachCallbacks(childFragment, presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_sign_in, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the host is a UserRegistrationActivity. The null check covers a
        // fragment that is no longer attached.
        UserRegistrationActivity activity = (UserRegistrationActivity) getContext();
        if (activity != null) {
            activity.attachCallback(this);
        }
        // The presenter is the text watcher for both fields, so every edit reaches it.
        inputEmail.addTextChangedListener(presenter);
        inputPassword.addTextChangedListener(presenter);
        // Any editor action on the password field, such as done on the keyboard, counts as a press
        // of the primary button. Returning true marks the action as handled.
        inputPassword.setOnEditorActionListener((v, actionId, event) -> {
            presenter.onPrimaryButtonClicked();
            return true;
        });
        nextButton.setOnClickListener(v -> presenter.onPrimaryButtonClicked());
        buttonForgotPassword.setOnClickListener(v -> presenter.onButtonForgotPasswordClicked());
        // The arrow goes through the activity's back handling instead of popping here.
        backButton.setOnClickListener(v -> getActivity().onBackPressed());

        // Missing arguments and a missing or empty email all lead to the email step, because
        // StringUtils.isEmpty is true for both null and "". Example: newInstance() focuses the
        // email field, while newInstance with an address fills the field, passes it to the
        // presenter and jumps to the password.
        String email = getArguments() != null ? getArguments().getString(ARGUMENT_EMAIL) : null;
        if (StringUtils.isEmpty(email)) {
            inputEmail.requestTextFocus();
        } else {
            // The field, the presenter and the layout are all updated here, so the screen starts
            // at the password step with the presenter already holding the address.
            inputEmail.setText(email);
            presenter.setEmail(email);
            showLoginState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gives the presenter this view. From now until onStop its callbacks may touch the bound
        // views.
        presenter.init(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The presenter is detached as soon as the fragment stops, so its view callbacks do not
        // reach a stopped screen.
        presenter.stop();
    }

    @Override
    public boolean shouldPopFragment() {
        // Back always pops this screen and logs the cancel before doing so.
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.LOGIN_EMAIL_CANCEL);
        return true;
    }

    @Override
    public boolean shouldCheckTermsAndCondition() {
        // Asks the presenter to check the terms on login. This is what can lead to
        // showAcceptTermsAndConditionsDialog.
        return true;
    }

    @Override
    public void finishWithOk() {
        // Does nothing once the fragment is detached, because the activity decides the next step.
        UserRegistrationActivity activity = (UserRegistrationActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isVoucherFlow()) {
            // Nothing of the sign-in is left to go back to.
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // Added without a back stack entry, so back from the voucher step does not come back
            // here.
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_component, AddVoucherFragment.newInstance(true), AddVoucherFragment.FRAGMENT_TAG)
                    .commit();
        } else {
            activity.startBookingFlow(false);
        }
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
    public void showAcceptTermsAndConditionsDialog(UserCredentials credentials, String termsUrl) {
        // Shown as a child, so onAttachFragment injects it and links its callbacks to the
        // presenter.
        AcceptTermsAndConditionsDialog.newInstance(credentials, termsUrl, true).show(getChildFragmentManager(), AcceptTermsAndConditionsDialog.DIALOG_TAG);
    }

    @Override
    public void showEmailValidationError() {
        inputEmail.showError(getString(R.string.error_email_invalid));
    }

    @Override
    public void showPasswordValidationError() {
        // Puts the password label into the required-field format to build the message.
        inputPassword.showError(getString(R.string.required_field_suffix_format, getString(R.string.login_password)));
    }

    @Override
    public void showLoginState() {
        // Shows the password field, focuses it and relabels the button as sign in. It is called by
        // the presenter and also for a pre-filled email.
        layoutPasswordField.setVisibility(View.VISIBLE);
        inputPassword.requestTextFocus();
        nextButton.setText(R.string.sign_in);
    }

    @Override
    public void setInputFieldsEnabled(boolean enabled) {
        inputEmail.allowTextInput(enabled);
        inputPassword.allowTextInput(enabled);
        nextButton.setEnabled(enabled);
        // The progress bar is visible exactly while the inputs are disabled.
        progressBar.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void sendToRegisterFlow(String email) {
        // Kept on the back stack under FRAGMENT_TAG, so back from registration returns to this
        // screen.
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_component, RegisterUserDetailsFragment.newInstanceWithNoAccountMessage(email))
                .addToBackStack(FRAGMENT_TAG)
                .commit();
    }

    @Override
    public void showGenericNetworkError() {
        Toast.makeText(getContext(), getString(R.string.error_api_other), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showForgotPasswordDialog(String email) {
        // Shown as a child, so onAttachFragment injects it with this fragment's injector.
        SendForgotPasswordDialog.newInstance(email).show(getChildFragmentManager(), SendForgotPasswordDialog.DIALOG_TAG);
    }

    @Override
    public void setPrimaryButton(boolean enabled) {
        // Changes only the button. The fields and the progress bar keep the state set by
        // setInputFieldsEnabled.
        nextButton.setEnabled(enabled);
    }
}
