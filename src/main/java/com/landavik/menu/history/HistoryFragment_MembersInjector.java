/*
 * Sets the presenter field of a HistoryFragment, taking one value from the provider per injection.
 */
package com.landavik.menu.history;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<HistoryListPresenter> presenterProvider;

  public HistoryFragment_MembersInjector(Provider<HistoryListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<HistoryListPresenter> presenterProvider) {
    return new HistoryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HistoryFragment instance, HistoryListPresenter presenter) {
    // Writes the package-private field directly, so that field cannot be made private.
    instance.presenter = presenter;
  }
}
