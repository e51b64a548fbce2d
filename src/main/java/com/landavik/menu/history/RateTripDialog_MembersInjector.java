/*
 * Fills RateTripDialog's three @Inject fields. injectMembers takes one instance from each Provider
 * and assigns it through the static per-field setters, in the order feedback use case, user use
 * case, app repository.
 */
package com.landavik.menu.history;

import com.landavik.application.AppRepository;
import com.landavik.booking.FeedbackUseCase;
import com.landavik.user.UserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateTripDialog_MembersInjector implements MembersInjector<RateTripDialog> {
  /**
   * The providers are held rather than their values, so each injectMembers call asks every
   * provider again.
   */
  private final Provider<FeedbackUseCase> feedbackUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public RateTripDialog_MembersInjector(
      Provider<FeedbackUseCase> feedbackUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.feedbackUseCaseProvider = feedbackUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  /**
   * Static factory equivalent to calling the constructor with the same three providers.
   */
  public static MembersInjector<RateTripDialog> create(
      Provider<FeedbackUseCase> feedbackUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new RateTripDialog_MembersInjector(
        feedbackUseCaseProvider, userUseCaseProvider, appRepositoryProvider);
  }

  @Override
  public void injectMembers(RateTripDialog instance) {
    injectFeedbackUseCase(instance, feedbackUseCaseProvider.get());
    injectUserUseCase(instance, userUseCaseProvider.get());
    injectAppRepository(instance, appRepositoryProvider.get());
  }

  /**
   * Each setter writes a field directly, which works only because the dialog's injected fields are
   * package-private and this class shares its package.
   */
  public static void injectFeedbackUseCase(
      RateTripDialog instance, FeedbackUseCase feedbackUseCase) {
    instance.feedbackUseCase = feedbackUseCase;
  }

  public static void injectUserUseCase(RateTripDialog instance, UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }

  public static void injectAppRepository(RateTripDialog instance, AppRepository appRepository) {
    instance.appRepository = appRepository;
  }
}
