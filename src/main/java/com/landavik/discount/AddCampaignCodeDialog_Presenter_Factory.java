/*
 * Builds AddCampaignCodeDialog.Presenter instances. Each get call asks the DiscountUseCase
 * provider for a use case and constructs a new Presenter, so this factory never shares one
 * presenter between callers. newPresenter skips the provider for callers that already hold a use
 * case.
 */
package com.landavik.discount;

import com.landavik.discount.usecase.DiscountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCampaignCodeDialog_Presenter_Factory implements Factory<AddCampaignCodeDialog.Presenter> {
  private final Provider<DiscountUseCase> discountUseCaseProvider;

  public AddCampaignCodeDialog_Presenter_Factory(
      Provider<DiscountUseCase> discountUseCaseProvider) {
    this.discountUseCaseProvider = discountUseCaseProvider;
  }

  @Override
  public AddCampaignCodeDialog.Presenter get() {
    return provideInstance(discountUseCaseProvider);
  }

  public static AddCampaignCodeDialog.Presenter provideInstance(
      Provider<DiscountUseCase> discountUseCaseProvider) {
    return new AddCampaignCodeDialog.Presenter(discountUseCaseProvider.get());
  }

  public static AddCampaignCodeDialog_Presenter_Factory create(
      Provider<DiscountUseCase> discountUseCaseProvider) {
    return new AddCampaignCodeDialog_Presenter_Factory(discountUseCaseProvider);
  }

  public static AddCampaignCodeDialog.Presenter newPresenter(DiscountUseCase discountUseCase) {
    return new AddCampaignCodeDialog.Presenter(discountUseCase);
  }
}
