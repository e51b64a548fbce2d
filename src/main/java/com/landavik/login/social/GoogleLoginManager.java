/*
 * Runs a Google sign-in for SocialLoginActivity and trades the resulting server auth code and
 * account id for a login on the app's server. startSocialConnect shows the loader, signs out of
 * any earlier Google session and then launches the sign-in screen; the activity passes the result
 * back through didGetResultFromSocialLogin. A user cancel finishes the activity, a failed sign-in
 * becomes an IllegalStateException passed to onLoginError, and a success starts the server call,
 * whose subscription invalidate can dispose.
 */
package com.landavik.login.social;

import android.app.Activity;
import android.content.Intent;

import com.landavik.R;
import com.landavik.user.login.LoginUseCase;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import timber.log.Timber;

public class GoogleLoginManager implements SocialLoginManager {
    /**
     * Request code used to launch the Google sign-in screen.
     */
    private static final int GOOGLE_REQUEST_CODE = 0;

    private SocialLoginActivity activity;
    @Nonnull
    private Disposable disposableLogin = Disposables.disposed();
    private LoginUseCase loginUseCase;

    @Override
    public void startSocialConnect(SocialLoginActivity activity, LoginUseCase loginUseCase) {
        this.activity = activity;
        this.loginUseCase = loginUseCase;
        // Asks for email, profile and a server auth code for the client id held in the string
        // resource.
        final GoogleSignInOptions signInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestProfile()
                        .requestServerAuthCode(activity.getString(R.string.google_login_server_client_id))
                        .build();

        activity.showLoading();

        final GoogleSignInClient signInClient = GoogleSignIn.getClient(activity, signInOptions);
        // The sign-in intent is launched in the completion listener, which fires whether sign-out
        // succeeded or failed.
        signInClient
                .signOut()
                .addOnCompleteListener(task -> {
                    Intent signInIntent = signInClient.getSignInIntent();
                    activity.startActivityForResult(signInIntent, GOOGLE_REQUEST_CODE);
                });
    }

    @Override
    public void didGetResultFromSocialLogin(int requestCode, int resultCode, Intent data) {
        // A genuine user cancel ends the flow quietly through cancelLogin instead of showing an
        // error.
        if (userCancelled(resultCode, data)) {
            Timber.d("Google login cancelled!");
            activity.cancelLogin();
            return;
        }

        try {
            final Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            // getResult(ApiException.class) throws ApiException when sign-in failed; both calls
            // read the same completed task.
            final String serverAuthCode = task.getResult(ApiException.class).getServerAuthCode();
            final String id = task.getResult(ApiException.class).getId();

            loginUserOnServer(serverAuthCode, id);
        } catch (ApiException apiException) {
            // Wraps the failure with its status code so onLoginError reports it like any other
            // error.
            activity.onLoginError(new IllegalStateException("Missing valid data for login from Google response. signInResult:failed code=" + apiException.getStatusCode(), apiException));
        }

    }

    @Override
    public void invalidate() {
        disposableLogin.dispose();
    }

    /**
     * True only for RESULT_CANCELED with non-null data whose status extra carries
     * SIGN_IN_CANCELLED; any other result is parsed as a sign-in outcome.
     */
    private boolean userCancelled(int resultCode, @Nullable Intent data) {
        if (Activity.RESULT_CANCELED == resultCode && null != data) {

            Status status = data.getParcelableExtra("googleSignInStatus");
            if (null != status && GoogleSignInStatusCodes.SIGN_IN_CANCELLED == status.getStatusCode()) {
                return true;
            }
        }
        return false;
    }

    private void loginUserOnServer(@Nonnull String serverAuthCode, @Nonnull String id) {
        // Same pattern as the Facebook flow: results go to the main thread and the loader is
        // hidden on any outcome.
        disposableLogin = loginUseCase.loginGoogle(serverAuthCode, id)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(activity::hideLoading)
                .subscribe(activity::onLoginSuccess, activity::onLoginError);
    }
}
