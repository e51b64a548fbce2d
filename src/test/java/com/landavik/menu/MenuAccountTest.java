/*
 * Robolectric tests of the menu's account screens for a registered user: profile and sign-out,
 * profile editing, trip history, payment cards, vouchers, the notification setting and favourites.
 * Most tests set up server state directly, through MenuHost.register and api calls made with EMAIL
 * and PASSWORD or through client config. They then open a screen, drive its views, and check both
 * the texts shown and what a later api call returns. The helpers book, addCard, address,
 * makeWorkAddress and favoritesOnServer build those requests. The backend is fetched before each
 * test and stopped after it.
 */
package com.landavik.menu;

import static com.landavik.menu.MenuHost.EMAIL;
import static com.landavik.menu.MenuHost.PASSWORD;
import static com.landavik.menu.MenuHost.api;
import static com.landavik.menu.MenuHost.click;
import static com.landavik.menu.MenuHost.clickText;
import static com.landavik.menu.MenuHost.next;
import static com.landavik.menu.MenuHost.view;
import static com.landavik.menu.MenuHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landavik.AppHost;
import com.landavik.R;
import com.landavik.backend.BackendServer;
import com.landavik.login.registration.UserRegistrationActivity;
import com.landavik.payment.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The menu's account screens for a registered user: J48-J56 and J58, with their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuAccountTest {

    /**
     * The server for one test. Its client config and clock are changed directly, and everything
     * else goes through api.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = MenuHost.backend();
    }

    @After
    public void tearDown() {
        // Stops the server after every test, so the next test's setUp is not left with this one's
        // server running.
        backend.stop();
    }

    @Test
    public void j55ShowsTheProfileAndSignsOut() throws Exception {
        MenuHost.register(EMAIL, PASSWORD);
        Activity menu = MenuHost.openMenu();
        MenuHost.logIn(menu, EMAIL, PASSWORD);
        // "Ada Berg" is the name the test expects for the account MenuHost.register creates.
        assertTrue(MenuHost.shows(menu, "Ada Berg"));

        click(view(menu, R.id.button_profile));
        clickText(menu, menu.getString(R.string.sign_out));
        // Sign-out counts as done once the login/register button shows again and the profile
        // button is hidden.
        MenuHost.await(() -> view(menu, R.id.button_login_register).isShown());
        assertFalse(view(menu, R.id.button_profile).isShown());
    }

    @Test
    public void withForcedLoginSigningOutLeadsToRegistration() throws Exception {
        MenuHost.register(EMAIL, PASSWORD);
        Activity first = MenuHost.openMenu();
        MenuHost.logIn(first, EMAIL, PASSWORD);
        MenuHost.leave(first);
        // Anonymous accounts are turned off only after signing in, so the login itself runs with
        // the default config. Only the later sign-out sees the forced-login rule.
        backend.setClientConfig("AnonymousAccountsEnabled", false);
        Activity menu = MenuHost.openMenu();
        click(view(menu, R.id.button_profile));
        clickText(menu, menu.getString(R.string.sign_out));
        // getNextStartedActivity returns the next activity start Robolectric recorded for the
        // application, here the one caused by signing out.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserRegistrationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void j56EditsTheProfileName() throws Exception {
        Activity menu = openEditProfile();
        MenuHost.type(view(menu, R.id.inputName), "Ada Lind");
        clickText(menu, menu.getString(R.string.save));
        // Waits both for the new name and for Save to vanish, so the server is read only after
        // editing has closed.
        MenuHost.await(() -> MenuHost.shows(menu, "Ada Lind") && !MenuHost.shows(menu, menu.getString(R.string.save)));
        // Expects the app to send the second word of "Ada Lind" to the server as the last name.
        assertEquals("Lind", MenuHost.user().get("LastName").getAsString());
    }

    @Test
    public void j56LetsTheUserEditTheEmailWhenTheServerAllowsIt() throws Exception {
        Activity menu = openEditProfile();
        // Lets pending work finish before checking, so the field's enabled state reflects what the
        // server allows.
        MenuHost.settle();
        assertTrue(MenuHost.find(view(menu, R.id.inputEmail), EditText.class).isEnabled());
    }

    /**
     * Registers, logs in through the menu and opens profile editing. The same menu activity is
     * returned, since editing takes place there.
     */
    private static Activity openEditProfile() throws Exception {
        MenuHost.register(EMAIL, PASSWORD);
        Activity menu = MenuHost.openMenu();
        MenuHost.logIn(menu, EMAIL, PASSWORD);
        click(view(menu, R.id.button_profile));
        clickText(menu, menu.getString(R.string.edit_profile));
        return menu;
    }

    @Test
    public void j48ListsTripsAndOpensAPastTrip() throws Exception {
        MenuHost.register(EMAIL, PASSWORD);
        book();
        // Moves the server clock by 3 * 3600 = 10800 seconds, three hours, after booking, so the
        // trip should be listed as past.
        backend.advanceClock(3 * 3600);
        Activity history = MenuHost.loggedInScreen(R.id.menu_history);
        RecyclerView list = history.findViewById(R.id.history_list);
        // The adapter may be unset or empty until the history loads, so both are checked before
        // reading rows.
        MenuHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        waitFor(history, "To Bromma Airport Terminal");
        MenuHost.clickRow(list, 0);
        // The first row opens a details screen, expected to show the trip's origin.
        Activity details = next();
        waitFor(details, "Centralstation");
    }

    @Test
    public void j51RenamesAPaymentCard() throws Exception {
        backend.setClientConfig("CreditCardPaymentsEnabled", true);
        MenuHost.register(EMAIL, PASSWORD);
        addCard();
        Activity payments = MenuHost.loggedInScreen(R.id.menu_payments);
        assertTrue(payments instanceof PaymentActivity);
        waitFor(payments, "1111");
        RecyclerView list = payments.findViewById(R.id.payment_listView);
        // Opens the last row, where the test expects the card it added.
        MenuHost.clickRow(list, list.getAdapter().getItemCount() - 1);
        MenuHost.type(view(payments, R.id.edit_payment_name_edit_text), "Work card");
        // Leaving the rename dialog with back is what should save the name. Both the list and the
        // server's payment methods are then checked for it.
        MenuHost.backOnDialog();
        waitFor(payments, "Work card");
        assertTrue(api("GET", "paymentmethod", EMAIL, PASSWORD, null).toString().contains("Work card"));
    }

    @Test
    public void aCardWithAnActiveTripCannotBeDeleted() throws Exception {
        backend.setClientConfig("CreditCardPaymentsEnabled", true);
        MenuHost.register(EMAIL, PASSWORD);
        // The booking is paid with the new card's Id, so the card has an active order when its
        // delete is tried.
        book(addCard());
        Activity payments = MenuHost.loggedInScreen(R.id.menu_payments);
        waitFor(payments, "1111");
        RecyclerView list = payments.findViewById(R.id.payment_listView);
        MenuHost.clickRow(list, list.getAdapter().getItemCount() - 1);
        clickText(payments, payments.getString(R.string.delete));
        waitFor(payments, payments.getString(R.string.error_delete_payment_method_has_active_order));
        // After the refusal the card must still be on the server.
        assertTrue(api("GET", "paymentmethod", EMAIL, PASSWORD, null).toString().contains("1111"));
    }

    @Test
    public void j52AddingACardEndsAsTheDropInAnswers() throws Exception {
        backend.setClientConfig("CreditCardPaymentsEnabled", true);
        MenuHost.register(EMAIL, PASSWORD);
        Activity payments = MenuHost.loggedInScreen(R.id.menu_payments);
        click(payments.findViewById(R.id.add_payment_method));
        Activity add = next();
        // The add screen starts the drop-in for a result; the test waits until that start is
        // recorded before taking it with next().
        MenuHost.await(() -> shadowOf(add).peekNextStartedActivityForResult() != null);
        Activity dropIn = next();
        assertTrue(dropIn.isFinishing());
        // Hands the drop-in's result back to the add screen, which must then finish. The server
        // should end with exactly one payment method.
        MenuHost.returnResult(add, dropIn);
        assertTrue(add.isFinishing());
        assertEquals(1, api("GET", "paymentmethod", EMAIL, PASSWORD, null).getAsJsonObject()
                .getAsJsonArray("PaymentMethods").size());
    }

    @Test
    public void j53ShowsAVoucherAndItsDetails() throws Exception {
        MenuHost.register(EMAIL, PASSWORD);
        JsonObject code = new JsonObject();
        code.addProperty("code", "WELCOME50");
        // The voucher is added on the server before the payments screen opens, so the list should
        // load it with one row.
        api("POST", "vouchers", EMAIL, PASSWORD, code);
        Activity payments = MenuHost.loggedInScreen(R.id.menu_payments);
        RecyclerView list = payments.findViewById(R.id.vouchers_listView);
        MenuHost.await(() -> list.isShown() && list.getAdapter().getItemCount() == 1);
        waitFor(payments, "50");
        MenuHost.clickRow(list, 0);
        TextView price = payments.findViewById(R.id.voucher_price);
        // The opened voucher's price must be shown and contain 50, and its expiry text must not be
        // empty.
        assertTrue(price.isShown() && price.getText().toString().contains("50"));
        assertTrue(((TextView) payments.findViewById(R.id.voucher_expiry_date)).getText().length() > 0);
    }

    @Test
    public void j54AddsAVoucherCode() throws Exception {
        MenuHost.register(EMAIL, PASSWORD);
        Activity payments = MenuHost.loggedInScreen(R.id.menu_payments);
        click(payments.findViewById(R.id.add_voucher_code));
        MenuHost.type(view(payments, R.id.voucher_code_input), "RIDE100");
        clickText(payments, payments.getString(R.string.add_button));
        RecyclerView list = payments.findViewById(R.id.vouchers_listView);
        MenuHost.await(() -> list.isShown() && list.getAdapter().getItemCount() == 1);
        // Besides the single list row, the server must hold exactly one voucher after the code is
        // added through the screen.
        assertEquals(1, api("GET", "vouchers", EMAIL, PASSWORD, null).getAsJsonObject().getAsJsonArray("Vouchers").size());
    }

    @Test
    public void cardsAndVouchersAskAnAnonymousUserToSignIn() {
        backend.setClientConfig("CreditCardPaymentsEnabled", true);
        Activity menu = MenuHost.openMenu();
        click(view(menu, R.id.menu_payments));
        Activity payments = next();
        click(payments.findViewById(R.id.add_payment_method));
        waitFor(payments, payments.getString(R.string.payment_add_sign_in_message));
        // Back and settle come between the two checks, so the voucher message is looked for after
        // the card message has been dealt with.
        payments.onBackPressed();
        MenuHost.settle();
        click(payments.findViewById(R.id.add_voucher_code));
        waitFor(payments, payments.getString(R.string.voucher_add_sign_in_message));
    }

    @Test
    public void j58SavesTheNotificationChoiceWhenLeavingAbout() throws Exception {
        MenuHost.register(EMAIL, PASSWORD);
        Activity about = MenuHost.loggedInScreen(R.id.menu_about);
        // The current server value is kept so the wait can detect a flip in either direction.
        boolean before = MenuHost.user().get("PushNotification1").getAsBoolean();
        MenuScreensTest.clickPreference(about, R.string.key_preference_push_notifications);
        // The choice is expected to reach the server when the About screen is left, so the wait
        // comes after leave.
        MenuHost.leave(about);
        MenuHost.await(() -> {
            try {
                return MenuHost.user().get("PushNotification1").getAsBoolean() != before;
            } catch (Exception e) {
                // A failed server read becomes a test failure instead of counting as "not changed
                // yet".
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void j49MakesAFavouriteTheWorkAddress() throws Exception {
        makeWorkAddress("111 20");
    }

    @Test
    public void aFavouriteWithoutAZipCodeBecomesTheWorkAddress() throws Exception {
        makeWorkAddress(null);
    }

    /**
     * Shared by both work-address tests. Only the ZipCode differs, and with null Gson's
     * addProperty stores a JSON null.
     */
    private static void makeWorkAddress(String zipCode) throws Exception {
        MenuHost.register(EMAIL, PASSWORD);
        JsonObject favorite = new JsonObject();
        favorite.addProperty("Type", "institution");
        favorite.addProperty("AddressId", 201);
        favorite.addProperty("StreetName", "Stockholm Centralstation");
        favorite.addProperty("ZipCode", zipCode);
        favorite.addProperty("City", "Stockholm");
        favorite.addProperty("CountryCode", "SE");
        // An empty Label, so the row is expected to show the street name, which the next wait
        // looks for.
        favorite.addProperty("Label", "");
        favorite.addProperty("Latitude", 59.33);
        favorite.addProperty("Longitude", 18.0583);
        favorite.addProperty("Scope", "favourite");
        api("POST", "favorite", EMAIL, PASSWORD, favorite);
        Activity favorites = MenuHost.loggedInScreen(R.id.menu_favorite);
        waitFor(favorites, "Centralstation");
        MenuHost.clickRow(favorites.findViewById(R.id.favorites_list), 0);
        click(view(favorites, R.id.edit_favorites_action_work));
        // Waits for "work" as a quoted JSON string in the server's favourites, meaning the
        // favourite was marked as the work address.
        MenuHost.await(() -> favoritesOnServer().contains("\"work\""));
    }

    @Test
    public void j50AddsAFavouriteFromASearch() throws Exception {
        MenuHost.register(EMAIL, PASSWORD);
        Activity favorites = MenuHost.loggedInScreen(R.id.menu_favorite);
        click(favorites.findViewById(R.id.button_add_new_favorite));
        Activity add = next();
        ((android.widget.TextView) add.findViewById(R.id.add_favorite_search)).setText("Centralstation");
        RecyclerView results = add.findViewById(R.id.add_favorite_list);
        // Setting the search text should start a lookup; rows are clicked only after results
        // arrive.
        MenuHost.await(() -> results.getAdapter().getItemCount() > 0);
        MenuHost.clickRow(results, 0);
        click(view(add, R.id.edit_favorites_action_home));
        MenuHost.await(() -> favoritesOnServer().contains("\"home\""));
        assertTrue(favoritesOnServer().contains("Centralstation"));
    }

    @Test
    public void j50SurvivesARotationWithTheFavouriteChoiceOpen() throws Exception {
        MenuHost.register(EMAIL, PASSWORD);
        Activity favorites = MenuHost.loggedInScreen(R.id.menu_favorite);
        click(favorites.findViewById(R.id.button_add_new_favorite));
        Activity add = next();
        ((TextView) add.findViewById(R.id.add_favorite_search)).setText("Centralstation");
        RecyclerView results = add.findViewById(R.id.add_favorite_list);
        MenuHost.await(() -> results.getAdapter().getItemCount() > 0);
        MenuHost.clickRow(results, 0);
        // Recreates the add screen, as a rotation would, after a result row has opened the
        // favourite choice.
        add.recreate();
        MenuHost.settle();
        // The test expects no shown dialog to still hold the favourite-choice header after
        // recreation.
        assertTrue(AppHost.shownDialogs().stream().noneMatch(dialog -> dialog.findViewById(R.id.edit_favorites_header_title) != null));
    }

    /**
     * The server's favourites as one JSON string for contains checks. A checked exception becomes
     * an AssertionError so the method can be called inside await lambdas.
     */
    private static String favoritesOnServer() {
        try {
            return api("GET", "favorite", EMAIL, PASSWORD, null).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int addCard() throws Exception {
        JsonObject card = new JsonObject();
        card.addProperty("Token", "tok-4111111111111111");
        // Returns the Id the server gives the new card, so a booking can name it as PaymentId.
        return api("POST", "paymentmethod", EMAIL, PASSWORD, card).getAsJsonObject().get("Id").getAsInt();
    }

    /**
     * Takes a payment Id as optional varargs. Only the first is used, and with none the booking is
     * sent without PaymentId.
     */
    private static void book(Integer... paymentId) throws Exception {
        JsonObject booking = new JsonObject();
        booking.add("From", address(201));
        booking.add("To", address(202));
        booking.addProperty("FirstName", "Ada");
        booking.addProperty("LastName", "Berg");
        booking.addProperty("MobilePhoneNumber", "+46701234567");
        booking.addProperty("PriceType", "metered");
        if (paymentId.length > 0) {
            booking.addProperty("PaymentId", paymentId[0]);
        }
        api("POST", "booking", EMAIL, PASSWORD, booking);
    }

    /**
     * Refers to an address by Type and Id only; 201 and 202 are the from and to Ids used by book.
     */
    private static JsonObject address(int id) {
        JsonObject address = new JsonObject();
        address.addProperty("Type", "institution");
        address.addProperty("Id", id);
        return address;
    }
}
