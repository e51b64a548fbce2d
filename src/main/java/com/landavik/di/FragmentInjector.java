/*
 * Declares one inject overload for each fragment or dialog type that can receive dependencies.
 * Java picks the overload from the argument's compile-time type, so the overload is called from a
 * place where the fragment's own type is known, such as an InjectableFragment's accept method,
 * which FragmentInjectionHelper hands the injector to. A new injectable type needs a new overload
 * here, and every implementation of this interface must then provide it, because the methods have
 * no default bodies.
 */
package com.landavik.di;

import com.landavik.AcceptTermsAndConditionsDialog;
import com.landavik.content.booking.dialog.BookTripDialog;
import com.landavik.content.booking.dialog.CallCustomerServiceDialog;
import com.landavik.content.booking.dialog.CarOptionsDialog;
import com.landavik.content.booking.dialog.CustomFieldsDialog;
import com.landavik.content.booking.dialog.DateTimePickerDialog;
import com.landavik.content.booking.dialog.DeleteExpiredPaymentDialog;
import com.landavik.content.booking.dialog.EditFavoriteDialog;
import com.landavik.content.booking.dialog.EditTravellerDialog;
import com.landavik.content.booking.dialog.EmailReceiptDialog;
import com.landavik.content.booking.dialog.FlightNumberDialog;
import com.landavik.content.booking.dialog.HappyHourDialog;
import com.landavik.content.booking.dialog.PlayStoreRatingDialog;
import com.landavik.content.booking.dialog.SelectActiveTripDialog;
import com.landavik.content.booking.dialog.SelectCountryCodeDialog;
import com.landavik.content.booking.dialog.SelectOrderAttributesV2Dialog;
import com.landavik.content.booking.dialog.SelectPassengerOptionDialog;
import com.landavik.content.booking.dialog.SelectPaymentDialog;
import com.landavik.content.booking.dialog.SelectTravellerDialog;
import com.landavik.content.booking.dialog.TripDetailsDialog;
import com.landavik.content.booking.dialog.VerifyPhoneNumberDialog;
import com.landavik.discount.AddCampaignCodeDialog;
import com.landavik.login.CreateAccountEntryDialog;
import com.landavik.login.EmailLoginDialog;
import com.landavik.login.EmailRegisterDialog;
import com.landavik.login.LoginDialogFragment;
import com.landavik.login.SendForgotPasswordDialog;
import com.landavik.login.registration.AddVoucherFragment;
import com.landavik.login.registration.CreateAccountFragment;
import com.landavik.login.registration.EmailSignInFragment;
import com.landavik.login.registration.InitiazeUserRegistrationFragment;
import com.landavik.login.registration.RegisterUserDetailsFragment;
import com.landavik.login.registration.SelectAddPaymentFragment;
import com.landavik.login.registration.SelectSignInMethodFragment;
import com.landavik.login.registration.SocialTermsDialog;
import com.landavik.login.registration.VerifyPhoneNumberFragment;
import com.landavik.map.GoogleMapFragment;
import com.landavik.menu.MenuFragment;
import com.landavik.menu.about.AboutAppPreferenceFragment;
import com.landavik.menu.favorite.AddFavoriteFragment;
import com.landavik.menu.favorite.FavoritesFragment;
import com.landavik.menu.history.BookingDetailsFragment;
import com.landavik.menu.history.HistoryFragment;
import com.landavik.menu.history.RateTripDialog;
import com.landavik.menu.profile.UpdateUserInfoDialog;
import com.landavik.payment.PaymentFragment;
import com.landavik.vouchers.VoucherDetailFragment;
import com.landavik.vouchers.dialogs.AddVoucherDialog;
import com.landavik.vouchers.dialogs.SelectVoucherDialog;
import com.landavik.vouchers.dialogs.SelectVoucherPaymentDialog;
import com.landavik.vouchers.dialogs.VoucherAvailableDialog;

public interface FragmentInjector {
  /**
   * An argument typed only as Fragment matches none of these overloads and does not compile, so
   * the concrete type is required.
   */
  void inject(AcceptTermsAndConditionsDialog dialogFragment);

  /**
   * Booking dialog overloads run from here through VerifyPhoneNumberDialog.
   */
  void inject(BookTripDialog dialogFragment);

  void inject(CallCustomerServiceDialog dialogFragment);

  void inject(CarOptionsDialog dialogFragment);

  void inject(CustomFieldsDialog dialogFragment);

  void inject(DateTimePickerDialog dialogFragment);

  void inject(DeleteExpiredPaymentDialog dialogFragment);

  void inject(EditFavoriteDialog dialogFragment);

  void inject(EditTravellerDialog dialogFragment);

  void inject(EmailReceiptDialog dialogFragment);

  void inject(FlightNumberDialog dialogFragment);

  void inject(HappyHourDialog dialogFragment);

  void inject(PlayStoreRatingDialog dialogFragment);

  void inject(SelectActiveTripDialog dialogFragment);

  void inject(SelectCountryCodeDialog dialogFragment);

  void inject(SelectOrderAttributesV2Dialog dialogFragment);

  void inject(SelectPassengerOptionDialog dialogFragment);

  void inject(SelectPaymentDialog dialogFragment);

  void inject(SelectTravellerDialog dialogFragment);

  void inject(TripDetailsDialog dialogFragment);

  void inject(VerifyPhoneNumberDialog dialogFragment);

  /**
   * If one listed type extends another, an argument of the subtype resolves to the subtype's
   * overload because it is the most specific match.
   */
  void inject(AddCampaignCodeDialog dialogFragment);

  /**
   * Login dialog overloads follow, through SendForgotPasswordDialog.
   */
  void inject(CreateAccountEntryDialog dialogFragment);

  void inject(EmailLoginDialog dialogFragment);

  void inject(EmailRegisterDialog dialogFragment);

  void inject(LoginDialogFragment dialogFragment);

  void inject(SendForgotPasswordDialog dialogFragment);

  /**
   * Registration overloads start here. From this point the parameter is named fragment, which has
   * no effect on which overload is chosen.
   */
  void inject(AddVoucherFragment fragment);

  void inject(CreateAccountFragment fragment);

  void inject(EmailSignInFragment fragment);

  void inject(InitiazeUserRegistrationFragment fragment);

  void inject(RegisterUserDetailsFragment fragment);

  void inject(SelectAddPaymentFragment fragment);

  void inject(SelectSignInMethodFragment fragment);

  void inject(SocialTermsDialog fragment);

  void inject(VerifyPhoneNumberFragment fragment);

  /**
   * Map, menu, favorite, history and profile overloads follow.
   */
  void inject(GoogleMapFragment fragment);

  void inject(MenuFragment fragment);

  void inject(AboutAppPreferenceFragment fragment);

  void inject(AddFavoriteFragment fragment);

  void inject(FavoritesFragment fragment);

  void inject(BookingDetailsFragment fragment);

  void inject(HistoryFragment fragment);

  void inject(RateTripDialog fragment);

  void inject(UpdateUserInfoDialog fragment);

  void inject(PaymentFragment fragment);

  /**
   * Voucher screen and dialog overloads close the list.
   */
  void inject(VoucherDetailFragment fragment);

  void inject(AddVoucherDialog fragment);

  void inject(SelectVoucherDialog fragment);

  void inject(SelectVoucherPaymentDialog fragment);

  void inject(VoucherAvailableDialog fragment);
}
