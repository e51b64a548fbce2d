/*
 * Fills the presenter field of BookingDetailsFragment for Dagger. Each injectMembers call takes
 * one presenter from the provider given at construction and assigns it through the static
 * injectPresenter. Whether repeated calls share one presenter depends on that provider's scope.
 */
package com.landavik.menu.history;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookingDetailsFragment_MembersInjector implements MembersInjector<BookingDetailsFragment> {
  private final Provider<BookingDetailsPresenter> presenterProvider;

  public BookingDetailsFragment_MembersInjector(Provider<BookingDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookingDetailsFragment> create(
      Provider<BookingDetailsPresenter> presenterProvider) {
    return new BookingDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookingDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The parameter is typed Object and cast on assignment, so passing anything other than a
   * BookingDetailsPresenter throws ClassCastException.
   */
  public static void injectPresenter(BookingDetailsFragment instance, Object presenter) {
    instance.presenter = (BookingDetailsPresenter) presenter;
  }
}
