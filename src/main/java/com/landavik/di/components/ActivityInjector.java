/*
 * Lists the members-injection methods that an activity-scoped component exposes: passing an
 * activity to inject fills that activity's @Inject fields and methods from the component's
 * bindings. By extending FragmentInjector it also carries whatever injection methods that
 * interface declares, so one component can serve both activities and their fragments.
 */
package com.landavik.di.components;

import com.landavik.SplashScreenActivity;
import com.landavik.booking.BookingFlowActivity;
import com.landavik.content.booking.SearchActivity;
import com.landavik.di.FragmentInjector;
import com.landavik.login.registration.UserRegistrationActivity;
import com.landavik.login.social.SocialLoginActivity;
import com.landavik.menu.NavigationActivity;
import com.landavik.menu.about.AboutAppActivity;
import com.landavik.menu.companyaccount.BecomeBusinessClientActivity;
import com.landavik.menu.favorite.FavoritesActivity;
import com.landavik.menu.history.BookingDetailsActivity;
import com.landavik.menu.history.HistoryActivity;
import com.landavik.menu.licenses.LicensesListActivity;
import com.landavik.onboarding.OnboardingActivity;
import com.landavik.payment.PaymentActivity;
import com.landavik.payment.braintree.AddBraintreePaymentActivity;

/**
 * The overload is chosen by the static type of the argument, so an activity must be passed as its
 * own class for its own members to be filled.
 */
public interface ActivityInjector extends FragmentInjector {
  void inject(SplashScreenActivity activity);

  void inject(BookingFlowActivity activity);

  void inject(SearchActivity activity);

  void inject(UserRegistrationActivity activity);

  void inject(SocialLoginActivity activity);

  void inject(NavigationActivity activity);

  void inject(AboutAppActivity activity);

  void inject(BecomeBusinessClientActivity activity);

  void inject(FavoritesActivity activity);

  void inject(BookingDetailsActivity activity);

  void inject(HistoryActivity activity);

  void inject(LicensesListActivity activity);

  void inject(OnboardingActivity activity);

  void inject(PaymentActivity activity);

  void inject(AddBraintreePaymentActivity activity);
}
