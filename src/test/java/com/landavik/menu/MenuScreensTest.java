/*
 * Robolectric tests that drive the app from the map into the side menu and the About screens,
 * against a local backend that MenuHost resets before each test and that is stopped after it. Each
 * step builds the screen the app last started through MenuHost.next. The tests then check which
 * entries are shown or enabled, the intents the About entries fire, the clipboard, the URLs loaded
 * into web views and the messages the backend received. The static helpers about, preferences and
 * clickPreference are shared by the tests to reach the About screen's preference fragment and tap
 * its entries.
 */
package com.landavik.menu;

import static com.landavik.menu.MenuHost.click;
import static com.landavik.menu.MenuHost.next;
import static com.landavik.menu.MenuHost.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landavik.AppHost;
import com.landavik.R;
import com.landavik.backend.BackendServer;
import com.landavik.menu.about.AboutAppActivity;
import com.landavik.menu.about.AboutAppPreferenceFragment;
import com.landavik.menu.companyaccount.BecomeBusinessClientActivity;
import com.landavik.menu.licenses.LicensesListActivity;
import com.landavik.tools.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The side menu and the screens reached from "About": J47, J57 and J59-J61.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    /**
     * This field is reassigned when a test restarts the server, so tearDown always stops the
     * server that is running at the end.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // MenuHost keeps static state across tests, so backend() first reports the network down if
        // a previous test left it up. It also clears the tracked screens, then resets the server,
        // onboarding flags and location grants.
        backend = MenuHost.backend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void j47OpensTheSideMenuFromTheMapAndClosesIt() {
        Activity menu = MenuHost.openMenu();
        assertTrue(menu instanceof NavigationActivity);
        assertTrue(view(menu, R.id.button_login_register).isShown());
        assertTrue(view(menu, R.id.menu_history).isShown());
        assertTrue(view(menu, R.id.menu_faq).isShown());

        // The menu activity is not driven through pause or destroy here, so the test can only
        // check that it is finishing.
        click(view(menu, R.id.menu_close));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void withoutAnFaqAddressOrBusinessRequestsTheirEntriesAreHidden() {
        // The client config is changed before openMenu launches the app, so the launched menu and
        // About screen see the empty FAQ address and the disabled business requests.
        backend.setClientConfig("FaqUrl", "");
        backend.setClientConfig("RequestEnterpriseAccountEnabled", false);
        Activity menu = MenuHost.openMenu();
        assertFalse(view(menu, R.id.menu_faq).isShown());
        click(view(menu, R.id.menu_about));
        Activity about = next();
        // The preference must still exist but be invisible: if it were removed, findPreference
        // would give null and this line would throw instead of failing the assertion.
        assertFalse(preferences(about).findPreference(about.getString(R.string.key_preference_become_business_client)).isVisible());
    }

    @Test
    public void j57AboutCallsAndMailsSupportAndCopiesTheVersion() {
        Activity about = about();
        // clickPreference only peeks at the started intent, so the intent stays queued for a later
        // next().
        Intent dial = clickPreference(about, R.string.key_preference_call_support);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer with the number filled in; nothing is called.
        assertEquals("tel:+46812345678", dial.getDataString());

        Intent mail = clickPreference(about, R.string.key_preference_mail_support);
        // The mail entry starts a chooser, so the actual ACTION_SEND intent is read from its
        // EXTRA_INTENT extra.
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("kundtjanst@landavik.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // The version entry starts no screen, so the returned intent is ignored and only the
        // clipboard is checked; any text after "3.11.3" is accepted.
        clickPreference(about, R.string.key_preference_app_version);
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("3.11.3"));
    }

    @Test
    public void j59ShowsTheUserAgreementAndTheFaqInAWebView() {
        Activity menu = MenuHost.openMenu();
        click(view(menu, R.id.menu_about));
        // The inner next() builds the About screen that the menu click started, and the outer
        // next() builds the screen that the preference then started.
        clickPreference(next(), R.string.key_preference_user_agreement);
        Activity agreement = next();
        assertTrue(agreement instanceof WebViewActivity);
        // Only the scheme of the agreement URL is checked; its address is not fixed by this test.
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.webview_generic)).getLastLoadedUrl().startsWith("http"));

        // The menu activity was never left, so it can still be clicked after other screens were
        // started from it.
        click(view(menu, R.id.menu_faq));
        Activity faq = next();
        assertTrue(faq instanceof WebViewActivity);
        assertEquals("http://localhost:" + BackendServer.DEFAULT_PORT + "/faq",
                shadowOf((WebView) faq.findViewById(R.id.webview_generic)).getLastLoadedUrl());
    }

    @Test
    public void j60ListsTheOpenSourceLicences() {
        clickPreference(about(), R.string.key_preference_licenses);
        Activity licences = next();
        assertTrue(licences instanceof LicensesListActivity);
        RecyclerView list = licences.findViewById(R.id.recyclerLicenses);
        assertTrue(list.getAdapter().getItemCount() > 5);
        // The first argument lists the visible texts in the failure message.
        assertTrue(AppHost.visibleTexts(licences).toString(), MenuHost.shows(licences, "Butter Knife"));
    }

    @Test
    public void j61SendsABusinessClientRequest() {
        clickPreference(about(), R.string.key_preference_become_business_client);
        Activity form = next();
        assertTrue(form instanceof BecomeBusinessClientActivity);
        MenuHost.type(form.findViewById(R.id.input_field_name), "Ada Berg");
        MenuHost.type(form.findViewById(R.id.input_field_email), "ada@firma.example");
        MenuHost.type(form.findViewById(R.id.input_field_company), "Firma AB");
        click(form.findViewById(R.id.button_send));
        // The send is asynchronous, so the test waits for the form to finish before it counts what
        // the backend received.
        MenuHost.await(form::isFinishing);
        assertEquals(1, backend.messages("recruitmentTip").size());
        assertTrue(backend.messages("recruitmentTip").get(0).toString().contains("Firma AB"));
    }

    @Test
    public void j61SendsAgainAfterAFailedSend() throws Exception {
        // The account is registered through the API before the app starts, so the login from the
        // menu can succeed.
        MenuHost.register(MenuHost.EMAIL, MenuHost.PASSWORD);
        Activity menu = MenuHost.openMenu();
        MenuHost.logIn(menu, MenuHost.EMAIL, MenuHost.PASSWORD);
        click(view(menu, R.id.menu_about));
        clickPreference(next(), R.string.key_preference_become_business_client);
        Activity form = next();
        MenuHost.type(form.findViewById(R.id.input_field_name), "Ada Berg");
        MenuHost.type(form.findViewById(R.id.input_field_email), "ada@firma.example");
        MenuHost.type(form.findViewById(R.id.input_field_company), "Firma AB");
        // The backend is stopped only after the form is filled, so it is the send itself that
        // fails and makes the error_api_other toast show.
        backend.stop();
        click(form.findViewById(R.id.button_send));
        MenuHost.await(() -> form.getString(R.string.error_api_other).equals(ShadowToast.getTextOfLatestToast()));
        // The restarted server is stored in the field, so tearDown stops it. The account is
        // registered again on it before the second tap.
        backend = AppHost.startBackend();
        MenuHost.register(MenuHost.EMAIL, MenuHost.PASSWORD);
        click(form.findViewById(R.id.button_send));
        MenuHost.await(form::isFinishing);
        // Exactly one message must reach the restarted server: the failed first send adds nothing
        // to it, and the retry sends once.
        assertEquals(1, backend.messages("recruitmentTip").size());
    }

    @Test
    public void offlineDisablesTheNetworkSwitchesUntilTheNetworkIsBack() {
        Activity menu = MenuHost.openMenu();
        // Reporting the network down disables the login button and shows the connectivity label on
        // the menu that is already open.
        MenuHost.network(false);
        assertFalse(view(menu, R.id.button_login_register).isEnabled());
        assertTrue(view(menu, R.id.label_connectivity_issues).isShown());

        click(view(menu, R.id.menu_about));
        Activity about = next();
        PreferenceFragmentCompat fragment = preferences(about);
        // These three preferences all depend on the network, so each must be disabled while
        // offline. After the network returns, only push notifications is checked again.
        for (int key : new int[]{R.string.key_preference_push_notifications, R.string.key_preference_become_business_client,
                R.string.key_preference_user_agreement}) {
            assertFalse(fragment.findPreference(about.getString(key)).isEnabled());
        }
        MenuHost.network(true);
        assertTrue(fragment.findPreference(about.getString(R.string.key_preference_push_notifications)).isEnabled());
    }

    static Activity about() {
        Activity menu = MenuHost.openMenu();
        click(view(menu, R.id.menu_about));
        Activity about = next();
        assertTrue(about instanceof AboutAppActivity);
        return about;
    }

    /**
     * The preference fragment is looked up by the tag it was added with. A missing fragment gives
     * null, and callers then fail on their first use of it.
     */
    static PreferenceFragmentCompat preferences(Activity about) {
        return (PreferenceFragmentCompat) ((AppCompatActivity) about).getSupportFragmentManager()
                .findFragmentByTag(AboutAppPreferenceFragment.FRAGMENT_TAG);
    }

    /**
     * Taps the preference and returns the screen it started, or null.
     */
    static Intent clickPreference(Activity about, int key) {
        Preference preference = preferences(about).findPreference(about.getString(key));
        // A Preference ignores performClick while disabled, so this assertion turns a hidden or
        // disabled entry into a clear failure instead of a silent no-op.
        assertTrue(preference.isVisible() && preference.isEnabled());
        preference.performClick();
        MenuHost.settle();
        // The looper is settled first, so any activity started by the click's posted work is
        // included.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }
}
