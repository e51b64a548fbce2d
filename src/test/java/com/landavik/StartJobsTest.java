/*
 * Drives the app's start path against a local backend under Robolectric: launching through the
 * splash, deep links, push messages, backend config flags, and an upgrade from a file the old app
 * wrote. Each test gets its backend from LoginJobs.freshStart and stops it afterwards. Steps use
 * AppHost to start activities and idle the main looper, and nextStarted to read which screen the
 * current one started. Several tests first mark both onboarding pages as seen; otherwise a start
 * routes to onboarding rather than the map.
 */
package com.landavik;

import static com.landavik.login.LoginJobs.WAIT;
import static com.landavik.login.LoginJobs.click;
import static com.landavik.login.LoginJobs.device;
import static com.landavik.login.LoginJobs.nextStarted;
import static com.landavik.login.LoginJobs.splash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;
import com.landavik.application.UserCredentials;
import com.landavik.backend.BackendServer;
import com.landavik.booking.BookingFlowActivity;
import com.landavik.booking.PresetBookingData;
import com.landavik.login.LoginJobs;
import com.landavik.login.registration.UserRegistrationActivity;
import com.landavik.onboarding.OnboardingActivity;
import com.landavik.pushnotifications.FirebaseMessagingService;
import com.landavik.realm.migration.User;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App start, deep links and push: the jobs J01-J05 and the start rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = LoginJobs.freshStart();
    }

    @After
    public void tearDown() {
        // Stops whichever backend the field holds at the end. One test restarts the backend and
        // reassigns the field, so it is the running one that gets stopped.
        backend.stop();
    }

    @Test
    public void firstLaunchCreatesAnAnonymousAccountAndOpensOnboarding() {
        // A first launch on an empty device routes to onboarding. The checks show that an
        // anonymous account with a positive id exists and that credentials were stored for it.
        Activity screen = AppHost.launch(WAIT);

        assertTrue(screen instanceof OnboardingActivity);
        assertTrue(device().getAnonymousUserId() > 0);
        assertNotNull(device().getUserCredentials());
    }

    @Test
    public void firstLaunchAfterAnUpgradeKeepsTheUserSavedByTheOldApp() throws Exception {
        // The backend must know this account, since the app is expected to keep the user the old
        // file names.
        LoginJobs.existingAccount("old@example.com", "Secret123");
        // Private fields are filled by name through setField, and the custom fields go in as a
        // one-element array.
        User old = new User();
        User.CustomField field = new User.CustomField();
        setField(field, "label", "Cost centre");
        setField(old, "emailAddress", "old@example.com");
        setField(old, "password", "Secret123");
        setField(old, "customFields", new User.CustomField[] {field});
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(old);
        // The old app wrote the same layout under its own class names.
        String stream = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        String[] names = {"com.landavik.realm.migration.User", "com.landavik.api.entity.User",
            "com.landavik.realm.migration.User$CustomField", "com.landavik.api.entity.CustomField",
            "[Lcom.landavik.realm.migration.User$CustomField;", "[Lcom.landavik.api.entity.CustomField;"};
        // The names come in pairs, the new name followed by the old one. The two-byte length
        // prefix is replaced along with each name because the lengths differ: the 33-character
        // migration User name becomes a 28-character one.
        for (int i = 0; i < names.length; i += 2) {
            stream = stream.replace(utf(names[i]), utf(names[i + 1]));
        }
        // Written to the app's private file anonymousUser before the launch, so the first launch
        // already finds it.
        try (OutputStream out = RuntimeEnvironment.getApplication().openFileOutput("anonymousUser", Context.MODE_PRIVATE)) {
            out.write(stream.getBytes(StandardCharsets.ISO_8859_1));
        }

        AppHost.launch(WAIT);

        assertEquals("old@example.com", device().getUserCredentials().getUsername());
    }

    /**
     * Looks only at fields declared on the object's own class, so a field inherited from a
     * superclass throws NoSuchFieldException.
     */
    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** A class name as the serialized stream holds it: its length in two bytes, then the name. */
    private static String utf(String name) {
        // For a 33-character name this gives (char)0, then (char)33, then the name itself.
        return "" + (char) (name.length() >> 8) + (char) (name.length() & 0xff) + name;
    }

    @Test
    public void onboardingAsksForLocationThenShowsTheTutorialAndOpensTheMap() {
        Activity onboarding = AppHost.launch(WAIT);
        assertTrue(onboarding instanceof OnboardingActivity);
        // The first permission onboarding asks for is fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
            shadowOf(onboarding).getLastRequestedPermission().requestedPermissions[0]);

        // Grants the permission in the shadow and then delivers the result by hand, because
        // Robolectric does not call onRequestPermissionsResult itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        onboarding.onRequestPermissionsResult(shadowOf(onboarding).getLastRequestedPermission().requestCode,
            new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
        // With a condition that is already true and a timeout of 0, waitUntil idles the main
        // looper once and returns.
        AppHost.waitUntil(() -> true, 0);
        click(onboarding, R.id.onboarding_button);

        // The button finishes onboarding and starts the map with the splash-screen flag set.
        assertTrue(onboarding.isFinishing());
        Intent map = nextStarted();
        assertEquals(BookingFlowActivity.class.getName(), map.getComponent().getClassName());
        assertTrue(map.getBooleanExtra(BookingFlowActivity.INTENT_EXTRA_SHOW_SPLASH_SCREEN, false));

        // Onboarding is done: the next start goes straight to the map.
        splash(null);
        assertEquals(BookingFlowActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void createBookingLinkOpensTheMapWithPickupAndDestinationSet() throws Exception {
        // A first start through the splash creates the account; nextStarted discards the screen it
        // chose.
        splash(null);
        nextStarted();
        // Marking both onboarding pages as seen makes the splash route to the map instead of
        // onboarding.
        LoginJobs.device().setHasSeenOnboardingPage("LOCATION_PERMISSION");
        LoginJobs.device().setHasSeenOnboardingPage("PICKUP_TUTORIAL");

        // The link gives pickup and destination as from=lat,lng and to=lat,lng.
        splash(Uri.parse("https://landavik.example/create_booking?from=59.3300,18.0583&to=59.3547,17.9422"));

        Intent map = nextStarted();
        assertEquals(BookingFlowActivity.class.getName(), map.getComponent().getClassName());
        PresetBookingData preset = (PresetBookingData) map.getSerializableExtra(BookingFlowActivity.INTENT_EXTRA_PRESET_BOOKING_DATA);
        // Coordinates are compared within 1e-6 degrees, which is enough to tell four decimals
        // apart.
        assertEquals(59.3300, preset.from().latitude(), 1e-6);
        assertEquals(18.0583, preset.from().longitude(), 1e-6);
        assertEquals(59.3547, preset.to().latitude(), 1e-6);
        assertEquals(17.9422, preset.to().longitude(), 1e-6);

        Activity booking = AppHost.start(map);
        // "Book trip" shows once the map has stopped waiting for a device position.
        waitForMap(booking, "Book trip");
        // Both preset points must appear on the map as named places.
        assertTrue(AppHost.visibleTexts(booking).containsAll(Arrays.asList("Stockholm Centralstation", "Bromma Airport Terminal")));
    }

    /** Lets the map's wait for a device position time out until the text shows. */
    private static void waitForMap(Activity map, String text) throws InterruptedException {
        // Runs at most 40 rounds, each moving the main looper clock on by one second and sleeping
        // 50 ms for background threads. It never fails by itself, so a missing text surfaces in
        // the caller's next assertion.
        for (int i = 0; i < 40 && !AppHost.visibleTexts(map).contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    @Test
    public void voucherLinkWithoutAnAccountOpensRegistrationForTheVoucher() {
        // No launch has run, so there is no account yet. The voucher link goes to registration and
        // passes the code on.
        splash(Uri.parse("https://landavik.example/voucher?code=WELCOME50"));

        Intent next = nextStarted();
        assertEquals(UserRegistrationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("WELCOME50", next.getStringExtra(UserRegistrationActivity.INTENT_EXTRA_VOUCHER_CODE));
        Activity registration = AppHost.start(next);
        // Registration shows the voucher message because it received a code.
        assertEquals(View.VISIBLE, registration.findViewById(R.id.voucher_message).getVisibility());
    }

    @Test
    public void pushNotificationOpensTheTrip() throws Exception {
        AppHost.launch(WAIT);
        device().setHasSeenOnboardingPage("LOCATION_PERMISSION");
        device().setHasSeenOnboardingPage("PICKUP_TUTORIAL");
        UserCredentials me = device().getUserCredentials();
        // Books a trip straight on the backend as the app's user, with the stored username and
        // password as query parameters. It keeps the OrderId from the JSON reply.
        String order = JsonParser.parseString(LoginJobs.call("POST", "booking", "{\"From\":{\"Type\":\"institution\",\"Id\":201},"
            + "\"To\":{\"Type\":\"institution\",\"Id\":202},\"FirstName\":\"Anna\",\"LastName\":\"Berg\","
            + "\"MobilePhoneNumber\":\"+46701234567\",\"PriceType\":\"metered\",\"CollisionToken\":\"c1\",\"FieldList\":{}}",
            "&u=" + Uri.encode(me.getUsername()) + "&pw=" + Uri.encode(me.getPassword()))).getAsJsonObject().get("OrderId").getAsString();

        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        // The first message is a plain trip update; the second carries Action Feedback for another
        // order.
        service.onMessageReceived(new RemoteMessage.Builder("landavik@fcm").addData("OrderId", order)
            .addData("Message", "Your taxi is on its way").build());
        service.onMessageReceived(new RemoteMessage.Builder("landavik@fcm").addData("OrderId", "100")
            .addData("Action", "Feedback").addData("Message", "How was your trip?").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE);
        // The test finds each notification under the hash code of its order id string.
        Notification trip = shadowOf(manager).getNotification(order.hashCode());
        assertEquals("Your taxi is on its way", shadowOf(trip).getContentText().toString());
        Intent rate = shadowOf(shadowOf(manager).getNotification("100".hashCode()).contentIntent).getSavedIntent();
        // The feedback notification's saved intent must carry INTENT_EXTRA_FEEDBACK_PUSH set to
        // true.
        assertTrue(rate.getBooleanExtra("INTENT_EXTRA_FEEDBACK_PUSH", false));

        // Opening the trip notification starts the map, which must show the booked trip's pickup
        // and destination.
        Activity map = AppHost.start(shadowOf(trip.contentIntent).getSavedIntent());
        waitForMap(map, "Stockholm Centralstation");
        assertTrue(AppHost.visibleTexts(map).containsAll(Arrays.asList("Stockholm Centralstation", "Bromma Airport Terminal")));
    }

    @Test
    public void updatedTermsMustBeAcceptedOnTheMap() throws Exception {
        AppHost.launch(WAIT);
        device().setHasSeenOnboardingPage("LOCATION_PERMISSION");
        device().setHasSeenOnboardingPage("PICKUP_TUTORIAL");
        // Raising TermsVersion on the backend after the first launch makes the next start ask for
        // the updated terms.
        backend.setConfig("TermsVersion", 2);
        UserCredentials me = device().getUserCredentials();
        String auth = "&u=" + Uri.encode(me.getUsername()) + "&pw=" + Uri.encode(me.getPassword());

        splash(null);
        Activity map = AppHost.start(nextStarted());
        String title = map.getString(R.string.terms_updated_title);
        waitForMap(map, title);
        // The backend still has the terms as not accepted until the button is clicked.
        assertTrue(LoginJobs.call("GET", "terms", null, auth).contains("\"Accepted\":false"));
        LoginJobs.clickText(map, map.getString(R.string.terms_accept));
        // Accepting closes the terms dialog, and after that the backend reports the terms as
        // accepted.
        AppHost.waitUntil(() -> !AppHost.visibleTexts(map).contains(title), WAIT);
        assertTrue(LoginJobs.call("GET", "terms", null, auth).contains("\"Accepted\":true"));
    }

    @Test
    public void outdatedAppOffersTheStoreAndClosesWhenDismissed() {
        // With AppVersionOutdated set, the splash shows the outdated-version dialog instead of
        // routing on.
        backend.setClientConfig("AppVersionOutdated", true);

        Activity splash = splash(null);
        Dialog dialog = AppHost.shownDialogs().get(0);
        assertTrue(AppHost.visibleTexts(splash).contains(splash.getString(R.string.splash_outdated_version_title)));
        // The primary button starts a view intent whose link ends in the app's package id, and the
        // dialog stays up.
        dialog.findViewById(R.id.dialog_primary_button).performClick();
        AppHost.waitUntil(() -> true, 0);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().endsWith("id=" + splash.getPackageName()));

        // Dismissing the dialog finishes the splash without starting any screen.
        dialog.dismiss();
        AppHost.waitUntil(splash::isFinishing, WAIT);
        assertNull(nextStarted());
    }

    @Test
    public void withoutConnectionTheCachedConfigIsUsedAndWithoutCacheAProblemIsShown() throws Exception {
        // With no backend and no cached config, the splash shows the no-connection message and
        // starts nothing.
        backend.stop();
        Activity splash = splash(null);
        assertTrue(AppHost.visibleTexts(splash).contains(splash.getString(R.string.error_api_no_connection)));
        assertNull(nextStarted());

        AppHost.shownDialogs().get(0).dismiss();
        // Restarts the backend and reassigns the field so tearDown stops this one; a start now
        // reaches onboarding.
        backend = AppHost.startBackend();
        splash(null);
        assertEquals(OnboardingActivity.class.getName(), nextStarted().getComponent().getClassName());

        // With the backend down again, the start still reaches onboarding, which only the config
        // left by the previous start can explain.
        backend.stop();
        splash(null);
        assertEquals(OnboardingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withAnonymousAccountsOffTheUserMustRegisterAndCannotSkip() {
        // With AnonymousAccountsEnabled false, the first start goes to registration without an
        // anonymous account, and registration hides its skip button.
        backend.setClientConfig("AnonymousAccountsEnabled", false);

        splash(null);
        Intent next = nextStarted();
        assertEquals(UserRegistrationActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(device().getAnonymousUserId() > 0);
        Activity registration = AppHost.start(next);
        assertEquals(View.GONE, registration.findViewById(R.id.skip).getVisibility());
    }

    @Test
    public void badDeepLinksStartTheAppWithoutPresetData() {
        // The first link has no destination, and the second separates the pickup coordinates with
        // a semicolon. Each still starts the app and routes to onboarding with no preset booking
        // data.
        for (String link : new String[] {"https://landavik.example/create_booking?from=59.33,18.05",
            "https://landavik.example/create_booking?from=59.33;18.05&to=59.35,17.94"}) {
            Activity splash = splash(Uri.parse(link));
            assertTrue(link, splash.isFinishing());
            Intent next = nextStarted();
            assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
            assertNull(link, next.getSerializableExtra(OnboardingActivity.ARGUMENT_PRESET_BOOKING_DATA));
        }
        // Links of other paths are not the app's to open.
        assertNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse("https://landavik.example/unknown")).addCategory(Intent.CATEGORY_BROWSABLE), 0));
    }
}
