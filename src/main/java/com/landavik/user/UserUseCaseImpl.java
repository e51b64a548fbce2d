/*
 * Holds the app's notion of the active user, which is the registered user when logged in and the
 * anonymous user otherwise, storing both in UserRepository and the active credentials in
 * AppRepository. Logged-in status is not a stored flag: it is recomputed by comparing the stored
 * credentials' username with the registered user's email. Every switch of active user goes through
 * setActiveUser, which clears guest contact info when not logged in, rewrites credentials from the
 * user and emits the user on a replaying stream. Users are fetched or created through ClientApi,
 * and serialized user files are migrated by refetching each user from the server and deleting the
 * files only when an active user results.
 */
package com.landavik.user;

import com.landavik.api.LandavikApiClientHelper;
import com.landavik.api.entity.UserResponseModel;
import com.landavik.application.AppRepository;
import com.landavik.application.BasicCredentials;
import com.landavik.application.TokenCredentials;
import com.landavik.application.UserCredentials;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.TripContactInfo;
import com.landavik.error.Inform;
import com.landavik.network.ClientApi;
import com.landavik.nullability.Nullability;
import com.landavik.realm.migration.SerializedUserMigrationHandler;
import com.landavik.realm.migration.UserNewModel;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.processors.BehaviorProcessor;

import javax.annotation.Nonnull;

import timber.log.Timber;

public class UserUseCaseImpl implements UserUseCase {

  @Nonnull
  private final UserRepository userRepository;
  @Nonnull
  private final ClientApi clientApi;
  /**
   * Replays only the most recent user passed to setActiveUser to new subscribers, and is empty
   * until the first one.
   */
  @Nonnull
  private final BehaviorProcessor<UserEntity> activeUserSubject = BehaviorProcessor.create();
  @Nonnull
  private final AppRepository appRepository;
  @Nonnull
  private final SerializedUserMigrationHandler userMigrationHandler;
  @Nonnull
  private final ClientConfigUseCase clientConfigUseCase;

  public UserUseCaseImpl(@Nonnull UserRepository userRepository, @Nonnull ClientApi clientApi,
      @Nonnull AppRepository appRepository, @Nonnull SerializedUserMigrationHandler
      userMigrationHandler, @Nonnull ClientConfigUseCase clientConfigUseCase) {

    this.userRepository = userRepository;
    this.clientApi = clientApi;
    this.appRepository = appRepository;
    this.userMigrationHandler = userMigrationHandler;
    this.clientConfigUseCase = clientConfigUseCase;
  }

  @Override
  public Flowable<UserEntity> getActiveUserStream() {
    UserEntity activeUser = getActiveUser();
    if (activeUser != null) {
      // The stored user is emitted first, so subscribers get a value before any emission;
      // distinctUntilChanged then drops the processor's replayed user when it equals that seed.
      return activeUserSubject.startWith(activeUser).distinctUntilChanged();
    }
    return activeUserSubject;
  }

  @Override
  public Completable refreshActiveUser() {
    // Read when the Completable is built, not when it runs, so the server copy goes to whichever
    // slot was active at call time.
    final boolean isLoggedIn = isLoggedIn();
    return getActiveUserRemote().doOnSuccess(userResponseModel -> {
      final UserEntity serverUser = UserEntity.fromUserResponseModel(userResponseModel);

      if (isLoggedIn) {
        setRegisteredUser(serverUser);
      } else {
        setAnonymousUser(serverUser);
      }

      setActiveUser(serverUser);
    }).ignoreElement();
  }

  @Override
  public Single<UserResponseModel> getActiveUserRemote() {
    final UserCredentials credentials = appRepository.getUserCredentials();
    return clientApi.getUser(credentials.getUsername(), credentials.getPassword(), credentials
        .getLoginToken()).doOnSuccess(userResponseModel -> {
      // Copying the local secrets onto the response lets a UserEntity built from it yield
      // credentials again in getUserCredentials.
      userResponseModel.password = credentials.getPassword();
      userResponseModel.loginToken = credentials.getLoginToken();
    });
  }

  @Override
  public UserEntity getActiveUser() {
    if (isLoggedIn()) {
      return userRepository.getRegisteredUser();
    }
    return userRepository.getAnonymousUser();
  }

  @Override
  public ContactInfo getContactInfo() {
    if (isLoggedIn()) {
      final UserEntity user = userRepository.getRegisteredUser();
      final Phonenumber.PhoneNumber phoneNumber = user.getAvailablePhoneNumber();
      // A logged-in user's contact info is derived from the registered user, while guests use the
      // separately stored contact info.
      return TripContactInfo.create(user.getFirstName(), user.getLastName(), phoneNumber);
    }
    return userRepository.getContactInfo();
  }

  @Override
  public boolean isLoggedIn() {
    // Example: registered user "a@x" with stored credentials for an anonymous random email gives
    // false; a null username also gives false.
    if (!hasRegisteredUser()) {
      return false;
    }

    String registeredUserEmail = appRepository.getUserCredentials().getUsername();
    String userEmail = userRepository.getRegisteredUser().getEmailAddress();
    return registeredUserEmail != null && registeredUserEmail.equals(userEmail);
  }

