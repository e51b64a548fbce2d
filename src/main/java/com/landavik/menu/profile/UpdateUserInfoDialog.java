/*
 * Lets a signed-in user edit their profile in a dialog with a single Save button, with all logic
 * in the nested presenter. The dialog calls presenter.init from onViewCreated, which copies the
 * stored email and password into the inherited presenter fields, remembers them as initial values
 * and fills the form. On save, the presenter validates the input and sends an update request only
 * when email, name or, for password accounts, the password changed. After a successful update, or
 * when nothing changed, it either closes with OK or opens phone verification if the phone number
 * was edited. The loader, field state and errors all go through UpdateUserView.
 */
package com.landavik.menu.profile;

import android.os.Bundle;
import android.view.View;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.content.booking.dialog.SupportedCountriesUseCase;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.legacy.validators.EmailValidator;
import com.landavik.network.ClientApi;
import com.landavik.resource.StringKey;
import com.landavik.user.RegisterDuplicateEmailException;
import com.landavik.user.UserEntity;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

public class UpdateUserInfoDialog extends InputUserDataDialog implements UpdateUserView {

    public static final String DIALOG_TAG = UpdateUserInfoDialog.class.getName();

    @Inject UpdateUserPresenter presenter;

    public static UpdateUserInfoDialog newInstance() {
        final Bundle arguments = new StandardDialogFragment.BundleBuilder()
                .addPrimaryButton(StringKey.fromId(R.string.save))
                .build();
        final UpdateUserInfoDialog instance = new UpdateUserInfoDialog();
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    protected boolean attachCallback(final Object callbackObject) {
        // Accepts no callback object, unlike UserActionsDialog, which attaches a Delegate here.
        return false;
    }

    @Override
    protected void onInject(final FragmentInjector injector) {
        injector.inject(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so the input fields exist when init writes email and
        // password into them.
        presenter.init(this);
        inputEmail.requestTextFocus();
    }

    @Override
    protected void onButtonClicked(@Nonnull final View view, final int index) {
        // The index is ignored because newInstance adds only one button, so every press means
        // save.
        presenter.onSaveUserInfoClicked();
    }

    @Override
    protected InputUserDataPresenter getViewPresenter() {
        return presenter;
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    public boolean onBackPressed() {
        // Dismisses first, then lets the base class decide what the back press returns.
        dismiss();
        return super.onBackPressed();
    }

    @Override
    public void updatePhoneNumberInputCountryCode(final String countryCode) {
        inputPhoneNumber.setCountryCode(countryCode);
    }

    public static class UpdateUserPresenter extends InputUserDataPresenter {

        /**
         * Set once in validateSocialLoginFeatures; when true, the password is neither validated
         * nor treated as a change.
         */
        private boolean usesSocialLogin;

        private UpdateUserView view;

        @Inject
        UpdateUserPresenter(final SupportedCountriesUseCase supportedCountriesUseCase,
                            final EmailValidator emailValidator,
                            final ClientApi clientApi,
                            final UserUseCase userUseCase,
                            final UserRepository userRepository) {
            super(supportedCountriesUseCase, emailValidator, clientApi, userUseCase, userRepository);
        }

        // Disposables
        private Disposable updateUserDisposable = Disposables.disposed();

        /**
         * Private but still reachable from the outer dialog, which calls it once per view
         * creation. The initial values stored here are what initialValuesHasChanged compares
         * against later. The password field starts disabled while the change-password button is
         * shown.
         */
        private void init(final UpdateUserView view) {
            super.init(view);
            this.view = view;

            this.email = user.getEmailAddress();
            this.password = user.getPassword();

            this.initialEmail = email;
            this.initialPassword = password;

            view.setEmail(email);
            view.setEmailFieldEnabled(user.canEditEmail());

            view.setPassword(password);
            view.setPasswordFieldEnabled(false);
            view.setChangePasswordButtonVisible(true);

            validateSocialLoginFeatures();
        }

        @Override
        protected void stop() {
            updateUserDisposable.dispose();
        }

        @Override
        protected void onButtonChangeEmailClicked() {
            view.setEmailFieldEnabled(true);
            view.setChangeEmailButtonVisible(false);
        }

        private void onSaveUserInfoClicked() {
            // Passes the base check whether the phone number differs from its initial value.
            if (userInfoIsValid(differs(initialPhoneNumber, phoneNumber))) {
                validateSendUserRequest();
            }
        }

        private void validateSendUserRequest() {
            // With no tracked field changed, no request is sent and the flow goes straight to the
            // phone check.
            if (initialValuesHasChanged()) {
                sendUpdateUserRequest();
            } else {
                validateShowVerifyNumber();
            }
        }

        @Override
        protected boolean userInfoIsValid() {
            // Adds the password rule on top of the base checks, skipping it for social-login
            // accounts; failures set isValid rather than returning early.
            boolean isValid = super.userInfoIsValid();

            final boolean isPasswordValid = passwordValidator.textIsValid(password);
            if (!usesSocialLogin && !isPasswordValid) {
                view.showPasswordValidationError();
                isValid = false;
            }

            return isValid;
        }

        private void validateShowVerifyNumber() {
            // An unchanged phone closes the dialog with OK; a changed one is parsed against
            // countryCode and sent to verification.
            if (phoneNumber.equals(initialPhoneNumber)) {
                view.finishWithOk();
            } else {
                AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.EDIT_PHONE_NUMBER);
                view.showVerifyPhoneNumberDialog(PhoneNumbersHelper.parsePhoneNumber(phoneNumber, countryCode));
            }
        }

        private boolean initialValuesHasChanged() {
            // There is no early return, so each changed field records its own analytics event.
            // Email and name are compared after trim, the password as is.
            boolean hasChanged = false;

            if (differs(trim(initialEmail), trim(email))) {
                AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.EDIT_EMAIL);
                hasChanged = true;
            }

            if (differs(trim(initialName), trim(name))) {
                AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.EDIT_NAME);
                hasChanged = true;
            }

            if (!usesSocialLogin && differs(initialPassword, password)) {
                AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CHANGE_PASSWORD);
                hasChanged = true;
            }

            return hasChanged;
        }

