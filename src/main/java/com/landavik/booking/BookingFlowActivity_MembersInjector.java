/*
 * Fills BookingFlowActivity's userUseCase field: injectMembers asks the provider for an instance
 * on every call and passes it to injectUserUseCase.
 */
package com.landavik.booking;

import com.landavik.user.UserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookingFlowActivity_MembersInjector
    implements MembersInjector<BookingFlowActivity> {
  private final Provider<UserUseCase> userUseCaseProvider;

  public BookingFlowActivity_MembersInjector(Provider<UserUseCase> userUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
  }

  public static MembersInjector<BookingFlowActivity> create(
      Provider<UserUseCase> userUseCaseProvider) {
    return new BookingFlowActivity_MembersInjector(userUseCaseProvider);
  }

  @Override
  public void injectMembers(BookingFlowActivity instance) {
    injectUserUseCase(instance, userUseCaseProvider.get());
  }

  public static void injectUserUseCase(BookingFlowActivity instance, UserUseCase userUseCase) {
    // Direct assignment needs the field to stay non-private within this package.
    instance.userUseCase = userUseCase;
  }
}
