/*
 * Fills the two injected fields of a PlayStoreRatingDialog from providers supplied at
 * construction. injectMembers asks each provider for a value on every call and assigns it directly
 * to the dialog's package-visible field. The static inject methods let a caller set one field at a
 * time.
 */
package com.landavik.content.booking.dialog;

import com.landavik.application.AppRepository;
import com.landavik.user.UserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayStoreRatingDialog_MembersInjector implements MembersInjector<PlayStoreRatingDialog> {
  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public PlayStoreRatingDialog_MembersInjector(Provider<AppRepository> appRepositoryProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the injector through its
   * MembersInjector interface.
   */
  public static MembersInjector<PlayStoreRatingDialog> create(
      Provider<AppRepository> appRepositoryProvider, Provider<UserUseCase> userUseCaseProvider) {
    return new PlayStoreRatingDialog_MembersInjector(appRepositoryProvider, userUseCaseProvider);
  }

  @Override
  public void injectMembers(PlayStoreRatingDialog instance) {
    // The repository is assigned first, then the user use case, each from a fresh get() call.
    injectAppRepository(instance, appRepositoryProvider.get());
    injectUserUseCase(instance, userUseCaseProvider.get());
  }

  public static void injectAppRepository(PlayStoreRatingDialog instance,
      AppRepository appRepository) {
    instance.appRepository = appRepository;
  }

  public static void injectUserUseCase(PlayStoreRatingDialog instance, UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }
}
