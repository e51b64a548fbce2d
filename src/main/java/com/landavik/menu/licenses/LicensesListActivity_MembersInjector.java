/*
 * Fills LicensesListActivity's package-private presenter field from a provider, asking the
 * provider for a presenter on every injectMembers call.
 */
package com.landavik.menu.licenses;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicensesListActivity_MembersInjector implements MembersInjector<LicensesListActivity> {
  private final Provider<LicensesListPresenter> presenterProvider;

  public LicensesListActivity_MembersInjector(Provider<LicensesListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LicensesListActivity> create(
      Provider<LicensesListPresenter> presenterProvider) {
    return new LicensesListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LicensesListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Takes Object and casts it, so any value that is not a LicensesListPresenter fails with
   * ClassCastException.
   */
  public static void injectPresenter(LicensesListActivity instance, Object presenter) {
    instance.presenter = (LicensesListPresenter) presenter;
  }
}
