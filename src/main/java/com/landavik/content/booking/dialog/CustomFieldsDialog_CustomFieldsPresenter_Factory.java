/*
 * Builds CustomFieldsPresenter instances for dependency injection by taking a CustomFieldsUseCase
 * from a Provider and passing it to the presenter's constructor. get() and provideInstance ask the
 * provider again on every call and return a new presenter each time. create wraps a provider in a
 * factory, and newCustomFieldsPresenter builds one directly from a given use case.
 */
package com.landavik.content.booking.dialog;

import com.landavik.payment.CustomFieldsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomFieldsDialog_CustomFieldsPresenter_Factory implements Factory<CustomFieldsDialog.CustomFieldsPresenter> {
  private final Provider<CustomFieldsUseCase> customFieldsUseCaseProvider;

  public CustomFieldsDialog_CustomFieldsPresenter_Factory(
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider) {
    this.customFieldsUseCaseProvider = customFieldsUseCaseProvider;
  }

  @Override
  public CustomFieldsDialog.CustomFieldsPresenter get() {
    return provideInstance(customFieldsUseCaseProvider);
  }

  public static CustomFieldsDialog.CustomFieldsPresenter provideInstance(
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider) {
    return new CustomFieldsDialog.CustomFieldsPresenter(customFieldsUseCaseProvider.get());
  }

  public static CustomFieldsDialog_CustomFieldsPresenter_Factory create(
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider) {
    return new CustomFieldsDialog_CustomFieldsPresenter_Factory(customFieldsUseCaseProvider);
  }

  public static CustomFieldsDialog.CustomFieldsPresenter newCustomFieldsPresenter(
      CustomFieldsUseCase customFieldsUseCase) {
    return new CustomFieldsDialog.CustomFieldsPresenter(customFieldsUseCase);
  }
}
