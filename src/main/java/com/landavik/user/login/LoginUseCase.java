/*
 * Declares the login operations. Existence checks and the Google and Facebook logins report a
 * Single<Boolean>, credential logins return the server's user model with or without a
 * terms-and-conditions check, logout is synchronous, and a password reset is a Completable that
 * only signals completion or error.
 */
package com.landavik.user.login;

import com.landavik.api.entity.UserResponseModel;
import com.landavik.application.UserCredentials;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.annotation.Nonnull;

public interface LoginUseCase {

  Single<Boolean> userExists(@Nonnull String userID, @Nonnull UserIDType userType);

  Single<UserResponseModel> loginUser(@Nonnull UserCredentials credentials,
      boolean checkTermsAndConditions);

  Single<UserResponseModel> loginUserWithoutTermsAndConditions(@Nonnull UserCredentials
      credentials);

  Single<Boolean> loginGoogle(@Nonnull String googleId, String token);

  Single<Boolean> loginFacebook(@Nonnull String facebookId);

  void logoutUser();

  Completable resetPassword(String userMail);

}
