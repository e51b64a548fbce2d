/*
 * Sets a CallCustomerServiceDialog's navigator field from a Navigator provider. create wraps the
 * provider. injectMembers fetches a Navigator on each call and passes it to the static
 * injectNavigator, which writes the field directly. Because of that direct write, the field must
 * stay non-private and the dialog must stay in this package.
 */
package com.landavik.content.booking.dialog;

import com.landavik.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallCustomerServiceDialog_MembersInjector implements MembersInjector<CallCustomerServiceDialog> {
  private final Provider<Navigator> navigatorProvider;

  public CallCustomerServiceDialog_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<CallCustomerServiceDialog> create(
      Provider<Navigator> navigatorProvider) {
    return new CallCustomerServiceDialog_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(CallCustomerServiceDialog instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(CallCustomerServiceDialog instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