  @Override
  public boolean hasRegisteredUser() {
    return userRepository.hasRegisteredUser();
  }

  @Override
  public boolean hasAnonymousUser() {
    return userRepository.hasAnonymousUser();
  }

  @Override
  public boolean createAnonymousUser() {
    // Random identity for a throwaway account; createAndGetUser blocks this thread on two network
    // calls, and any exception is logged and turned into a false return.
    final String emailAddress = LandavikApiClientHelper.createRandomEmailAddress();
    final String password = LandavikApiClientHelper.createRandomPassword();
    final String firstName = LandavikApiClientHelper.createRandomUserFirstName();
    final String lastName = LandavikApiClientHelper.createRandomUserLastName();
    final String phoneNumber = LandavikApiClientHelper.createRandomPhoneNumber();
    UserResponseModel userResponseModel = null;
    try {
      userResponseModel = createAndGetUser(emailAddress, password, firstName, lastName,
          phoneNumber);
    } catch (Exception e) {
      Timber.w(e, "Could not create and get anonymous user");
    }
    if (userResponseModel == null) {
      return false;
    }
    // Needed so getUserCredentials can build BasicCredentials from this user in setActiveUser.
    userResponseModel.password = password;
    final UserEntity user = UserEntity.fromUserResponseModel(userResponseModel);

    userRepository.setAnonymousUser(user);
    setActiveUser(user);

    return true;
  }

  @Override
  public UserResponseModel createAndGetUser(@Nonnull String emailAddress,
      @Nonnull String password, String firstName, String lastName, String phone) {

    final Completable createUserCompletable = clientApi.createUser(emailAddress, password,
        firstName, lastName, phone);
    final Single<UserResponseModel> getUserSingle = clientApi.getUser(emailAddress,
        password, null);

    // andThen subscribes to getUser only after createUser completes; blockingGet waits and
    // rethrows an error from either call.
    return createUserCompletable.andThen(getUserSingle)
        .blockingGet();
  }

  @Override
  public void setLoggedInUser(UserEntity user) {
    // Storing the registered user first means isLoggedIn inside setActiveUser compares this user's
    // email with the credentials that are still stored, since they are rewritten only afterwards.
    setRegisteredUser(user);
    setActiveUser(user);
  }

  @Override
  public void setRegisteredUser(UserEntity user) {
    userRepository.setRegisteredUser(user);
  }

  @Override
  public void setAnonymousUser(UserEntity user) {
    userRepository.setAnonymousUser(user);
  }

  @Override
  public void updateContactInfo(@Nonnull ContactInfo contactInfo) {
    if (isLoggedIn()) {
      UserEntity currentUser = userRepository.getRegisteredUser();
      // The action runs on getActiveUser(), the registered user here; currentUser decides the
      // phone slot, replacing an existing mobile number or otherwise filling the unverified
      // number.
      updateActiveUser((UserEntity user) -> {
        user.setFirstName(contactInfo.getFirstName());
        user.setLastName(contactInfo.getLastName());
        if (currentUser.getMobilePhoneNumber() != null) {
          user.setMobilePhoneNumber(contactInfo.getPhoneNumber());
        } else {
          user.setUnverifiedPhoneNumber(contactInfo.getPhoneNumber());
        }
      });
    } else {
      // Guests keep contact info apart from the anonymous user record.
      userRepository.setContactInfo(contactInfo);
    }
  }

  @Override
  public void updateActiveUser(@Nonnull UpdateUserAction action) {
    final UserEntity user = getActiveUser();

    action.update(user);

    // isLoggedIn is checked after the action runs, so the slot written depends on the state at
    // that point.
    if (isLoggedIn()) {
      userRepository.setRegisteredUser(user);
    } else {
      userRepository.setAnonymousUser(user);
    }

    setActiveUser(user);
  }

  @Override
  public void logoutUser() {
    // With anonymous accounts, logout only switches to the anonymous user: setActiveUser stores
    // its credentials, so the username no longer matches the registered email and isLoggedIn turns
    // false while the registered user stays stored. Otherwise the registered user and credentials
    // are deleted and nothing is emitted.
    if (clientConfigUseCase.getClientConfig().isAnonymousAccountsEnabled()) {
      setActiveUser(userRepository.getAnonymousUser());
    } else {
      removeActiveUser(userRepository.getRegisteredUser());
    }
  }

  private void removeActiveUser(UserEntity user) {
    appRepository.removeRegisteredUserId(user.getId());
    appRepository.removeUserCredentials();
    userRepository.removeRegisteredUser();
  }

  @Override
  public void postServerUserUpdate() {
    // Fire-and-forget: the result and any error are discarded and the subscription is not kept.
    clientApi.updateUser(getActiveUser()).subscribe(Inform::noOp, Inform::ignoreError);
  }

