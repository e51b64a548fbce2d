/*
 * Builds LicensesListPresenter instances for injection: get pulls an AssetsProvider from the
 * provider and constructs a new presenter on each call, with no caching.
 */
package com.landavik.menu.licenses;

import com.landavik.tools.AssetsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicensesListPresenter_Factory implements Factory<LicensesListPresenter> {
  private final Provider<AssetsProvider> assetsProvider;

  public LicensesListPresenter_Factory(Provider<AssetsProvider> assetsProvider) {
    this.assetsProvider = assetsProvider;
  }

  @Override
  public LicensesListPresenter get() {
    return provideInstance(assetsProvider);
  }

  public static LicensesListPresenter provideInstance(Provider<AssetsProvider> assetsProvider) {
    return new LicensesListPresenter(assetsProvider.get());
  }

  /**
   * Only wraps the provider; nothing is read from it until get runs.
   */
  public static LicensesListPresenter_Factory create(Provider<AssetsProvider> assetsProvider) {
    return new LicensesListPresenter_Factory(assetsProvider);
  }

  /**
   * Skips the provider and uses the given AssetsProvider directly.
   */
  public static LicensesListPresenter newLicensesListPresenter(AssetsProvider assetsProvider) {
    return new LicensesListPresenter(assetsProvider);
  }
}
