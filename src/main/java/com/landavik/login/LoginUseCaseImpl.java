package com.landavik.login;

import com.landavik.api.entity.UserResponseModel;
import com.landavik.application.UserCredentials;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.network.ClientApi;
import com.landavik.user.NotAcceptedUserTermsException;
import com.landavik.user.UserEntity;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;
import com.landavik.user.login.LoginUseCase;
import com.landavik.user.login.UserIDType;
import com.landavik.user.login.UserNotConnectedException;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.annotation.Nonnull;

/**
 * Logs users in through ClientApi and stores the logged-in user. Social logins create the account
 * when the server does not know it yet.
 */
public class LoginUseCaseImpl implements LoginUseCase {

    @Nonnull
    private final ClientApi api;
    @Nonnull
    private final UserRepository userRepository;
    @Nonnull
    private final ClientConfigUseCase clientConfigUseCase;
    @Nonnull
    private final UserUseCase userUseCase;

    public LoginUseCaseImpl(@Nonnull ClientApi api,
                            @Nonnull UserRepository userRepository,
                            @Nonnull ClientConfigUseCase clientConfigUseCase,
                            @Nonnull UserUseCase userUseCase) {
        this.api = api;
        this.userRepository = userRepository;
        this.clientConfigUseCase = clientConfigUseCase;
        this.userUseCase = userUseCase;
    }

    @Override
    public Single<Boolean> userExists(@Nonnull String userID, @Nonnull UserIDType userType) {
        return api.userExists(userID, userType);
    }

    /**
     * The terms are always checked here, whatever the flag: the callers that expect
     * NotAcceptedUserTermsException pass false. Only loginUserWithoutTermsAndConditions skips the
     * check. The user is stored only once the terms are accepted.
     */
    @Override
    public Single<UserResponseModel> loginUser(@Nonnull UserCredentials credentials, boolean checkTermsAndConditions) {
        // The terms are fetched only after getUser succeeds. An error from either call ends the
        // Single before doOnSuccess.
        return api.getUser(credentials.getUsername(), credentials.getPassword(), credentials.getLoginToken())
                .flatMap(model -> api.getTermsAndConditions(credentials).map(terms -> {
                    if (!terms.hasAccepted) {
                        throw new NotAcceptedUserTermsException(credentials, terms.url);
                    }
                    return model;
                }))
                .doOnSuccess(model -> setLoggedInUser(model, credentials));
    }

    @Override
    public Single<UserResponseModel> loginUserWithoutTermsAndConditions(@Nonnull UserCredentials credentials) {
        // Stores the user on success without fetching the terms at all.
        return api.getUser(credentials.getUsername(), credentials.getPassword(), credentials.getLoginToken())
                .doOnSuccess(model -> setLoggedInUser(model, credentials));
    }

    /**
     * GoogleLoginManager passes the server auth code first; that code is what the server takes.
     */
    @Override
    public Single<Boolean> loginGoogle(@Nonnull String serverAuthCode, String googleId) {
        // Single.defer makes the choice at subscription time. The anonymous-account check
        // therefore reflects config and repository state when the login has failed, not when this
        // method is called.
        return loginSocial(api.loginGoogle(serverAuthCode), Single.defer(() -> canConvertAnonymousAccount()
                ? api.createUserGoogleFromAnonymousAccount(serverAuthCode)
                : api.createUserGoogle(serverAuthCode)));
    }

    @Override
    public Single<Boolean> loginFacebook(@Nonnull String accessToken) {
        // Same deferral as loginGoogle. The one access token serves both the login and the account
        // creation.
        return loginSocial(api.loginFacebook(accessToken), Single.defer(() -> canConvertAnonymousAccount()
                ? api.createUserFacebookFromAnonymousAccount(accessToken)
                : api.createUserFacebook(accessToken)));
    }

    @Override
    public void logoutUser() {
        userUseCase.logoutUser();
    }

    @Override
    public Completable resetPassword(String userMail) {
        return api.resetPassword(userMail);
    }

    /**
     * Emits true when an existing account logged in, false when a new account was created first.
     * The user accepted the terms before signing in, so a new account accepts them before its login.
     */
    private Single<Boolean> loginSocial(Single<UserCredentials> login, Single<UserCredentials> createAccount) {
        // Only UserNotConnectedException leads to account creation. Every other error, including
        // NotAcceptedUserTermsException from loginUser, passes through unchanged. Errors from the
        // creation path are not caught again.
        return login.flatMap(credentials -> loginUser(credentials, false).map(model -> true))
                .onErrorResumeNext((Throwable e) -> e instanceof UserNotConnectedException
                        ? createAccount.flatMap(credentials -> api.acceptTermsAndConditions(credentials)
                                .andThen(loginUser(credentials, false)).map(model -> false))
                        : Single.error(e));
    }

    /**
     * The anonymous account is turned into the new account only when anonymous accounts are in use.
     */
    private boolean canConvertAnonymousAccount() {
        // Both must hold. hasAnonymousUser is not asked when anonymous accounts are disabled.
        return clientConfigUseCase.getClientConfig().isAnonymousAccountsEnabled() && userRepository.hasAnonymousUser();
    }

    private void setLoggedInUser(UserResponseModel model, UserCredentials credentials) {
        // The response does not carry them, and the stored credentials are built from the user.
        model.password = credentials.getPassword();
        // This mutates the model that the Single then emits, so subscribers also receive it with
        // password and login token set.
        model.loginToken = credentials.getLoginToken();
        userUseCase.setLoggedInUser(UserEntity.fromUserResponseModel(model));
    }
}