  protected void setActiveUser(UserEntity user) {
    // Judged against the credentials before they are replaced below. A null user only triggers
    // this clearing, with no credential change or emission.
    if (!isLoggedIn()) {
      userRepository.setContactInfo(ContactInfo.EMPTY);
    }
    if (user != null) {
      appRepository.updateUserCredentials(getUserCredentials(user));
      activeUserSubject.onNext(user);
    }
  }

  @Override
  public boolean attemptSerializedUserMigration() {
    // A serialized anonymous user is required; its server copy becomes the active user, and the
    // logged-in user is fetched only when it has a different id. Any early false leaves the
    // serialized files in place.
    if (!userMigrationHandler.hasUserFile()) {
      return false;
    }

    UserNewModel serializedAnonymousUser = userMigrationHandler.getAnonymousUser();
    UserNewModel serializedLoggedInUser = userMigrationHandler.getLoggedInUser();

    if (serializedAnonymousUser == null) {
      return false;
    }

    UserEntity remoteAnonymousUser = getRemoteUserBlocking(getUserCredentials
        (serializedAnonymousUser));

    if (remoteAnonymousUser == null) {
      return false;
    }
    userRepository.setAnonymousUser(remoteAnonymousUser);
    setActiveUser(remoteAnonymousUser);

    if (serializedLoggedInUser != null && !serializedAnonymousUser.getId().equals(
        serializedLoggedInUser.getId())) {
      UserEntity remoteLoggedInUser = getRemoteUserBlocking(getUserCredentials
          (serializedLoggedInUser));
      if (remoteLoggedInUser != null) {
        setLoggedInUser(remoteLoggedInUser);
      }
    }
    // Both files are removed only if an active user exists at this point.
    if (getActiveUser() == null) {
      return false;
    }
    //Both active users are accounted for, so we remove the serialized user files.
    userMigrationHandler.removeSerializedAnonymousUserFiles();
    userMigrationHandler.removeSerializedRegisteredUserFiles();
    return true;
  }

  @Override
  public boolean attemptSerializedRegisteredUserMigration() {
    // Unlike the full migration, this succeeds whenever some active user exists, even if the
    // serialized logged-in user is absent or its fetch failed, and it deletes only the
    // registered-user files.
    if (!userMigrationHandler.hasUserFile()) {
      return false;
    }
    UserNewModel serializedLoggedInUser = userMigrationHandler.getLoggedInUser();
    if (serializedLoggedInUser != null) {
      UserEntity remoteLoggedInUser = getRemoteUserBlocking(getUserCredentials
          (serializedLoggedInUser));
      if (remoteLoggedInUser != null) {
        setLoggedInUser(remoteLoggedInUser);
      }
    }

    if (getActiveUser() == null) {
      return false;
    }
    //Active user is accounted for, so we remove serialized registered users file.
    userMigrationHandler.removeSerializedRegisteredUserFiles();
    return true;
  }

  /**
   * Network or other errors are logged and mapped to null; on success the local password and token
   * are copied onto the response before conversion.
   */
  private UserEntity getRemoteUserBlocking(UserCredentials credentials) {
    UserResponseModel remoteUserModel = null;
    try {
      remoteUserModel = clientApi.getUser(credentials.getUsername(), credentials.getPassword(),
          credentials.getLoginToken()).blockingGet();
    } catch (Exception e) {
      Timber.w(e, "Could not get remote user with username: " + credentials.getUsername());
    }
    if (remoteUserModel == null) {
      return null;
    }
    remoteUserModel.password = credentials.getPassword();
    remoteUserModel.loginToken = credentials.getLoginToken();

    return UserEntity.fromUserResponseModel(remoteUserModel);
  }

  /**
   * Precedence is email plus password, then token, then EMPTY. Example: email "a", empty password
   * and token "t" give TokenCredentials("a", "t"); a null user gives EMPTY.
   */
  private UserCredentials getUserCredentials(UserEntity user) {
    if (user == null) {
      return UserCredentials.EMPTY;
    }
    final String emailAddress = user.getEmailAddress();
    final String password = user.getPassword();
    final String loginToken = user.getLoginToken();

    if (!Nullability.isEmpty(emailAddress) && !Nullability.isEmpty(password)) {
      return BasicCredentials.create(emailAddress, password);
    }
    if (!Nullability.isEmpty(loginToken)) {
      return TokenCredentials.create(emailAddress, loginToken);
    }
    return UserCredentials.EMPTY;
  }

  /**
   * Copies the fields into a temporary UserEntity so serialized users follow the same credential
   * precedence.
   */
  private UserCredentials getUserCredentials(UserNewModel user) {
    UserEntity convertedUser = new UserEntity();

    convertedUser.setEmailAddress(user.getEmailAddress());
    convertedUser.setPassword(user.getPassword());
    convertedUser.setLoginToken(user.getLoginToken());

    return getUserCredentials(convertedUser);
  }
}
