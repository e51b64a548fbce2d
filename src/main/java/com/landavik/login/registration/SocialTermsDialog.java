/*
 * Shows a bottom-sheet dialog that offers one login method (Google, Facebook or email) and a terms
 * message whose highlighted part opens the legal page. The login type given to newInstance is
 * stored in the arguments and read back in initializeView to hide the other two buttons. Google
 * and Facebook taps go through LoginPresenter, which calls back into PresenterView to start
 * SocialLoginActivity for a result. onActivityResult logs analytics and hands a success back to
 * the presenter, which refreshes data and calls finishWithOk. The Delegate set through
 * attachCallbacks receives terms acceptance, account creation, voucher and dismissal events.
 */
package com.landavik.login.registration;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.application.AppConfig;
import com.landavik.content.base.translate.AndroidTranslate;
import com.landavik.content.booking.SearchUseCase;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.error.Inform;
import com.landavik.login.social.SocialLoginActivity;
import com.landavik.login.social.SocialLoginType;
import com.landavik.resource.StringKey;
import com.landavik.tools.WebViewActivity;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserEntity;
import com.landavik.user.UserUseCase;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import timber.log.Timber;

public class SocialTermsDialog extends BottomSheetDialogFragment implements InjectableFragment
{
	/**
	 * Fully qualified class name; it also prefixes the argument key so that key is specific to
	 * this class.
	 */
	public static final String DIALOG_TAG = SocialTermsDialog.class.getName();

	private static final String ARGUMENT_LOGIN = DIALOG_TAG + ".ARGUMENT_SOCIAL_LOGIN";

	// ---------------------------------------------------------------------------------------------
	// region Inject

	@Inject
	LoginPresenter presenter;
	/**
	 * Supplies the legal URL opened by the terms link; it is filled, together with presenter, by
	 * SocialTermsDialog_MembersInjector when accept runs.
	 */
	@Inject
	AppConfig appConfig;

	// endregion

	// ---------------------------------------------------------------------------------------------
	// region Views

	@BindView(R.id.social_login_message) TextView termsMessage;
	/**
	 * Only the button matching the LoginType argument stays visible, because initializeView hides
	 * the other two.
	 */
	@BindView(R.id.login_google_btn) Button googleButton;
	@BindView(R.id.login_facebook_btn) Button facebookButton;
	@BindView(R.id.login_email_btn) Button emailButton;

	// endregion

	// ---------------------------------------------------------------------------------------------
	// region Fields

	public Delegate delegate;

	/**
	 * Login method chosen by the caller; newInstance stores its toString value, which is the
	 * constant's name since no override is shown, and initializeView parses it back.
	 */
	public enum LoginType
	{
		EMAIL,
		GOOGLE,
		FACEBOOK;

		/**
		 * Maps each constant to a fixed code: GOOGLE 1, FACEBOOK 2, EMAIL 3. None of the three
		 * constants reaches the default branch, which reports an error and falls back to 3.
		 */
		public int requestCode()
		{
			switch (this)
			{
				case GOOGLE:
					return 1;
				case FACEBOOK:
					return 2;
				case EMAIL:
					return 3;
				default:
					Inform.ignoreError(new RuntimeException("Should not happen"));
					return 3;
			}
		}
	}

	// endregion

	// ---------------------------------------------------------------------------------------------
	// region Factories

	public static SocialTermsDialog newInstance(LoginType type)
	{
		// The enum goes into the arguments Bundle, which the framework restores when the fragment
		// is recreated; initializeView expects this argument, so the dialog has to be built
		// through this method.
		Bundle arguments = new Bundle();
		arguments.putString(ARGUMENT_LOGIN, type.toString());

		SocialTermsDialog loginInfoDialog = new SocialTermsDialog();
		loginInfoDialog.setArguments(arguments);
		return loginInfoDialog;
	}

	// endregion

	// ---------------------------------------------------------------------------------------------
	// region Static Accessors

	public static void attachCallbacks(@Nonnull Fragment fragment, @Nonnull Object delegate)
	{
		// Fragments of another type and objects that do not implement Delegate are skipped, and
		// delegate keeps its previous value.
		if (!(fragment instanceof SocialTermsDialog))
		{
			return;
		}

		SocialTermsDialog loginInfoDialogFragment = (SocialTermsDialog) fragment;

		if (delegate instanceof Delegate)
		{
			loginInfoDialogFragment.delegate = (Delegate) delegate;
		}
	}

	// endregion

	// ---------------------------------------------------------------------------------------------
	// region Lifecycle

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// Binding goes through SocialTermsDialog_ViewBinding, which also hooks up the Google and
		// Facebook clicks.
		View view = inflater.inflate(R.layout.fragment_social_terms, container, false);
		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// setStyle must run before the dialog is created, which is why the transparent
		// bottom-sheet theme is applied in onCreate.
		setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Views were bound in onCreateView, so initializeView and the span setup can use them
		// here.
		initializeView();

		setTermsAndConditionClickable();

