/*
 * Navigation actions a caller can invoke without building intents itself; IntentNavigator
 * implements each of them with Android intents started from an Activity.
 */
package com.landavik.navigation;

import com.landavik.booking.models.Booking;
import com.landavik.user.ClientConfigEntity;

public interface Navigator {
    void navigateToBecomeBusinessClient();

    void navigateToLicensesList();

    void navigateToPhoneDialer(String phoneNumber);

    void navigateToMailClient(String email, String subject, String body);

    void navigateToGenericWebview(String url, String title);

    void navigateToCalendar(Booking booking, ClientConfigEntity appInfo);

    void navigateToRegisterFlow(String voucherCode);

    void navigateToBookingActivity(String orderId, boolean cancelTrip);
}
