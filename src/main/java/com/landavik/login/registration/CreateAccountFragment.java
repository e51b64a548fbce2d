/*
 * Email step of registration: the user types an address, and Next checks whether an account
 * already uses it. CreateAccountPresenter holds the logic and reaches the screen only through its
 * View interface, which PresenterView implements here; the fragment binds the presenter in onStart
 * and stops it in onStop. The presenter learns the email as a text watcher on the input field,
 * checks its format with EmailValidator, then asks LoginUseCase.userExists. A known address leads
 * to AccountExistsFragment and a new one to RegisterUserDetailsFragment, each pushed on the back
 * stack so Back returns to this step.
 */
package com.landavik.login.registration;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.customviews.LandavikInputField;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.legacy.validators.EmailValidator;
import com.landavik.user.login.LoginUseCase;
import com.landavik.user.login.UserIDType;
import com.landavik.util.KeyboardUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class CreateAccountFragment extends Fragment implements InjectableFragment, UserRegistrationActivity.HandleOnBackPressed {

    public static final String FRAGMENT_TAG = CreateAccountFragment.class.getName();

    @Inject
    CreateAccountPresenter presenter;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.email_input_field)
    LandavikInputField inputEmail;

    @BindView(R.id.next_button)
    Button nextButton;

    @BindView(R.id.backButton)
    ImageView backButton;

    /**
     * Adapter that forwards presenter calls to this fragment's widgets and fragment manager.
     */
    PresenterView presenterView = new PresenterView();

    public static CreateAccountFragment newInstance() {
        return new CreateAccountFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_account, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserRegistrationActivity context = (UserRegistrationActivity) getContext();
        if (context != null) {
            // The cast assumes the host is UserRegistrationActivity; any other non-null context
            // throws here.
            context.attachCallback(this);
        }
        // The presenter itself is the watcher, copying each change of the field into its stored
        // email.
        inputEmail.addTextChangedListener(presenter);
        inputEmail.requestTextFocus();
        nextButton.setOnClickListener(v -> presenter.validateUserExists());
        backButton.setOnClickListener(v -> removeFragmentFromView());
        KeyboardUtil.showKeyboard(view);
    }

    private void removeFragmentFromView() {
        // Ignores taps once the fragment is detached or its view is gone.
        if (getActivity() != null && getView() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bind to the presenter as soon as the view is visible.
        presenter.init(presenterView);
        // ADJUST_RESIZE makes the window shrink above the soft keyboard while this step is
        // visible; onStop switches back to a hidden keyboard with no resizing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposes any pending user check, so no result can navigate from a stopped fragment.
        presenter.stop();
        KeyboardUtil.hideKeyboard(getView());
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        injector.inject(this);
    }

    @Override
    public boolean shouldPopFragment() {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.SIGNUP_EMAIL_CANCEL);
        return true;
    }

    private class PresenterView implements CreateAccountPresenter.View {
        @Override
        public void showEmailValidationError() {
            inputEmail.showError(getString(R.string.error_email_invalid));
        }

        @Override
        public void sendToRegisterFlow(String email) {
            if (getFragmentManager() != null) {
                // Back returns to this email step because the transaction is added to the back
                // stack under FRAGMENT_TAG.
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_component, RegisterUserDetailsFragment.newInstanceWithoutRegistration(email))
                        .addToBackStack(FRAGMENT_TAG)
                        .commit();
            }
        }

        @Override
        public void showGenericNetworkError() {
        }

        @Override
        public void setInputFieldsEnabled(boolean enabled) {
            // Only the email field is toggled; the Next button is handled by the progress methods.
            inputEmail.setEnabled(enabled);
        }

        @Override
        public void sendUserToLoginFlow() {
            if (getFragmentManager() != null) {
                // Passes the text currently in the field rather than the presenter's stored copy.
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_component, AccountExistsFragment.newInstance(inputEmail.getInputText()))
                        .addToBackStack(FRAGMENT_TAG)
                        .commit();
            }
        }

        @Override
        public void showProgressBar() {
            // While busy, Next is disabled and its label cleared as the spinner appears;
            // hideProgressBar restores the label from R.string.bt_next and re-enables the button.
            nextButton.setEnabled(false);
            nextButton.setText("");
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideProgressBar() {
            nextButton.setEnabled(true);
            nextButton.setText(getString(R.string.bt_next));
            progressBar.setVisibility(View.GONE);
        }
    }

    public static class CreateAccountPresenter implements LandavikInputField.InputFieldTextWatcher {

        private final EmailValidator emailValidator;
        private final LoginUseCase loginUseCase;
        /**
         * Starts as the no-op view, so presenter calls made before init have no effect.
         */
        public View view = EMPTY_VIEW_INSTANCE;
        /**
         * Disposed means no existence check is running, and starting from a disposed instance lets
         * the first Next tap proceed.
         */
        private Disposable userValidationDisposable = Disposables.disposed();
        /**
         * Stays null until the email field first changes, and validateEmail passes it to the
         * validator as it stands.
         */
        private String email;

        public interface View {

            void showProgressBar();

            void hideProgressBar();

            void showEmailValidationError();

            /**
             * Send user to flow where the user will input registration details.
             *
             * @param email email address of new user
             */
            void sendToRegisterFlow(String email);

            void showGenericNetworkError();

            void setInputFieldsEnabled(boolean enabled);

            void sendUserToLoginFlow();
        }

        @Inject
        CreateAccountPresenter(LoginUseCase loginUseCase, EmailValidator emailValidator) {
            this.emailValidator = emailValidator;
            this.loginUseCase = loginUseCase;
        }

        void init(@Nonnull View view) {
            this.view = view;
        }

        /**
         * Validates the email address and shows an error when it is invalid.
         */
        private boolean validateEmail() {
            // Checks the format only; an invalid address shows the error and sends no network
            // request.
            if (!emailValidator.textIsValid(this.email)) {
                view.showEmailValidationError();
                return false;
            }
            return true;
        }

        public void validateUserExists() {
            if (validateEmail()) {
                // Taps while a check is still running are ignored.
                if (userValidationDisposable.isDisposed()) {
                    view.setInputFieldsEnabled(false);
                    view.showProgressBar();
                    CreateAccountPresenter presenter = this;
                    // The email is read at this call, so edits made while the check runs do not
                    // change the request. doFinally hides the progress on success, error or
                    // dispose, so stop also restores the Next button.
                    userValidationDisposable = loginUseCase.userExists(this.email, UserIDType.EMAIL)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(view::hideProgressBar)
                            .subscribe((exists) -> presenter.onValidateUserExistsResponse(exists), e -> presenter.onUserExistsError(e));
                }
            }
        }

        private void onValidateUserExistsResponse(boolean exists) {
            // true means an account exists and the user goes to AccountExistsFragment; false logs
            // the confirm event and opens the details step with the stored email.
            if (exists) {
                view.sendUserToLoginFlow();
            } else {
                AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.SIGNUP_EMAIL_CONFIRM);
                view.sendToRegisterFlow(this.email);
            }
        }

        private void onUserExistsError(Throwable e) {
            // Re-enables input after a failure so the address can be corrected and tried again;
            // doFinally has already hidden the progress bar.
            view.showGenericNetworkError();
            view.setInputFieldsEnabled(true);
        }

        @Override
        public void onInputFieldChanged(LandavikInputField view, CharSequence charSequence, int start, int before, int count) {
            // Checks the field id, so changes from any other field that uses this watcher are
            // ignored.
            if (view.getId() == R.id.email_input_field) {
                this.email = String.valueOf(charSequence);
            }
        }

        @Override
        public void beforeInputFieldChanged(LandavikInputField view, CharSequence charSequence, int start, int count, int after) {
            // Ignore.
        }

        @Override
        public void afterInputFieldChanged(LandavikInputField view, Editable editable) {
            // Ignore.
        }

        public void stop() {
            // Leaves the disposable disposed, which lets the next validateUserExists start a new
            // check.
            userValidationDisposable.dispose();
        }

        /**
         * Because this field is static, it exists as soon as the class is loaded, before any
         * presenter's view field refers to it.
         */
        private static View EMPTY_VIEW_INSTANCE = new View() {
            @Override
            public void showProgressBar() {
                // Do nothing...
            }

            @Override
            public void hideProgressBar() {
                // Do nothing...
            }

            @Override
            public void showEmailValidationError() {
                // Do nothing...
            }

            @Override
            public void sendToRegisterFlow(String email) {
                // Do nothing...
            }

            @Override
            public void showGenericNetworkError() {
                // Do nothing...
            }

            @Override
            public void setInputFieldsEnabled(boolean enabled) {
                // Do nothing...
            }

            @Override
            public void sendUserToLoginFlow() {
                // Do nothing...
            }
        };
    }
}
