/*
 * Keeps app-wide settings and the user's sign-in state in a private SharedPreferences file, with
 * in-memory caches for the device id and the credentials. getUserCredentials loads credentials
 * from the stored username, password and token on first use and publishes them on a
 * BehaviorProcessor. updateUserCredentials and removeUserCredentials write or clear the stored
 * fields and publish the new value, so userCredentialsStream subscribers see each change. Most
 * other members read or write a single key, with -1 or false as the absent value. The constructor
 * stamps a schema version number into the file before any other method can run.
 */
package com.landavik.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.collection.ArraySet;

import com.landavik.nullability.Nullability;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnegative;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SharedPreferenceAppRepository implements AppRepository {
  private final static String VERSION_NUMBER = "com.landavik.application.APP_REPOSITORY_VERSION_NUMBER";
  private final static String PREFERENCE_FILENAME = "ApplicationPreferences";
  private final static String UNIQUE_DEVICE_ID = "com.landavik.application.UNIQUE_DEVICE_ID";
  private final static String FORCED_PRODUCTION_API = "com.landavik.application.FORCE_PRODUCTION_API";
  private final static String ONBOARDING_SHOWED_FOR_VERSION = "com.landavik.application.ONBOARDING_SHOWED_FOR_VERSION";
  private final static String USER_CREDENTIALS = "com.landavik.application.USER_CREDENTIALS";
  private final static String USERNAME = "com.landavik.application.USERNAME";
  private final static String PASSWORD = "com.landavik.application.PASSWORD";
  private final static String LOGIN_TOKEN = "com.landavik.application.LOGIN_TOKEN";

  private final static String LOGGED_IN_USER_ID = "com.landavik.application.LOGGED_IN_USER_ID";
  private final static String ANONYMOUS_USER_ID = "com.landavik.application.ANONYMOUS_USER_ID";
  private final static String DEFAULT_PAYMENT_ID = "com.landavik.application.DEFAULT_PAYMENT_ID";
  private final static String ACCEPTED_USER_TERMS_CACHE = "com.landavik.application.ACCEPTED_USER_TERMS_CACHE";
  private final static String BOOKING_FLOW_ENTERED_BACKGROUND_TIMESTAMP = "com.landavik.application.BOOKING_FLOW_ENTERED_BACKGROUND_TIMESTAMP";
  private final static String HAS_RATED_APP_ON_PLAYSTORE = "com.landavik.application.HAS_RATED_APP_ON_PLAYSTORE_USERS";

  private final SharedPreferences sharedPreferences;
  private final Context context;
  /**
   * Null until getUniqueDeviceId first runs; after that the id is returned without reading
   * preferences.
   */
  private String uniqueDeviceId;
  /**
   * Identity with EMPTY means "not cached yet", so a user with nothing stored causes a preferences
   * read on every getUserCredentials call.
   */
  @Nonnull private UserCredentials userCredentials = UserCredentials.EMPTY;
  /**
   * Created without a seed value, so a stream subscriber gets nothing until the first get, update
   * or remove publishes, and after that receives the latest value on subscribing.
   */
  private final BehaviorProcessor<UserCredentials> userCredsSubject = BehaviorProcessor.create();

  public SharedPreferenceAppRepository(Context context) {
    this.context = context;
    sharedPreferences = context.getSharedPreferences(PREFERENCE_FILENAME, Context.MODE_PRIVATE);

    migrateIfNecessary();
  }

  @Override
  public String getUniqueDeviceId() {
    // Reads the field once so the null check and the return use the same value.
    String uniqueDeviceId = this.uniqueDeviceId;
    if (uniqueDeviceId != null) {
      return uniqueDeviceId;
    }
    return generateUniqueDeviceId();
  }

  @Nonnull
  @Override
  public UserCredentials getUserCredentials() {
    // Reference comparison: only the shared EMPTY instance counts as uncached.
    if (userCredentials != UserCredentials.EMPTY) {
      return userCredentials;
    } else {
      UserCredentials userCredentials = loadUserCredentials();
      // loadUserCredentials has already published a found value through updateUserCredentials.
      // This publishes that same instance again, which distinctUntilChanged in the stream drops.
      // When nothing is stored, this publishes EMPTY.
      userCredsSubject.onNext(userCredentials);
      return userCredentials;
    }
  }

  @Override
  public Flowable<UserCredentials> userCredentialsStream() {
    // Compares consecutive values with equals, so publishing the same instance twice in a row
    // reaches subscribers once.
    return userCredsSubject.distinctUntilChanged();
  }

  @Override public void updateUserCredentials(UserCredentials userCredentials) {
    this.userCredentials = userCredentials;
    SharedPreferences.Editor editor = sharedPreferences.edit();
    // Presence flag checked by loadUserCredentials; without it the three stored strings are
    // ignored on load.
    editor.putBoolean(USER_CREDENTIALS, true);
    editor.putString(USERNAME, this.userCredentials.getUsername());
    editor.putString(PASSWORD, this.userCredentials.getPassword());
    editor.putString(LOGIN_TOKEN, this.userCredentials.getLoginToken());
    // apply updates the in-memory preferences at once and writes to disk later, so a read right
    // after this already sees the new values.
    editor.apply();
    userCredsSubject.onNext(this.userCredentials);
  }

  @Override public void removeUserCredentials() {
    this.userCredentials = UserCredentials.EMPTY;
    sharedPreferences.edit()
        .remove(USER_CREDENTIALS)
        .remove(USERNAME)
        .remove(PASSWORD)
        .remove(LOGIN_TOKEN)
        .apply();
    userCredsSubject.onNext(UserCredentials.EMPTY);
  }

  @Override public void addUserCacheHasAcceptedUserTerms(String userTerms) {
    // Copy the stored set; the instance returned by SharedPreferences must not be modified
    Set<String> stringSet = new HashSet<>(sharedPreferences.getStringSet(ACCEPTED_USER_TERMS_CACHE, new ArraySet<>()));
    // add returns false when the term is already present, so a duplicate skips the write.
    if (stringSet.add(userTerms)) {
      sharedPreferences.edit().putStringSet(ACCEPTED_USER_TERMS_CACHE, stringSet).apply();
    }
  }

  @Override public int getRegisteredUserId() {
    // -1 means no id is stored; the setters are annotated @Nonnegative, so a real id should not
    // read as -1.
    return sharedPreferences.getInt(LOGGED_IN_USER_ID, -1);
  }

  @Override public int getDefaultPaymentId() {
    return sharedPreferences.getInt(DEFAULT_PAYMENT_ID, -1);
  }

  @Override public int getAnonymousUserId() {
    return sharedPreferences.getInt(ANONYMOUS_USER_ID, -1);
  }

  private String generateUniqueDeviceId() {
    String generatedDeviceId = sharedPreferences.getString(UNIQUE_DEVICE_ID, null);
    // A stored id wins, which keeps the id stable across launches; DeviceIdGenerator is asked only
    // when the key is missing, and both paths store the result and cache it in the field.
    String newUniqueDeviceId = generatedDeviceId == null ? DeviceIdGenerator.getDeviceUniqueId(context) : generatedDeviceId;
    updateUniqueDeviceId(newUniqueDeviceId);
    return newUniqueDeviceId;
  }

  private void updateUniqueDeviceId(String uniqueDeviceId) {
    this.uniqueDeviceId = uniqueDeviceId;
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString(UNIQUE_DEVICE_ID, this.uniqueDeviceId);
    editor.apply();
  }

  @Nonnull
  private UserCredentials loadUserCredentials() {
    boolean hasUserCredentials = sharedPreferences.getBoolean(USER_CREDENTIALS, false);
    if (!hasUserCredentials) {
      return UserCredentials.EMPTY;
    } else {
      UserCredentials userCredentials = from(
          sharedPreferences.getString(USERNAME, null),
          sharedPreferences.getString(PASSWORD, null),
          sharedPreferences.getString(LOGIN_TOKEN, null)
      );
      // Caches the loaded value in the field and publishes it. It also writes the same values back
      // to preferences, with the presence flag still true.
      updateUserCredentials(userCredentials);
      return userCredentials;
    }
  }

  @Nonnull
  private UserCredentials from(
      @Nullable String username,
      @Nullable String password,
      @Nullable String loginToken
  ) {
    // Username plus password gives basic credentials and ignores any token. Otherwise a token
    // gives token credentials, whose username may be null or empty. For example, "ann", "" and
    // "t1" give token credentials for "ann". With no password and no token the result is EMPTY.
    if (!Nullability.isEmpty(username) && !Nullability.isEmpty(password)) {
      return BasicCredentials.create(username, password);
    } else if (!Nullability.isEmpty(loginToken)) {
      return TokenCredentials.create(username, loginToken);
    } else {
      return UserCredentials.EMPTY;
    }
  }

  /**
   * pageKey is used as the raw preference key, so it shares one namespace with the fixed keys
   * above.
   */
  @Override public void setHasSeenOnboardingPage(String pageKey) {
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putBoolean(pageKey, true);
    editor.apply();
  }

  @Override public boolean hasSeenOnBoardingPage(String pageKey) {
    return sharedPreferences.getBoolean(pageKey, false);
  }

  private void setOnboardingVersionShown() {
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString(ONBOARDING_SHOWED_FOR_VERSION, "3.11.3");
    editor.apply();
  }

  private boolean hasSeenOnboardingForVersion() {
    // A missing key reads as "", which never equals the fixed version string written by
    // setOnboardingVersionShown.
    String versionLastOnBoardingShown = sharedPreferences.getString(ONBOARDING_SHOWED_FOR_VERSION, "");
    return versionLastOnBoardingShown.equals("3.11.3");
  }

  @Override public boolean isProductionApiForced() {
    return sharedPreferences.getBoolean(FORCED_PRODUCTION_API, false);
  }

  @Override public boolean hasDefaultPaymentId() {
    // Uses the same -1 absent value as getDefaultPaymentId.
    return sharedPreferences.getInt(DEFAULT_PAYMENT_ID, -1) != -1;
  }

  @Override public boolean userCacheHasAcceptedUserTerms(@Nonnull String userTermsId) {
    // Only reads the returned set, so no copy is needed here.
    return sharedPreferences.getStringSet(ACCEPTED_USER_TERMS_CACHE, new ArraySet<>()).contains(userTermsId);
  }

  @Override public void setUseProductionApi(boolean useProductionApi) {
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putBoolean(FORCED_PRODUCTION_API, useProductionApi);
    editor.apply();
  }

  @Override public void setAnonymousUserId(@Nonnegative int anonymousUserId) {
    sharedPreferences.edit().putInt(ANONYMOUS_USER_ID, anonymousUserId).apply();
  }

  @Override public void setRegisteredUserId(@Nonnegative int registeredUserId) {
    sharedPreferences.edit().putInt(LOGGED_IN_USER_ID, registeredUserId).apply();
  }

  @Override public void removeRegisteredUserId(int userId) {
    // Removes the stored id whatever userId is passed.
    sharedPreferences.edit().remove(LOGGED_IN_USER_ID).apply();
  }

  @Override public void setDefaultPaymentId(int paymentId) {
    sharedPreferences.edit().putInt(DEFAULT_PAYMENT_ID, paymentId).apply();
  }

  @Override public void clearDefaultPayment() {
    sharedPreferences.edit().remove(DEFAULT_PAYMENT_ID).apply();
  }

  @Override public void clearAcceptedUserTermsCache() {
    sharedPreferences.edit().remove(ACCEPTED_USER_TERMS_CACHE).apply();
  }

  @Override public void updateBookingFlowEnteredBackgroundTimestamp() {
    // Milliseconds since boot, counting deep sleep; the count restarts on reboot, so only values
    // from the same boot are comparable.
    long bookingFlowBackgroundTimeStamp = SystemClock.elapsedRealtime();
    sharedPreferences.edit().putLong(BOOKING_FLOW_ENTERED_BACKGROUND_TIMESTAMP, bookingFlowBackgroundTimeStamp).apply();
  }

  @Override public long getBookingFlowEnteredBackgroundTimestamp() {
    // Read-once: the key is removed after reading, so a second call without a new update returns
    // -1.
    long enteredBackgroundTimestamp = sharedPreferences.getLong(BOOKING_FLOW_ENTERED_BACKGROUND_TIMESTAMP, -1L);
    sharedPreferences.edit().remove(BOOKING_FLOW_ENTERED_BACKGROUND_TIMESTAMP).apply();
    return enteredBackgroundTimestamp;
  }

  @Override public void setUserRatedAppOnPlaystore(Integer userId) {
    // Copy the stored set; the instance returned by SharedPreferences must not be modified
    Set<String> usersThatHasRateApp = new HashSet<>(sharedPreferences.getStringSet(HAS_RATED_APP_ON_PLAYSTORE, new HashSet<>()));
    // A null userId is stored as "null". Adding an id already present leaves the set unchanged,
    // but the set is still written.
    usersThatHasRateApp.add(String.valueOf(userId));
    sharedPreferences.edit().putStringSet(HAS_RATED_APP_ON_PLAYSTORE, usersThatHasRateApp).apply();
  }

  @Override public boolean hasUserRatedAppOnPlaystore(Integer userId) {
    Set<String> usersThatHasRateApp = sharedPreferences.getStringSet(HAS_RATED_APP_ON_PLAYSTORE, new HashSet<>());
    return usersThatHasRateApp.contains(String.valueOf(userId));
  }

  private void migrateIfNecessary() {
    int currentVersionNumber = sharedPreferences.getInt(VERSION_NUMBER, 0);
    // A missing or zero version becomes 1, and higher values are kept, for example 0 becomes 1 and
    // 3 stays 3. The result is always written back.
    int latestVersionNumber = currentVersionNumber < 1 ? 1 : currentVersionNumber;
    sharedPreferences.edit().putInt(VERSION_NUMBER, latestVersionNumber).apply();
  }
}
