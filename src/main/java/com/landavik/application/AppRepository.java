/*
 * Declares what the app keeps on the device across runs: the device id, the current credentials
 * with a Flowable stream of them, user ids, the default payment, flags for accepted terms, seen
 * onboarding pages and app rating, a production API override and a booking flow timestamp.
 */
package com.landavik.application;

import io.reactivex.Flowable;

import javax.annotation.Nonnull;

/**
 * Settings and user state kept on the device between runs.
 */
public interface AppRepository {
  String getUniqueDeviceId();

  @Nonnull UserCredentials getUserCredentials();
  Flowable<UserCredentials> userCredentialsStream();
  void updateUserCredentials(UserCredentials userCredentials);
  void removeUserCredentials();

  void addUserCacheHasAcceptedUserTerms(String userTerms);
  boolean userCacheHasAcceptedUserTerms(@Nonnull String userTermsId);
  void clearAcceptedUserTermsCache();

  int getRegisteredUserId();
  void setRegisteredUserId(int registeredUserId);
  void removeRegisteredUserId(int userId);
  int getAnonymousUserId();
  void setAnonymousUserId(int anonymousUserId);

  int getDefaultPaymentId();
  boolean hasDefaultPaymentId();
  void setDefaultPaymentId(int paymentId);
  void clearDefaultPayment();

  void setHasSeenOnboardingPage(String pageKey);
  boolean hasSeenOnBoardingPage(String pageKey);

  boolean isProductionApiForced();
  void setUseProductionApi(boolean useProductionApi);

  void updateBookingFlowEnteredBackgroundTimestamp();
  long getBookingFlowEnteredBackgroundTimestamp();

  void setUserRatedAppOnPlaystore(Integer userId);
  boolean hasUserRatedAppOnPlaystore(Integer userId);
}
