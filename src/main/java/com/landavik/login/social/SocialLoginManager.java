/*
 * Contract the activity uses for a provider flow: start it, forward the activity result, then
 * dispose the pending server work.
 */
package com.landavik.login.social;

import android.content.Intent;

import com.landavik.user.login.LoginUseCase;

public interface SocialLoginManager {
    void startSocialConnect(SocialLoginActivity activity, LoginUseCase loginUseCase);

    void didGetResultFromSocialLogin(int requestCode, int resultCode, Intent data);

    void invalidate();
}
