/*
 * Gives a CreateAccountFragment its presenter by assigning the fragment's package-visible field.
 * injectMembers fetches the presenter from the provider, while injectPresenter takes one supplied
 * by the caller.
 */
package com.landavik.login.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAccountFragment_MembersInjector implements MembersInjector<CreateAccountFragment> {
  private final Provider<CreateAccountFragment.CreateAccountPresenter> presenterProvider;

  public CreateAccountFragment_MembersInjector(
      Provider<CreateAccountFragment.CreateAccountPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateAccountFragment> create(
      Provider<CreateAccountFragment.CreateAccountPresenter> presenterProvider) {
    return new CreateAccountFragment_MembersInjector(presenterProvider);
  }

  /**
   * The provider is asked on every call, so injecting twice swaps in whatever presenter it returns
   * at that time.
   */
  @Override
  public void injectMembers(CreateAccountFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CreateAccountFragment instance,
      CreateAccountFragment.CreateAccountPresenter presenter) {
    instance.presenter = presenter;
  }
}
