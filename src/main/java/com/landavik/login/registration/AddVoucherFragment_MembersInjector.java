/*
 * Dagger MembersInjector for AddVoucherFragment. injectMembers takes an AddVoucherPresenter from
 * the provider on each call and passes it to the static injectAddVoucherPresenter, which writes
 * the fragment's field.
 */
package com.landavik.login.registration;

import com.landavik.vouchers.AddVoucherPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddVoucherFragment_MembersInjector
    implements MembersInjector<AddVoucherFragment> {
  private final Provider<AddVoucherPresenter> addVoucherPresenterProvider;

  public AddVoucherFragment_MembersInjector(Provider<AddVoucherPresenter> addVoucherPresenterProvider) {
    this.addVoucherPresenterProvider = addVoucherPresenterProvider;
  }

  public static MembersInjector<AddVoucherFragment> create(
      Provider<AddVoucherPresenter> addVoucherPresenterProvider) {
    return new AddVoucherFragment_MembersInjector(addVoucherPresenterProvider);
  }

  @Override
  public void injectMembers(AddVoucherFragment instance) {
    injectAddVoucherPresenter(instance, addVoucherPresenterProvider.get());
  }

  public static void injectAddVoucherPresenter(
      AddVoucherFragment instance, AddVoucherPresenter addVoucherPresenter) {
    // The field is set directly from this class, so it must be at least package-private; a private
    // field could not be assigned here.
    instance.addVoucherPresenter = addVoucherPresenter;
  }
}
