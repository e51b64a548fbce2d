/*
 * Shows the account-creation dialog for an email that has no account yet, with that email
 * prefilled and locked. newInstance stores the email in the arguments; once the view exists the
 * dialog requires a host implementing Delegate and attaches the nested presenter, which reads the
 * email back through getEmail. The create button runs the presenter's validation and then a user
 * update followed by createAnonymousUser; afterwards the dialog either shows phone verification or
 * finishes and tells the delegate the user is logged in. Cancelling, or choosing to change the
 * email, is reported to the delegate instead.
 */
package com.landavik.login;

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
import com.landavik.menu.profile.InputUserDataDialog;
import com.landavik.menu.profile.InputUserDataPresenter;
import com.landavik.menu.profile.RegisterUserView;
import com.landavik.network.ClientApi;
import com.landavik.user.RegisterDuplicateEmailException;
import com.landavik.user.UserEntity;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class EmailRegisterDialog extends InputUserDataDialog implements RegisterUserView {

	public static final String DIALOG_TAG = EmailRegisterDialog.class.getName();
	private static final String ARGUMENT_EMAIL = DIALOG_TAG + ".ARGUMENT_EMAIL";

	@Inject
	EmailRegisterPresenter presenter;

	private Delegate delegate;

	/**
	 * The email is kept in the fragment arguments rather than in a field, so getEmail can still
	 * read it after the dialog is recreated.
	 */
	public static EmailRegisterDialog newInstance(final String email) {
		Bundle arguments = new StandardDialogFragment.BundleBuilder()
				.addPrimaryButton(R.string.create_account_description_title)
				.build();
		arguments.putString(ARGUMENT_EMAIL, email);

		EmailRegisterDialog dialog = new EmailRegisterDialog();
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	protected boolean attachCallback(Object hostingObject) {
		if (hostingObject instanceof Delegate) {
			delegate = (Delegate) hostingObject;
			return true;
		}
		return false;
	}

	@Override
	protected void onButtonClicked(@Nonnull View buttonView, int buttonId) {
		presenter.onCreateButtonClicked();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The delegate is set only by attachCallback when the host implements Delegate; failing
		// here stops later calls from onCancel, finishWithOk or startLoginEmailDialog on a null
		// delegate.
		if (delegate == null) {
			throw new IllegalStateException("Delegate cannot be null");
		}

		presenter.init(this);
	}

	@Override
	protected void onCancel() {
		super.onCancel();
		delegate.onSignupCancelled();
	}

	@Override
	public String getDialogTag() {
		return DIALOG_TAG;
	}

	@Override
	protected InputUserDataPresenter getViewPresenter() {
		return presenter;
	}

	@Override
	protected void onInject(FragmentInjector injector) {
		injector.inject(this);
	}

	/**
	 * Hands the prefilled email back to the login side before dismissing, so the user can choose
	 * another address there.
	 */
	@Override
	public void startLoginEmailDialog() {
		delegate.navigateToLogin(getEmail());
		dismiss();
	}

	@Override
	public String getEmail() {
		return getArguments().getString(ARGUMENT_EMAIL);
	}

	@Override
	public void updatePhoneNumberInputCountryCode(String countryCode) {
		inputPhoneNumber.setCountryCode(countryCode);
	}

	@Override
	public void finishWithOk() {
		super.finishWithOk();
		delegate.onUserLoggedIn();
	}

	public interface Delegate {
		void onUserLoggedIn();

		void onSignupCancelled();

		void navigateToLogin(String email);
	}

	public static class EmailRegisterPresenter extends InputUserDataPresenter {

		private RegisterUserView view;
		Disposable registerUserDisposable = Disposables.disposed();

		@Inject
		public EmailRegisterPresenter(final SupportedCountriesUseCase supportedCountriesUseCase,
									  final EmailValidator emailValidator, final ClientApi clientApi,
									  final UserUseCase userUseCase, final UserRepository userRepository) {
			super(supportedCountriesUseCase, emailValidator, clientApi, userUseCase, userRepository);
		}

		/**
		 * Keeps the view's email as initialEmail as well and locks the email field, so only the
		 * change-email button, which leads back to login, can alter it.
		 */
		void init(final RegisterUserView view) {
			super.init(view);

			AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.LOGIN_CREATE_OPEN);
			this.view = view;
			this.email = view.getEmail();
			this.initialEmail = email;
			view.setEmail(email);
			view.setEmailFieldEnabled(false);
			view.setChangeEmailButtonVisible(true);
		}

		@Override
		public void stop() {
			registerUserDisposable.dispose();
		}

		@Override
		protected void onButtonChangeEmailClicked() {
			view.startLoginEmailDialog();
		}

		void onCreateButtonClicked() {
			validateSendUserRequest();
		}

		private void validateSendUserRequest() {
			if (userInfoIsValid()) {
				sendRegisterUserRequest();
			}
		}

		@Override
        public boolean userInfoIsValid() {
			// The base checks run first and the password check runs whatever their result, so its
			// error appears alongside theirs.
			boolean userInfoIsValid = super.userInfoIsValid();
			if (!passwordValidator.textIsValid(password)) {
				view.showPasswordValidationError();
				userInfoIsValid = false;
			}
			return userInfoIsValid;
		}

		protected void sendRegisterUserRequest() {
			// Only one registration runs at a time. The user is updated on the server, then an
			// anonymous user is created on the main thread; a false result fails the chain with
			// IllegalStateException, which onUpdateUserFailure shows as a generic network error.
			// The loader is hidden on success, error or disposal.
			if (registerUserDisposable.isDisposed()) {
				view.showLoader();
				final UserEntity registerUser = createUpdatedUserEntity();
				registerUserDisposable = clientApi.updateUser(registerUser).observeOn(AndroidSchedulers.mainThread())
						.andThen(Completable.fromAction(() -> {
							if (!userUseCase.createAnonymousUser()) {
								throw new IllegalStateException("Could not create new Anonymous user, app is in illegal state!");
							}
						})).doFinally(view::hideLoader).subscribe(
								() -> onUserRegisteredSuccess(registerUser),
								this::onUpdateUserFailure
						);
			}
		}

		/**
		 * Copies the submitted email, password and names onto the inherited user, marks it
		 * authorized and stores it as the logged-in user before deciding whether the phone needs
		 * verifying.
		 */
		void onUserRegisteredSuccess(final UserEntity registerUser) {
			AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.LOGIN_CREATED, "email");
			user.setEmailAddress(registerUser.getEmailAddress());
			user.setPassword(registerUser.getPassword());
			user.setFirstName(registerUser.getFirstName());
			user.setLastName(registerUser.getLastName());
			user.setIsAuthorized(true);
			userUseCase.setLoggedInUser(user);

			validateShowVerifyNumber();
		}

		void onUpdateUserFailure(final Throwable exceptions) {
			if (exceptions instanceof RegisterDuplicateEmailException) {
				view.showDuplicateEmailRegistrationError();
			} else {
				view.showGenericNetworkError();
			}
		}

		private void validateShowVerifyNumber() {
			// A phone number that differs from its initial value is parsed with the selected
			// country code and sent to verification; otherwise registration ends here.
			if (!phoneNumber.equals(initialPhoneNumber)) {
				view.showVerifyPhoneNumberDialog(PhoneNumbersHelper.parsePhoneNumber(phoneNumber, countryCode));
			} else {
				view.finishWithOk();
			}
		}
	}
}
