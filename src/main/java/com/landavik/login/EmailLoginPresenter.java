/*
 * Drives an email-first sign-in screen: the user types an email, the presenter asks LoginUseCase
 * whether it has an account, and then either switches the screen to its password (login) state or
 * hands the email to registration. In login state the primary button checks the account again and
 * then sends the login, with or without a terms check depending on the view. Email and password
 * arrive through the input-field text watcher callbacks. init attaches the view and stop detaches
 * it, swapping in a no-op view and cancelling pending requests, so results that arrive later reach
 * nothing.
 */
package com.landavik.login;

import android.text.Editable;

import com.landavik.AcceptTermsAndConditionsDialog;
import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.application.BasicCredentials;
import com.landavik.application.UserCredentials;
import com.landavik.customviews.LandavikInputField;
import com.landavik.legacy.validators.EmailValidator;
import com.landavik.user.NotAcceptedUserTermsException;
import com.landavik.user.login.InvalidCredentialsException;
import com.landavik.user.login.InvalidUsernameException;
import com.landavik.user.login.LoginUseCase;
import com.landavik.user.login.UserIDType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

public class EmailLoginPresenter implements LandavikInputField.InputFieldTextWatcher, AcceptTermsAndConditionsDialog.Delegate {

	private final LoginUseCase loginUseCase;
	private final EmailValidator emailValidator;

	/**
	 * Both start already disposed so the isDisposed guards let the first request through; while a
	 * request is pending its handle is live and further taps are ignored.
	 */
	private Disposable validationDisposable = Disposables.disposed();
	private Disposable loginDisposable = Disposables.disposed();

	/**
	 * Never null: before init and after stop it holds the no-op view, so callbacks arriving then
	 * call empty methods instead of a detached screen.
	 */
	@Nonnull
	private View view = EMPTY_VIEW_INSTANCE;

	private String email;
	private String password;

	/**
	 * True once the email is taken as belonging to an account (via setEmail or a found user); it
	 * picks the primary button's branch and is cleared only by resetEmail.
	 */
	private boolean isLoginState;

	@Inject
	EmailLoginPresenter(LoginUseCase loginUseCase, EmailValidator emailValidator) {
		this.loginUseCase = loginUseCase;
		this.emailValidator = emailValidator;
	}

	public void init(@Nonnull View view) {
		this.view = view;
	}

	/**
	 * Detaches the view first, then cancels both requests and stores disposed handles, so the
	 * guards accept new requests if init is called again.
	 */
	public void stop() {
		this.view = EMPTY_VIEW_INSTANCE;
		validationDisposable.dispose();
		validationDisposable = Disposables.disposed();
		loginDisposable.dispose();
		loginDisposable = Disposables.disposed();
	}

	/**
	 * Enters login state directly without the first existence check; the email is still validated
	 * and checked again on the next primary tap.
	 */
	public void setEmail(String email) {
		isLoginState = true;
		this.email = email;
	}

	public boolean isEmailValidated() {
		return isLoginState;
	}

	public void resetEmail() {
		isLoginState = false;
	}

	/**
	 * Example: with an unknown email the first tap ends in sendToRegisterFlow; with a known one it
	 * shows login state, and the next tap goes through revalidateUserExists to the login request.
	 */
	public void onPrimaryButtonClicked() {
		if (isLoginState) {
			revalidateUserExists();
		} else {
			validateUserExists();
		}
	}