		// The email button has no presenter path: a tap reports acceptance to the delegate and
		// closes the dialog, and closing fires onDismiss.
		emailButton.setOnClickListener((buttonView) -> {
			delegate.didAcceptTermsAndConditions();
			dismiss();
		});
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		super.onDismiss(dialog);

		// delegate is optional here, since attachCallbacks may never have set it.
		if (delegate != null)
		{
			delegate.onDialogDismissed();
		}
	}

	// endregion

	// ---------------------------------------------------------------------------------------------
	// region Logic

	private void setTermsAndConditionClickable()
	{
		// Nests translated strings: the app name fills the highlighted phrase, and that phrase
		// fills the full terms sentence.
		StringKey highlighted = StringKey.fromId(R.string.fullscreen_terms_button_hightlighted, StringKey.fromValue(getString(R.string.app_name)));
		StringKey termsAndConditions = StringKey.fromId(R.string.fullscreen_terms_button, StringKey.fromValue(highlighted.toString(new AndroidTranslate(getContext()))));
		String termsString = termsAndConditions.toString(new AndroidTranslate(getContext()));

		SpannableString termsSpannable = new SpannableString(termsString);

		int startIndex = termsString.indexOf(highlighted.toString(new AndroidTranslate(getContext())));
		int endIndex = startIndex + highlighted.toString(new AndroidTranslate(getContext())).length();

		ClickableSpan termsClickableSpan = new ClickableSpan()
		{
			@Override
			public void onClick(@NonNull View view)
			{
				// Records the tap, then opens the legal URL from AppConfig in WebViewActivity,
				// passing the agreement string.
				AnalyticsManager.track(AnalyticsEventKeys.TCS_TAP);
				String databaseName = getString(R.string.about_end_user_agreement);
				String url = appConfig.getLegalUrl();
				Intent intent = WebViewActivity.getLaunchIntent(getContext(), url, databaseName);
				getContext().startActivity(intent);
			}
		};

		// The bold, clickable and blue spans share one range. The exclusive-exclusive flag keeps
		// them from growing when text is inserted at either edge.
		termsSpannable.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		termsSpannable.setSpan(termsClickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		termsSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bt_text_blue)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		termsMessage.setText(termsSpannable);
		// Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
		termsMessage.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public void initializeView()
	{
		// Parses the name stored by newInstance; valueOf throws for a name that matches no
		// constant.
		LoginType type = LoginType.valueOf(getArguments().getString(ARGUMENT_LOGIN));
		switch (type)
		{
		case GOOGLE:
			facebookButton.setVisibility(View.GONE);
			emailButton.setVisibility(View.GONE);
			break;
		case FACEBOOK:
			googleButton.setVisibility(View.GONE);
			emailButton.setVisibility(View.GONE);
			break;
		case EMAIL:
			facebookButton.setVisibility(View.GONE);
			googleButton.setVisibility(View.GONE);
			break;
		}

	}

	/**
	 * ButterKnife binds this method with a debouncing listener. The presenter answers by calling
	 * PresenterView.requestFacebookSignIn.
	 */
	@OnClick(R.id.login_facebook_btn)
	void didTapLoginFacebook()
	{
		presenter.didTapLoginFacebook();
	}

	@OnClick(R.id.login_google_btn)
	void didTapLoginGoogle()
	{
		presenter.didTapLoginGoogle();
	}

	// endregion

	// ---------------------------------------------------------------------------------------------
	// region Activity Result

	@Override
	public void onStart()
	{
		super.onStart();

		// A new PresenterView is installed each time the dialog starts, so presenter callbacks act
		// on this fragment.
		presenter.setView(new PresenterView());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Without a result Intent, nothing is tracked and no login is processed.
		if (data == null)
		{
			return;
		}

		// The account-status extra chooses between the LOGIN and SIGNUP analytics events. It
		// defaults to false, so a result without the extra counts as a sign-up.
		boolean isExistingAccount = data.getBooleanExtra("USER_ACCOUNT_STATUS", false);

		if (resultCode != Activity.RESULT_OK)
		{
			Timber.d("Cancelled or Failed to get social login");
			// Request codes come from SocialLoginType, the same codes PresenterView uses. On
			// failure, any code other than Google's is logged as facebook.
			if (requestCode == SocialLoginType.GOOGLE.requestCode())
			{
				AnalyticsManager.track(isExistingAccount ? AnalyticsEventKeys.LOGIN_FAIL : AnalyticsEventKeys.SIGNUP_FAIL, "google");
			}
			else
			{
				AnalyticsManager.track(isExistingAccount ? AnalyticsEventKeys.LOGIN_FAIL : AnalyticsEventKeys.SIGNUP_FAIL, "facebook");
			}
			return;
		}

		// On success the event is tracked, and the presenter refreshes data and finishes through
		// PresenterView.finishWithOk. The enclosing class can call the presenter's private
		// onUserLogin because the presenter is nested.
		if (requestCode == SocialLoginType.GOOGLE.requestCode())
		{
			AnalyticsManager.track(isExistingAccount ? AnalyticsEventKeys.LOGIN_SUCCESS : AnalyticsEventKeys.SIGNUP_SUCCESS, "google");
			presenter.onUserLogin(isExistingAccount);
		}

		if (requestCode == SocialLoginType.FACEBOOK.requestCode())
		{
			AnalyticsManager.track(isExistingAccount ? AnalyticsEventKeys.LOGIN_SUCCESS : AnalyticsEventKeys.SIGNUP_SUCCESS, "facebook");
			presenter.onUserLogin(isExistingAccount);
		}
	}

	// endregion

	// ---------------------------------------------------------------------------------------------
	// region Presenter

	private class PresenterView implements LoginPresenter.View
	{
		@Override
		public void requestGoogleSignIn()
		{
			// The provider name goes into an extra, and the result comes back to onActivityResult
			// under the same request code.
			Intent socialLoginIntent = new Intent(getActivity(), SocialLoginActivity.class);
			socialLoginIntent.putExtra(SocialLoginType.intentKey, SocialLoginType.GOOGLE.toString());
			startActivityForResult(socialLoginIntent, SocialLoginType.GOOGLE.requestCode());
		}

		@Override
		public void requestFacebookSignIn()
		{
			Intent socialLoginIntent = new Intent(getActivity(), SocialLoginActivity.class);
			socialLoginIntent.putExtra(SocialLoginType.intentKey, SocialLoginType.FACEBOOK.toString());
			startActivityForResult(socialLoginIntent, SocialLoginType.FACEBOOK.requestCode());
		}

		@Override
		public void finishWithOk(UserEntity activeUser, boolean isExistingAccount )
		{
			// The cast assumes the host is UserRegistrationActivity. A null activity means the
			// fragment is detached; the method then returns without dismissing.
			UserRegistrationActivity userRegistrationActivity = (UserRegistrationActivity) getActivity();
			if (userRegistrationActivity == null)
			{
				return;
			}

			// An existing account continues to the voucher or booking flow, while a new account
			// hands its email to the delegate.
			if (isExistingAccount)
			{
				if (userRegistrationActivity.isVoucherFlow())
				{
					delegate.startAddVoucherFlow();
				}
				else
				{
					// startBookingFlow(false) opens BookingFlowActivity and finishes the host
					// activity.
					userRegistrationActivity.startBookingFlow(false);
				}
			}
			else
			{
				delegate.onCreateAccountSuccess(activeUser.getEmailAddress());
			}

			// dismiss triggers onDismiss, which notifies the delegate through onDialogDismissed.
			dismiss();
		}

		@Override
		public void finishWithCancel()
		{

		}
	}

	/**
	 * Dagger builds this presenter through SocialTermsDialog_LoginPresenter_Factory. It calls back
	 * into the View set by setView, so setView must run before a tap or a result reaches it.
	 */
	public static class LoginPresenter
	{
		TripUseCase tripUseCase;
		SearchUseCase searchUseCase;
		UserUseCase userUseCase;

		@Inject
		LoginPresenter(TripUseCase tripUseCase, SearchUseCase searchUseCase, UserUseCase userUseCase)
		{
			this.tripUseCase = tripUseCase;
			this.searchUseCase = searchUseCase;
			this.userUseCase = userUseCase;
		}

		private View view;

		void setView(View view)
		{
			this.view = view;
		}

		void didTapLoginFacebook()
		{
			view.requestFacebookSignIn();
		}

		void didTapLoginGoogle()
		{
			view.requestGoogleSignIn();
		}

		private void onUserLogin(boolean isExistingAccount)
		{
			// Favorites and trips refresh through subscriptions that discard both their values and
			// their errors, so neither outcome affects the login that follows.
			searchUseCase.fetchFavorites().subscribe(Inform::noOp, Inform::ignoreError);
			tripUseCase.refreshAllTrips().subscribe(Inform::noOp, Inform::ignoreError);

			UserEntity activeUser = userUseCase.getActiveUser();

			view.finishWithOk(activeUser, isExistingAccount);
		}

		public void onSignupCancelled()
		{
			view.finishWithCancel();
		}

		public void onLoginCancelled()
		{
			view.finishWithCancel();
		}

		void didTapEmailLogin()
		{
		}

		/**
		 * Callbacks the presenter makes into the dialog; PresenterView implements them.
		 */
		interface View
		{
			void finishWithOk(UserEntity activeUser, boolean isExistingAccount );

			void finishWithCancel();

			void requestGoogleSignIn();

			void requestFacebookSignIn();
		}
	}

	// endregion

	// ---------------------------------------------------------------------------------------------
	// region Injectable Implementation

	@Override
	public void accept(@Nonnull FragmentInjector visitor)
	{
		// The visitor fills presenter and appConfig, which onStart and the terms link later read.
		visitor.inject(this);
	}

	// endregion

	// ---------------------------------------------------------------------------------------------
	// region Delegate

	public interface Delegate
	{

		/**
		 * Called from the email button when the user accepts the terms.
		 */
		void didAcceptTermsAndConditions();

		void onDialogDismissed();

		/**
		 * Receives the new account's email after a social sign-up.
		 */
		void onCreateAccountSuccess(String strEmail);

		void startAddVoucherFlow();
	}

	// endregion
}
