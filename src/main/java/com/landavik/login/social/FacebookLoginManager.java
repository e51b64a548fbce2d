/*
 * Runs a Facebook sign-in for SocialLoginActivity and exchanges the returned access token for a
 * login on the app's server. startSocialConnect registers a callback, logs out any earlier
 * Facebook session, shows the loader and launches the login; the activity must then route its
 * activity result through didGetResultFromSocialLogin to the CallbackManager, which fires that
 * callback. Success sends the token to LoginUseCase, while cancel and error go straight to the
 * activity. The server call's subscription is kept so invalidate can dispose it.
 */
package com.landavik.login.social;

import android.content.Intent;

import com.landavik.user.login.LoginUseCase;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.Arrays;

import javax.annotation.Nonnull;

import timber.log.Timber;

public class FacebookLoginManager implements SocialLoginManager {
    private static final String FACEBOOK_READ_PERMISSION_PROFILE = "public_profile";
    private static final String FACEBOOK_READ_PERMISSION_EMAIL = "email";

    private SocialLoginActivity activity;
    private CallbackManager callbackManager;

    /**
     * Starts as an already disposed instance, so invalidate works even before any server login has
     * begun.
     */
    @Nonnull
    private Disposable disposableLogin = Disposables.disposed();
    private LoginUseCase loginUseCase;

    @Override
    public void startSocialConnect(SocialLoginActivity activity, LoginUseCase loginUseCase) {
        this.activity = activity;
        this.loginUseCase = loginUseCase;

        final LoginManager loginManager = LoginManager.getInstance();
        // Null until startSocialConnect runs; didGetResultFromSocialLogin depends on it being set
        // first.
        callbackManager = CallbackManager.Factory.create();

        // Prefers the installed Facebook app and falls back to web login when it is unavailable.
        loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                loginUserOnServer(result.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                Timber.d("Facebook login cancelled!");
                activity.cancelLogin();
            }

            @Override
            public void onError(FacebookException error) {
                activity.onLoginError(error);
            }
        });

        // Clears any cached Facebook session so each attempt runs the full Facebook login again.
        loginManager.logOut();
        activity.showLoading();
        loginManager.logInWithReadPermissions(activity, Arrays.asList(FACEBOOK_READ_PERMISSION_EMAIL, FACEBOOK_READ_PERMISSION_PROFILE));
    }

    @Override
    public void didGetResultFromSocialLogin(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void invalidate() {
        disposableLogin.dispose();
    }

    private void loginUserOnServer(@Nonnull String accessToken) {
        disposableLogin = loginUseCase.loginFacebook(accessToken)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    activity.hideLoading();
                })
                .subscribe(activity::onLoginSuccess, activity::onLoginError);
    }

}
