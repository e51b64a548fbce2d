/*
 * Hosts a social sign-in: the intent's type extra selects a Google or Facebook SocialLoginManager,
 * which drives the provider flow and calls back into the public methods here. Success finishes
 * with RESULT_OK and a boolean account-status extra, while other errors show a toast and finish
 * with RESULT_CANCELED. A NotAcceptedUserTermsException opens a terms dialog outside the
 * registration flow, and inside it accepts terms through the API directly; both paths then log in
 * with the returned credentials. The terms and login disposables are released in onDestroy, and
 * the manager's in finish.
 */
package com.landavik.login.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.landavik.AcceptTermsAndConditionsDialog;
import com.landavik.R;
import com.landavik.application.UserCredentials;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.di.DependencyInjector;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.components.ActivityComponent;
import com.landavik.error.Inform;
import com.landavik.loader.LoaderViewManager;
import com.landavik.network.ClientApi;
import com.landavik.user.NotAcceptedUserTermsException;
import com.landavik.user.login.LoginUseCase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.inject.Inject;

import timber.log.Timber;

public class SocialLoginActivity extends AppCompatActivity implements AcceptTermsAndConditionsDialog.Delegate {
    /**
     * Extra key for the boolean returned to the caller on success.
     */
    public final static String USER_ACCOUNT_STATUS = "USER_ACCOUNT_STATUS";
    /**
     * Boolean extra choosing how unaccepted terms are handled in onLoginError; defaults to false.
     */
    public final static String ARGUMENT_REGISTRATION_FLOW = "ARGUMENT_REGISTRATION_FLOW";
    private ActivityComponent activityComponent;
    @Inject
    LoginUseCase loginUseCase;
    @Inject
    ClientApi clientApi;
    private SocialLoginManager manager;
    private SocialLoginType type;
    private boolean fromRegistrationFlow;
    private Disposable loginUserCredentialsDisposable = Disposables.disposed();
    private Disposable updateTermsDisposable = Disposables.disposed();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before super.onCreate, which restores fragments and so calls onAttachFragment,
        // where activityComponent is needed.
        activityComponent = DependencyInjector.createActivityComponent(this);
        activityComponent.inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_braintree_payment_activity);

        // Zero for both arguments turns off the opening transition animation.
        overridePendingTransition(0, 0);

        fromRegistrationFlow = getIntent().getBooleanExtra(ARGUMENT_REGISTRATION_FLOW, false);

        final String typeString = getIntent().getStringExtra(SocialLoginType.intentKey);
        // A missing extra throws here; an unknown name makes valueOf throw
        // IllegalArgumentException as well.
        if (null == typeString) {
            throw new IllegalArgumentException("Missing 'type' parameter in intent (should be GOOGLE or FACEBOOK)");
        }

        type = SocialLoginType.valueOf(typeString);

        switch (type) {
            case GOOGLE:
                manager = new GoogleLoginManager();
                break;
            case FACEBOOK:
                manager = new FacebookLoginManager();
                break;
        }

        // Starts the provider flow on every onCreate, including after the activity is re-created.
        manager.startSocialConnect(this, loginUseCase);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != manager) {
            manager.didGetResultFromSocialLogin(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Injection runs before super.onAttachFragment so the fragment's fields are set early; the
        // terms dialog's callbacks reach this activity as its Delegate.
        FragmentInjectionHelper.inject(fragment, activityComponent);
        super.onAttachFragment(fragment);
        // Attach the fragment to the activity delegate
        BaseDialogFragment.attachCallbacks(fragment, this);
    }

    @Override
    public void finish() {
        super.finish();
        if (null != manager) {
            // Disposes the manager's pending server login when the activity finishes.
            manager.invalidate();
        }
        overridePendingTransition(0, R.anim.fragment_fade_out);
    }

    @Override
    protected void onDestroy() {
        activityComponent = null;
        updateTermsDisposable.dispose();
        loginUserCredentialsDisposable.dispose();
        super.onDestroy();
    }

    public void showLoading() {
        // Shows the loader over the window's content root.
        LoaderViewManager.show(findViewById(android.R.id.content));
    }

    public void hideLoading() {
        LoaderViewManager.hide();
    }

    public void onLoginSuccess(boolean userStatus) {
        finishWithUserAccoutStatus(userStatus);
    }

    public void onLoginError(Throwable e) {
        if (e instanceof NotAcceptedUserTermsException) {
            NotAcceptedUserTermsException termsException = (NotAcceptedUserTermsException) e;
            UserCredentials credentials = termsException.getCredentials();

            if (!fromRegistrationFlow) {
                AcceptTermsAndConditionsDialog.newInstance(credentials, termsException.getTermsUrl(), true)
                        .show(getSupportFragmentManager(), AcceptTermsAndConditionsDialog.DIALOG_TAG);
            } else {
                // toSingleDefault emits the credentials once the accept call completes, and those
                // go to login; if the call fails, onLoginError sees a non-terms error, shows a
                // toast and cancels.
                updateTermsDisposable = clientApi.acceptTermsAndConditions(credentials).toSingleDefault(credentials).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(this::onUserTermsAcceptedForExistingUser, this::onLoginError);
            }
            return;
        }
        final String errorMessage = getString(R.string.error_api_other);

        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        Timber.w(e, errorMessage);

        // Every error other than the terms case ends the activity with RESULT_CANCELED.
        cancelLogin();
    }

    private void onUserTermsAcceptedForExistingUser(UserCredentials credentials) {
        loginUser(credentials);
    }

    private void finishWithUserAccoutStatus(Boolean userStatus) {
        Intent returnIntent = new Intent();
        // The account status is returned under USER_ACCOUNT_STATUS with RESULT_OK.
        returnIntent.putExtra(USER_ACCOUNT_STATUS, userStatus);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    public void cancelLogin() {
        setResult(Activity.RESULT_CANCELED); // = 0
        finish();
    }

    @Override
    public void onUserTermsAndConditionsAccepted(UserCredentials credentials) {
        loginUser(credentials);
    }

    public void loginUser(UserCredentials credentials) {
        // A finished or never-started subscription counts as disposed, so calls made while a login
        // is still pending are ignored.
        if (loginUserCredentialsDisposable.isDisposed()) {
            loginUserCredentialsDisposable = loginUseCase.loginUser(credentials, false).
                    map(userModel -> true).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onLoginSuccess, this::onLoginError);
        }
    }

    @Override
    public void onAcceptTermsDialogCancelled() {
        // Dismissing the terms dialog ends the activity as a cancelled login.
        cancelLogin();
    }
}
