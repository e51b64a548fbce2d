/*
 * Builds CarOptionsPresenter instances as a Dagger Factory. get delegates to provideInstance,
 * which asks the provider for a CarOptionsUseCase and calls the constructor, while
 * newCarOptionsPresenter does the same with a use case already in hand. create wraps a provider.
 * Each get builds a new presenter, and the factory caches nothing.
 */
package com.landavik.content.booking.dialog;

import com.landavik.booking.CarOptionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarOptionsPresenter_Factory implements Factory<CarOptionsPresenter> {
  private final Provider<CarOptionsUseCase> useCaseProvider;

  public CarOptionsPresenter_Factory(Provider<CarOptionsUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public CarOptionsPresenter get() {
    return provideInstance(useCaseProvider);
  }

  public static CarOptionsPresenter provideInstance(
      Provider<CarOptionsUseCase> useCaseProvider) {
    return new CarOptionsPresenter(useCaseProvider.get());
  }

  public static CarOptionsPresenter_Factory create(Provider<CarOptionsUseCase> useCaseProvider) {
    return new CarOptionsPresenter_Factory(useCaseProvider);
  }

  public static CarOptionsPresenter newCarOptionsPresenter(CarOptionsUseCase useCase) {
    return new CarOptionsPresenter(useCase);
  }
}
