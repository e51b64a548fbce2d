/*
 * Sets the presenter field of a MenuFragment from a Provider: injectMembers asks the provider for
 * a MenuListPresenter on every call and hands it to the static injectPresenter, which callers can
 * also use directly with a presenter they already have.
 */
package com.landavik.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<MenuListPresenter> presenterProvider;

  public MenuFragment_MembersInjector(Provider<MenuListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MenuFragment> create(
      Provider<MenuListPresenter> presenterProvider) {
    return new MenuFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MenuFragment instance, MenuListPresenter presenter) {
    instance.presenter = presenter;
  }
}
