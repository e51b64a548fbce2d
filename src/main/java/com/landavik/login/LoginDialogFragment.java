/*
 * Lets the user sign in by email or through Google or Facebook, and reports the outcome to an
 * optional Delegate. Email login and account creation run as child dialogs in this dialog's child
 * fragment manager while this one is hidden. They call back through the EmailLoginDialog and
 * CreateAccountEntryDialog delegate methods implemented here. Social login runs in
 * SocialLoginActivity and returns through onActivityResult(). Each success path goes to
 * LoginPresenter.onUserLogin(), which starts the refreshes and then calls finishWithOk(); the
 * cancel paths from the child dialogs notify the delegate and dismiss.
 */
package com.landavik.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.booking.SearchUseCase;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.error.Inform;
import com.landavik.login.social.SocialLoginActivity;
import com.landavik.login.social.SocialLoginType;
import com.landavik.payment.PaymentUseCase;
import com.landavik.resource.StringKey;
import com.landavik.trips.TripUseCase;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Sign-in chooser shown inside the app: email login (which leads on to account creation for an
 * unknown address) as child dialogs, or Google/Facebook through SocialLoginActivity. The delegate,
 * if any, hears whether the user logged in.
 */
public class LoginDialogFragment extends StandardDialogFragment implements InjectableFragment,
        EmailLoginDialog.Delegate, CreateAccountEntryDialog.Delegate {

    public static final String DIALOG_TAG = LoginDialogFragment.class.getName();

    @Inject LoginPresenter presenter;

    @BindView(R.id.enter_email_button) Button emailButton;
    @BindView(R.id.login_facebook_btn) Button facebookButton;
    @BindView(R.id.login_google_btn) Button googleButton;

    private Delegate delegate;
    /**
     * Kept from accept() so that child fragments attached later receive the same injector.
     */
    private FragmentInjector fragmentInjector;

    public static LoginDialogFragment newInstance() {
        LoginDialogFragment dialog = new LoginDialogFragment();
        dialog.setArguments(new BundleBuilder().addHeader(R.string.sign_in).build());
        return dialog;
    }

    /**
     * The message is shown as given, as a subheader under the sign-in title.
     */
    public static LoginDialogFragment newInstance(String message) {
        LoginDialogFragment dialog = new LoginDialogFragment();
        dialog.setArguments(new BundleBuilder()
                .addHeader(R.string.sign_in)
                .addSubHeader(StringKey.fromValue(message))
                .build());
        return dialog;
    }

    @Override
    public void accept(@Nonnull FragmentInjector fragmentInjector) {
        // Stored before injecting because onAttachFragment needs it for children, so accept must
        // run before any child attaches.
        this.fragmentInjector = fragmentInjector;
        fragmentInjector.inject(this);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // Children are injected before the base class handles the attach and before their
        // callbacks are wired to this dialog.
        FragmentInjectionHelper.inject(childFragment, fragmentInjector);
        super.onAttachFragment(childFragment);

        // The email login and account creation dialogs report back to this dialog.
        attachCallbacks(childFragment, this);
    }

    @Override
    protected boolean attachCallback(Object callback) {
        if (callback instanceof Delegate) {
            delegate = (Delegate) callback;
            return true;
        }
        return false;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.LOGIN_OPEN);

        // Set here, so onUserLogin() must not run before this dialog's view has been created.
        presenter.setView(this::finishWithOk);

        emailButton.setOnClickListener(v -> {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.LOGIN_EMAIL_TAP);
            // Opened with a null email, unlike navigateToLogin, which passes one on.
            showChildDialog(EmailLoginDialog.newInstance(null), EmailLoginDialog.DIALOG_TAG);
        });
        facebookButton.setOnClickListener(v -> {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.LOGIN_FACEBOOK_TAP);
            startSocialLogin(SocialLoginType.FACEBOOK);
        });
        googleButton.setOnClickListener(v -> {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.LOGIN_GOOGLE_TAP);
            startSocialLogin(SocialLoginType.GOOGLE);
        });
    }

    /**
     * The child is shown in the child fragment manager while this dialog is only hidden, so the
     * child stays attached and reports back here.
     */
    private void showChildDialog(StandardDialogFragment dialog, String tag) {
        dialog.show(getChildFragmentManager(), tag);
        // Errors from the hide animation are ignored, because the child dialog is already shown.
        hideWithAnimation().subscribe(Inform::noOp, Inform::ignoreError);
    }

    private void startSocialLogin(SocialLoginType type) {
        // The login type is sent as its string form under SocialLoginType.intentKey, and the
        // result comes back with that type's request code.
        Intent socialLoginIntent = new Intent(getActivity(), SocialLoginActivity.class);
        socialLoginIntent.putExtra(SocialLoginType.intentKey, type.toString());
        startActivityForResult(socialLoginIntent, type.requestCode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are checked, so results from other activities started from here are
        // ignored.
        boolean socialLogin = requestCode == SocialLoginType.GOOGLE.requestCode() || requestCode == SocialLoginType.FACEBOOK.requestCode();
        // A cancelled or failed social login leaves the chooser open.
        if (socialLogin && resultCode == Activity.RESULT_OK) {
            // Success from either provider takes the same path as an email login.
            presenter.onUserLogin();
        }
    }

    /**
     * Dismisses whether or not a delegate is attached.
     */
    private void finishWithOk() {
        if (delegate != null) {
            delegate.onUserLoggedIn();
        }
        dismiss();
    }

    /**
     * Used when a child dialog is cancelled. This dialog is still hidden at that point, so
     * dismissing closes the whole sign-in flow instead of leaving it open but invisible.
     */
    private void finishWithCancel() {
        if (delegate != null) {
            delegate.onLoginCancelled();
        }
        dismiss();
    }

    @Override
    public void navigateToSignup(String emailAddress) {
        // The entered address is passed on, so account creation starts with it.
        showChildDialog(CreateAccountEntryDialog.newInstance(emailAddress), CreateAccountEntryDialog.DIALOG_TAG);
    }

    @Override
    public void navigateToLogin(String email) {
        showChildDialog(EmailLoginDialog.newInstance(email), EmailLoginDialog.DIALOG_TAG);
    }

    @Override
    public void onUserEmailLogin() {
        // Same path as a successful social login.
        presenter.onUserLogin();
    }

    @Override
    public void onLoginCancelled() {
        finishWithCancel();
    }

    @Override
    public void onSignupCancelled() {
        finishWithCancel();
    }

    @Override
    protected void onButtonClicked(@Nonnull View view, int index) {
        // No dialog buttons; the custom view has its own.
    }

    @Override
    protected void onCancel() {
        // Unlike finishWithCancel, this does not dismiss; it runs when this dialog itself is
        // cancelled, and it also tracks the cancel.
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.LOGIN_CANCEL);
        if (delegate != null) {
            delegate.onLoginCancelled();
        }
    }

    @Override
    protected void onDismiss() {
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    public interface Delegate {
        void onUserLoggedIn();

        void onLoginCancelled();
    }

    /**
     * Refreshes what depends on the user once a login succeeded, then lets the view finish.
     */
    public static class LoginPresenter {
        /**
         * Field-injected; the constructor is empty, so these are set only after construction.
         */
        @Inject PaymentUseCase paymentUseCase;
        @Inject TripUseCase tripUseCase;
        @Inject SearchUseCase searchUseCase;

        /**
         * Set through setView(); the dialog passes its finishWithOk method here.
         */
        private View view;

        @Inject
        LoginPresenter() {
        }

        void setView(View view) {
            this.view = view;
        }

        void onUserLogin() {
            // Fired and forgotten; a failed refresh does not undo the login.
            searchUseCase.fetchFavorites().subscribe(Inform::noOp, Inform::ignoreError);
            tripUseCase.refreshAllTrips().subscribe(Inform::noOp, Inform::ignoreError);
            paymentUseCase.getPayments().subscribe(Inform::noOp, Inform::ignoreError);

            // Called as soon as the refreshes have started, without waiting for them; setView()
            // must have run first.
            view.finishWithOk();
        }

        /**
         * A single-method interface, so the dialog can pass this::finishWithOk.
         */
        interface View {
            void finishWithOk();
        }
    }
}
