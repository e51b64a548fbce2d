/*
 * Implements Navigator by building Android intents and starting them from the held Activity,
 * either for in-app screens or for system apps such as the dialer, mail and calendar. Each method
 * is independent and keeps no state apart from that Activity; only the dialer and mail paths catch
 * ActivityNotFoundException, the dialer silently and mail with a Toast.
 */
package com.landavik.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.landavik.R;
import com.landavik.booking.BookingFlowActivity;
import com.landavik.booking.models.Booking;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.login.registration.UserRegistrationActivity;
import com.landavik.menu.companyaccount.BecomeBusinessClientActivity;
import com.landavik.menu.licenses.LicensesListActivity;
import com.landavik.tools.WebViewActivity;
import com.landavik.user.ClientConfigEntity;

public class IntentNavigator implements Navigator {

    public static final int SEARCH_REQUEST_CODE = 1;
    public static final int PICK_DESTINATION_REQUEST_CODE = 2;

    private final Activity context;

    public IntentNavigator(Activity context, FragmentManager fragmentManager, int replacementId) {
        this.context = context;
    }

    @Override
    public void navigateToBecomeBusinessClient() {
        Intent intent = BecomeBusinessClientActivity.getLaunchIntent(this.context);
        context.startActivity(intent);
    }

    @Override
    public void navigateToLicensesList() {
        Intent intent = LicensesListActivity.getLaunchIntent(this.context);
        context.startActivity(intent);
    }

    @Override
    public void navigateToPhoneDialer(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        // If no app handles the intent, the tap is ignored.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // no dialer available
        }
    }

    @Override
    public void navigateToMailClient(String email, String subject, String body) {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows handlers to mail apps, and the chooser lets the user
        // pick one each time instead of a saved default.
        emailIntent.setType("message/rfc822");
        // EXTRA_EMAIL expects a String array of recipients, so the single address is wrapped.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);

        try {
            context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.intent_send_email_title)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, context.getString(R.string.no_mail_installed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void navigateToGenericWebview(String url, String title) {
        Intent intent = WebViewActivity.getLaunchIntent(this.context, url, title);
        context.startActivity(intent);
    }

    @Override
    public void navigateToCalendar(Booking booking, ClientConfigEntity appInfo) {
        // ACTION_INSERT with the event item type opens a new-event editor prefilled with these
        // extras; nothing is saved until the user confirms there.
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(CalendarContract.Events.TITLE, context.getString(R.string.calendar_event_title_format, appInfo.getBrand()));
        intent.putExtra(CalendarContract.Events.DESCRIPTION, getCalendarDescFormatted(booking));
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, booking.fromAddress().getStreetName());
        // Times are epoch milliseconds taken from the booking; the end time is added only when an
        // arrival time is known.
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, booking.pickupTime().getMillis());
        if (booking.arrivalTime() != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, booking.arrivalTime().getMillis());
        }
        context.startActivity(intent);
    }

    /**
     * Builds the event notes as newline-separated lines: a header, the from address title, the to
     * address title when there is one, the customer name, and the phone number in national format.
     */
    private String getCalendarDescFormatted(Booking booking) {
        String desc = context.getString(R.string.calendar_note_title) + "\n" +
                context.getString(R.string.calendar_note_from_format, booking.fromAddress().getTitle());

        if (booking.toAddress() != null) {
            desc += "\n" + context.getString(R.string.calendar_note_to_format, booking.toAddress().getTitle());
        }

        desc += "\n" + context.getString(R.string.calendar_customer_format,
                booking.contactInfo().getFullName());

        desc += "\n" + context.getString(R.string.calendar_note_phone_number,
                PhoneNumbersHelper.formatPhoneNumberAsNational(booking.contactInfo().getPhoneNumber()));

        return desc;
    }

    @Override
    public void navigateToRegisterFlow(String voucherCode) {
        final Intent registrationIntent = new Intent(context, UserRegistrationActivity.class);
        if (voucherCode != null) {
            registrationIntent.putExtra("INTENT_EXTRA_VOUCHER_CODE", voucherCode);
        }
        // NEW_TASK together with CLEAR_TASK removes the existing task's activities, so
        // registration starts as the only screen and Back cannot return to the previous flow.
        registrationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(registrationIntent);
    }

    @Override
    public void navigateToBookingActivity(String orderId, boolean cancelTrip) {
        final Intent intent = new Intent(context, BookingFlowActivity.class);
        // The extras use plain string keys, so the receiving activity must read the same literals.
        intent.putExtra("INTENT_EXTRA_ORDER_ID", orderId);
        intent.putExtra("INTENT_EXTRA_CANCEL_TRIP", cancelTrip);
        context.startActivity(intent);
    }
}