        private void validateSocialLoginFeatures() {
            final String loginToken = user.getLoginToken();
            // Example: stored password empty and token "abc" makes it social login; a non-empty
            // password keeps it false even with a token. StringUtils.isEmpty treats null as empty.
            if (StringUtils.isEmpty(password) && !StringUtils.isEmpty(loginToken)) {
                usesSocialLogin = true;
            }

            if (usesSocialLogin) {
                view.setPasswordFieldVisible(false);
            }
        }

        private void sendUpdateUserRequest() {
            if (updateUserDisposable.isDisposed()) {
                view.showLoader();

                // Built before the call so the success handler copies exactly the values that were
                // sent.
                final UserEntity updatedUser = createUpdatedUserEntity();

                // Callbacks and hideLoader run on the main thread; doFinally hides the loader on
                // success, error or disposal.
                updateUserDisposable = clientApi
                        .updateUser(updatedUser)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(view::hideLoader)
                        .subscribe(() -> onUpdateUserSuccess(updatedUser),
                                       throwable -> onUpdateUserFailure(throwable));
            }
        }

        private void onUpdateUserSuccess(UserEntity updatedUser) {
            // Copies the five sent fields into the active user before deciding between closing and
            // phone verification.
            userUseCase.updateActiveUser(user -> {
                user.setEmailAddress(updatedUser.getEmailAddress());
                user.setPassword(updatedUser.getPassword());
                user.setLoginToken(updatedUser.getLoginToken());
                user.setFirstName(updatedUser.getFirstName());
                user.setLastName(updatedUser.getLastName());
            });
            validateShowVerifyNumber();
        }

        private void onUpdateUserFailure(Throwable throwable) {
            // A duplicate email gets its own message; every other failure gets the generic network
            // error.
            if (throwable instanceof RegisterDuplicateEmailException) {
                view.showDuplicateEmailRegistrationError();
            } else {
                view.showGenericNetworkError();
            }
        }
    }
}