	public void onButtonForgotPasswordClicked() {
		AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.LOGIN_FORGOT_TAP);
		if (validateEmail()) {
			view.showForgotPasswordDialog(email);
		}
	}

	private void validateUserExists() {
		// Inputs are disabled while the check runs and re-enabled by the result handler, except
		// when no account exists and the view is sent to registration.
		if (validateEmail() && validationDisposable.isDisposed()) {
			view.setInputFieldsEnabled(false);
			validationDisposable = loginUseCase.userExists(email, UserIDType.EMAIL)
					.observeOn(AndroidSchedulers.mainThread()).subscribe(
							this::onValidateUserExistsResponse,
							this::onUserExistsError
					);
		}
	}

	/**
	 * Same check as validateUserExists, but a positive answer continues straight into the login
	 * request, so a login is only sent for an email the check still finds.
	 */
	private void revalidateUserExists() {
		if (validateEmail() && validationDisposable.isDisposed()) {
			view.setInputFieldsEnabled(false);
			validationDisposable = loginUseCase.userExists(email, UserIDType.EMAIL)
					.observeOn(AndroidSchedulers.mainThread()).subscribe(
							this::onRevalidateUserExistsResponse,
							this::onUserExistsError
					);
		}
	}

	private void onValidateUserExistsResponse(boolean isUserExists) {
		if (isUserExists) {
			AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.LOGIN_EMAIL_FOUND);
			isLoginState = true;
			view.setInputFieldsEnabled(true);
			view.showLoginState();
		} else {
			view.sendToRegisterFlow(email);
		}
	}

	/**
	 * Inputs stay disabled on success because sendRequestUserLogin either keeps them disabled for
	 * the login request or re-enables them when validation fails.
	 */
	private void onRevalidateUserExistsResponse(boolean isUserExists) {
		if (isUserExists) {
			sendRequestUserLogin();
		} else {
			view.setInputFieldsEnabled(true);
			view.showInvalidUsernameError();
		}
	}

	/**
	 * Every failure of the existence check, whatever its type, is shown as a generic network
	 * error.
	 */
	private void onUserExistsError(final Throwable exceptions) {
		view.showGenericNetworkError();
		view.setInputFieldsEnabled(true);
	}

	private void sendRequestUserLogin() {
		// The single & runs both validators so email and password errors can show together; &&
		// then skips the request while a login is pending, and inputs are re-enabled only when
		// none is pending.
		if (validateEmail() & validatePassword() && loginDisposable.isDisposed()) {
			// When the view asks for terms checking, loginUser is used with its flag false;
			// otherwise the call without terms and conditions is used.
			if (view.shouldCheckTermsAndCondition()) {
				loginDisposable = loginUseCase.loginUser(BasicCredentials.create(email, password), false)
						.observeOn(AndroidSchedulers.mainThread()).subscribe(
								model -> onLoginSuccess(),
								this::onLoginError
						);
			} else {
				loginDisposable = loginUseCase.loginUserWithoutTermsAndConditions(BasicCredentials.create(email, password))
						.observeOn(AndroidSchedulers.mainThread()).subscribe(
								model -> onLoginSuccess(),
								this::onLoginError
						);
			}
		} else if (loginDisposable.isDisposed()) {
			view.setInputFieldsEnabled(true);
		}
	}

	private void onLoginSuccess() {
		view.finishWithOk();
	}

	/**
	 * A NotAcceptedUserTermsException opens the terms dialog with the credentials and URL it
	 * carries; accepting returns through onUserTermsAndConditionsAccepted, which sends the login
	 * again with the current email and password. Inputs are re-enabled for every error type.
	 */
	private void onLoginError(final Throwable throwable) {
		if (throwable instanceof InvalidUsernameException) {
			view.showInvalidUsernameError();
		} else if (throwable instanceof InvalidCredentialsException) {
			view.showInvalidPasswordError();
		} else if (throwable instanceof NotAcceptedUserTermsException) {
			NotAcceptedUserTermsException notAcceptedTermsError = (NotAcceptedUserTermsException) throwable;
			view.showAcceptTermsAndConditionsDialog(notAcceptedTermsError.getCredentials(), notAcceptedTermsError.getTermsUrl());
		} else {
			view.showGenericNetworkError();
		}
		view.setInputFieldsEnabled(true);
	}

	/**
	 * Shows the error itself, so callers get both the check and the message.
	 */
	private boolean validateEmail() {
		if (!emailValidator.textIsValid(email)) {
			view.showEmailValidationError();
			return false;
		}
		return true;
	}

	private boolean validatePassword() {
		if (StringUtils.isEmpty(this.password)) {
			view.showPasswordValidationError();
			return false;
		}
		return true;
	}

	@Override
	public void beforeInputFieldChanged(LandavikInputField inputField, CharSequence charSequence, int start, int count, int after) {
		// Not needed
	}

	@Override
	public void onInputFieldChanged(LandavikInputField inputField, CharSequence charSequence, int start, int before, int count) {
		// Other field ids are ignored; each change replaces the stored value with the field's
		// whole current text.
		switch (inputField.getId()) {
			case R.id.inputEmail:
				this.email = String.valueOf(charSequence);
				break;
			case R.id.inputPassword:
				this.password = String.valueOf(charSequence);
				break;
		}
	}

	@Override
	public void afterInputFieldChanged(LandavikInputField inputField, Editable editable) {
		// Not needed
	}

	@Override
	public void onUserTermsAndConditionsAccepted(UserCredentials credentials) {
		sendRequestUserLogin();
	}

	@Override
	public void onAcceptTermsDialogCancelled() {
		// Not needed
	}

	public interface View {

		boolean shouldCheckTermsAndCondition();

		void finishWithOk();

		void showInvalidUsernameError();

		void showInvalidPasswordError();

		void showAcceptTermsAndConditionsDialog(UserCredentials credentials, String termsUrl);

		void showEmailValidationError();

		void showPasswordValidationError();

		void showLoginState();

		void setInputFieldsEnabled(boolean enabled);

		void sendToRegisterFlow(String email);

		void showGenericNetworkError();

		void showForgotPasswordDialog(String email);

		void setPrimaryButton(boolean isLoginView);
	}

	/**
	 * Detached view: shouldCheckTermsAndCondition returns false and every other method does
	 * nothing.
	 */
	private static View EMPTY_VIEW_INSTANCE = new View() {

		@Override
		public boolean shouldCheckTermsAndCondition() {
			return false;
		}

		@Override
		public void finishWithOk() {
			// Not needed
		}

		@Override
		public void showInvalidUsernameError() {
			// Not needed
		}

		@Override
		public void showInvalidPasswordError() {
			// Not needed
		}

		@Override
		public void showAcceptTermsAndConditionsDialog(UserCredentials credentials, String termsUrl) {
			// Not needed
		}

		@Override
		public void showEmailValidationError() {
			// Not needed
		}

		@Override
		public void showPasswordValidationError() {
			// Not needed
		}

		@Override
		public void showLoginState() {
			// Not needed
		}

		@Override
		public void setInputFieldsEnabled(boolean enabled) {
			// Not needed
		}

		@Override
		public void sendToRegisterFlow(String email) {
			// Not needed
		}

		@Override
		public void showGenericNetworkError() {
			// Not needed
		}

		@Override
		public void showForgotPasswordDialog(String prefilledEmail) {
			// Not needed
		}

		@Override
		public void setPrimaryButton(boolean isLoginView) {
			// Not needed
		}
	};

}
