/*
 * Fills AddCampaignCodeDialog's injected fields from providers stored at construction, setting
 * presenter first and translator second. Each injectMembers call asks both providers again. The
 * static inject methods write the package-visible fields directly, so they work without an
 * injector instance.
 */
package com.landavik.discount;

import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCampaignCodeDialog_MembersInjector implements MembersInjector<AddCampaignCodeDialog> {
  private final Provider<AddCampaignCodeDialog.Presenter> presenterProvider;

  private final Provider<Translate> translatorProvider;

  public AddCampaignCodeDialog_MembersInjector(
      Provider<AddCampaignCodeDialog.Presenter> presenterProvider,
      Provider<Translate> translatorProvider) {
    this.presenterProvider = presenterProvider;
    this.translatorProvider = translatorProvider;
  }

  public static MembersInjector<AddCampaignCodeDialog> create(
      Provider<AddCampaignCodeDialog.Presenter> presenterProvider,
      Provider<Translate> translatorProvider) {
    return new AddCampaignCodeDialog_MembersInjector(presenterProvider, translatorProvider);
  }

  @Override
  public void injectMembers(AddCampaignCodeDialog instance) {
    // Whether a repeated injection gets a new presenter depends on how the provider is scoped, not
    // on this class.
    injectPresenter(instance, presenterProvider.get());
    injectTranslator(instance, translatorProvider.get());
  }

  public static void injectPresenter(AddCampaignCodeDialog instance,
      AddCampaignCodeDialog.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTranslator(AddCampaignCodeDialog instance, Translate translator) {
    instance.translator = translator;
  }
}
