/*
 * Robolectric tests that drive the registration, sign-in, payment and social login screens against
 * a BackendServer. LoginJobs.freshStart creates that server before each test, and tearDown stops
 * it afterwards. Steps run through the LoginJobs helpers click, type, clickText and
 * waitForFragment, plus AppHost waits. Assertions check the shown fragment, the credentials stored
 * on the device, the next started activity and the server's data. Private helpers build the common
 * email flows. Others reach views inside shown dialogs. The social helpers feed built Facebook and
 * Google results into SocialLoginActivity and hand its result back to the registration screen.
 */
package com.landavik;

import static com.landavik.login.LoginJobs.WAIT;
import static com.landavik.login.LoginJobs.click;
import static com.landavik.login.LoginJobs.clickText;
import static com.landavik.login.LoginJobs.device;
import static com.landavik.login.LoginJobs.nextStarted;
import static com.landavik.login.LoginJobs.shown;
import static com.landavik.login.LoginJobs.type;
import static com.landavik.login.LoginJobs.waitForFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.landavik.backend.BackendServer;
import com.landavik.booking.BookingFlowActivity;
import com.landavik.customviews.PincodeView;
import com.landavik.login.LoginJobs;
import com.landavik.login.registration.AccountExistsFragment;
import com.landavik.login.registration.CreateAccountFragment;
import com.landavik.login.registration.EmailSignInFragment;
import com.landavik.login.registration.InitiazeUserRegistrationFragment;
import com.landavik.login.registration.RegisterUserDetailsFragment;
import com.landavik.login.registration.SelectAddPaymentFragment;
import com.landavik.login.registration.SelectSignInMethodFragment;
import com.landavik.login.registration.UserRegistrationActivity;
import com.landavik.login.registration.VerifyPhoneNumberFragment;
import com.landavik.login.social.SocialLoginActivity;
import com.landavik.onboarding.OnboardingActivity;
import com.landavik.payment.PaymentActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Registration and login: the jobs J06-J14 and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * The same credentials create the account and sign in, so server lookups match.
     */
    private static final String EMAIL = "anna.berg@example.com";
    private static final String PASSWORD = "secret1";

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Every test gets its own server, so accounts and config never carry over.
        backend = LoginJobs.freshStart();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Waits only for the email form; callers wait for the next screen, which differs when the
     * account already exists.
     */
    private static void enterEmail(Activity registration, String email) {
        click(registration, R.id.enter_email_button);
        waitForFragment(registration, CreateAccountFragment.class);
        type(registration, R.id.email_input_field, email);
        click(registration, R.id.next_button);
    }

    /**
     * Returns once the password field is visible, that is, once the email has been accepted.
     */
    private static Activity signInScreen(BackendServer backend) {
        Activity registration = LoginJobs.registration(backend);
        click(registration, R.id.sign_in);
        waitForFragment(registration, SelectSignInMethodFragment.class);
        click(registration, R.id.enter_email_button);
        waitForFragment(registration, EmailSignInFragment.class);
        type(registration, R.id.inputEmail, EMAIL);
        click(registration, R.id.next_button);
        // The password field appears on the same EmailSignInFragment, so the wait is on its
        // visibility, not on a fragment change.
        AppHost.waitUntil(() -> registration.findViewById(R.id.layoutPasswordField).isShown(), WAIT);
        return registration;
    }

    /**
     * Does not wait; callers wait for the outcome they expect.
     */
    private static void signIn(Activity registration, String password) {
        type(registration, R.id.inputPassword, password);
        click(registration, R.id.next_button);
    }

    @Test
    public void registrationOffersEmailAndSignInAndSocialOnlyWhenEnabled() {
        // Only Facebook is enabled, so the Google button must be GONE.
        backend.setClientConfig("FacebookSignInEnabled", true);
        Activity registration = LoginJobs.registration(backend);

        assertTrue(shown(registration) instanceof InitiazeUserRegistrationFragment);
        assertEquals(View.VISIBLE, registration.findViewById(R.id.login_facebook_btn).getVisibility());
        assertEquals(View.GONE, registration.findViewById(R.id.login_google_btn).getVisibility());
        click(registration, R.id.sign_in);
        waitForFragment(registration, SelectSignInMethodFragment.class);
        // sign_up leads back to the start screen, where the email path is then taken.
        click(registration, R.id.sign_up);
        waitForFragment(registration, InitiazeUserRegistrationFragment.class);
        enterEmail(registration, EMAIL);
        waitForFragment(registration, RegisterUserDetailsFragment.class);
    }

    @Test
    public void signUpWithEmailVerifiesTheTypedPhoneNumberAndGoesOnToPayment() throws Exception {
        Activity registration = LoginJobs.registration(backend);
        enterEmail(registration, EMAIL);
        waitForFragment(registration, RegisterUserDetailsFragment.class);
        type(registration, R.id.inputName, "Anna Maria Berg");
        type(registration, R.id.inputPassword, PASSWORD);
        // The number is typed in local form with spaces; the SMS lookup below expects the
        // international form, so the test relies on the app adding the country code.
        type(registration, R.id.inputPhoneNumber, "070 123 45 67");
        ((CheckBox) registration.findViewById(R.id.terms_checkbox)).setChecked(true);
        click(registration, R.id.next_button);

        waitForFragment(registration, VerifyPhoneNumberFragment.class);
        // Credentials and user id are already stored when the verification screen appears, before
        // any SMS code.
        assertEquals(EMAIL, device().getUserCredentials().getUsername());
        assertTrue(device().getRegisteredUserId() > 0);
        enterSmsCode(registration, "+46701234567");
        waitForFragment(registration, SelectAddPaymentFragment.class);
        // Fetches the user with the test's credentials and checks both the stored number and its
        // verified flag.
        String user = LoginJobs.call("GET", "user/" + device().getRegisteredUserId(), null, "&u=" + EMAIL + "&pw=" + PASSWORD);
        assertTrue(user, user.contains("\"MobilePhoneNumber\":\"+46701234567\"") && user.contains("\"PhoneNumberVerified\":true"));
    }

    @Test
    public void countryChosenAfterARotationSetsThePhoneNumbersCountry() {
        Activity registration = LoginJobs.registration(backend);
        enterEmail(registration, EMAIL);
        waitForFragment(registration, RegisterUserDetailsFragment.class);
        click(registration, R.id.layoutCountry);
        // The picker is open once any dialog is shown.
        AppHost.waitUntil(() -> !AppHost.shownDialogs().isEmpty(), WAIT);

        // Recreating the activity stands in for a rotation; the shown dialog is then rebuilt by
        // the system.
        registration.recreate();
        AppHost.waitUntil(() -> !AppHost.shownDialogs().isEmpty(), WAIT);
        // The old reference belongs to the destroyed instance, so the activity owning the rebuilt
        // dialog is used.
        Activity rotated = AppHost.shownDialogs().get(0).getOwnerActivity();
        // The row is found by the country name Locale gives for the region code.
        clickText(rotated, new Locale("", "NO").getDisplayCountry());

        AppHost.waitUntil(() -> AppHost.shownDialogs().isEmpty(), WAIT);
        // With the dialog closed, this id resolves to the flag on the details form, proving the
        // choice reached the recreated screen.
        ImageView flag = rotated.findViewById(R.id.imageCountryFlag);
        assertEquals(R.drawable.flag_no, shadowOf(flag.getDrawable()).getCreatedFromResId());
    }

    /** Types the SMS code the backend sent to the number into the verification screen. */
    private void enterSmsCode(Activity registration, String phoneNumber) {
        // The server sets the code asynchronously and returns null until then.
        AppHost.waitUntil(() -> backend.verificationCode(phoneNumber) != null, WAIT);
        PincodeView pincode = registration.findViewById(R.id.dialog_verify_user_pincode_view);
        for (char digit : backend.verificationCode(phoneNumber).toCharArray()) {
            // Key codes for 0 to 9 are consecutive, so '7' gives KEYCODE_0 + 7, i.e. KEYCODE_7,
            // sent straight to the pincode view.
            pincode.onKeyDown(KeyEvent.KEYCODE_0 + digit - '0', new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit - '0'));
        }
    }

    @Test
    public void signUpWithAnEmailThatHasAnAccountLeadsToSignIn() throws Exception {
        // The account exists before the screen opens, so the email leads to AccountExistsFragment.
        LoginJobs.existingAccount(EMAIL, PASSWORD);
        Activity registration = LoginJobs.registration(backend);
        enterEmail(registration, EMAIL);

        waitForFragment(registration, AccountExistsFragment.class);
        click(registration, R.id.sign_in);
        waitForFragment(registration, EmailSignInFragment.class);
        // Sign-in opens with the password field already shown, without a separate email step.
        assertTrue(registration.findViewById(R.id.layoutPasswordField).isShown());
    }

    @Test
    public void signInWithEmailStoresTheUserAndOpensTheMap() throws Exception {
        LoginJobs.existingAccount(EMAIL, PASSWORD);
        Activity registration = signInScreen(backend);
        signIn(registration, PASSWORD);

        AppHost.waitUntil(registration::isFinishing, WAIT);
        // nextStarted reports the intent the finished screen started.
        assertEquals(BookingFlowActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(EMAIL, device().getUserCredentials().getUsername());
        assertTrue(device().getRegisteredUserId() > 0);
    }

    @Test
    public void signInWithAnEmptyPasswordLetsTheUserTypeItAndGoOn() throws Exception {
        LoginJobs.existingAccount(EMAIL, PASSWORD);
        Activity registration = signInScreen(backend);
        // Pressing next with an empty password must leave a usable screen.
        click(registration, R.id.next_button);

        // Typing continues only once the button is enabled again.
        AppHost.waitUntil(() -> registration.findViewById(R.id.next_button).isEnabled(), WAIT);
        signIn(registration, PASSWORD);
        AppHost.waitUntil(registration::isFinishing, WAIT);
        assertEquals(EMAIL, device().getUserCredentials().getUsername());
    }

    @Test
    public void wrongPasswordOrUnknownEmailKeepsTheUserOnSignIn() throws Exception {
        LoginJobs.existingAccount(EMAIL, PASSWORD);
        Activity registration = signInScreen(backend);
        signIn(registration, "wrong1");

        // The mismatch error is shown, the screen stays, and no registered id is stored.
        AppHost.waitUntil(() -> AppHost.visibleTexts(registration).contains(registration.getString(R.string.error_password_mismatch)), WAIT);
        assertTrue(shown(registration) instanceof EmailSignInFragment);
        assertTrue(device().getRegisteredUserId() <= 0);

        // The email field stays editable on the same screen, and an unknown address gives its own
        // error.
        type(registration, R.id.inputEmail, "nobody@example.com");
        click(registration, R.id.next_button);
        AppHost.waitUntil(() -> AppHost.visibleTexts(registration).contains(registration.getString(R.string.error_email_does_not_exist)), WAIT);
    }

    @Test
    public void updatedTermsMustBeAcceptedBeforeSignInCompletes() throws Exception {
        LoginJobs.existingAccount(EMAIL, PASSWORD);
        // Raising the terms version makes sign-in stop at the updated terms dialog.
        backend.setConfig("TermsVersion", 2);
        Activity registration = signInScreen(backend);
        signIn(registration, PASSWORD);

        AppHost.waitUntil(() -> AppHost.visibleTexts(registration).contains(registration.getString(R.string.terms_updated_title)), WAIT);
        // Until the terms are accepted, no registered user id is stored.
        assertTrue(device().getRegisteredUserId() <= 0);
        clickText(registration, registration.getString(R.string.terms_accept));

        AppHost.waitUntil(registration::isFinishing, WAIT);
        assertEquals(BookingFlowActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(EMAIL, device().getUserCredentials().getUsername());
    }

    @Test
    public void updatedTermsShownBeforeARotationCanBeAnsweredAfterIt() throws Exception {
        LoginJobs.existingAccount(EMAIL, PASSWORD);
        backend.setConfig("TermsVersion", 2);
        Activity registration = signInScreen(backend);
        signIn(registration, PASSWORD);
        // The accept label is read once and used both to wait for the dialog and to click it.
        String accept = registration.getString(R.string.terms_accept);
        AppHost.waitUntil(() -> AppHost.visibleTexts(registration).contains(accept), WAIT);

        registration.recreate();
        AppHost.waitUntil(() -> !AppHost.shownDialogs().isEmpty(), WAIT);
        Activity rotated = AppHost.shownDialogs().get(0).getOwnerActivity();
        // The click goes to the dialog rebuilt for the recreated activity.
        clickText(rotated, accept);

        AppHost.waitUntil(() -> !AppHost.visibleTexts(rotated).contains(accept), WAIT);
        // After answering in the rebuilt dialog, the user stays on the sign-in screen with no
        // registered id.
        assertTrue(shown(rotated) instanceof EmailSignInFragment);
        assertTrue(device().getRegisteredUserId() <= 0);
    }

    @Test
    public void voucherLinkForASignedInUserAddsTheVoucherToTheAccount() throws Exception {
        LoginJobs.existingAccount(EMAIL, PASSWORD);
        Activity registration = signInScreen(backend);
        signIn(registration, PASSWORD);
        AppHost.waitUntil(registration::isFinishing, WAIT);
        nextStarted();

        // The voucher link opens through the intent LoginJobs.open builds.
        Activity splash = AppHost.start(LoginJobs.open(Uri.parse("https://landavik.example/voucher?code=WELCOME50")));
        AppHost.waitUntil(() -> splash.findViewById(R.id.voucher_added_success_screen).isShown(), WAIT);
        // The server's voucher list for the account must now hold the amount 50.
        assertTrue(LoginJobs.call("GET", "vouchers", null, "&u=" + EMAIL + "&pw=" + PASSWORD).contains("\"Amount\":50"));

        // Moving the main looper clock three seconds forward lets the delayed finish of the
        // success screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        assertEquals(OnboardingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordSendsAResetMail() throws Exception {
        LoginJobs.existingAccount(EMAIL, PASSWORD);
        Activity registration = signInScreen(backend);
        click(registration, R.id.buttonForgotPassword);
        // The send button sits in a dialog, so it is found by its text.
        clickText(registration, registration.getString(R.string.send));

        AppHost.waitUntil(() -> !backend.messages("ForgotPassword").isEmpty(), WAIT);
        // The reset request names the account's email.
        assertEquals(EMAIL, backend.messages("ForgotPassword").get(0).get("Email").getAsString());
    }

    @Test
    public void anonymousUserCreatesAnAccountFromInsideTheApp() {
        AppHost.launch(WAIT);
        // Launching the app gives the device an anonymous user id, remembered for comparison.
        int anonymousId = device().getAnonymousUserId();
        Activity payments = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class));
        click(payments, R.id.add_payment_method);
        AppHost.waitUntil(() -> AppHost.visibleTexts(payments).contains(payments.getString(R.string.payment_add_sign_in_message)), WAIT);
        // These buttons live in dialogs over the payment screen, hence the dialog helpers.
        clickIn(R.id.enter_email_button);
        typeIn(R.id.inputEmail, EMAIL);
        clickText(payments, payments.getString(R.string.bt_next));
        AppHost.waitUntil(() -> AppHost.visibleTexts(payments).contains(payments.getString(R.string.create_account_description_title)), WAIT);
        // The same label opens the account form here and later submits it.
        clickText(payments, payments.getString(R.string.create_account_description_title));
        AppHost.waitUntil(() -> find(R.id.inputName) != null, WAIT);
        typeIn(R.id.inputName, "Anna Berg");
        typeIn(R.id.inputPassword, PASSWORD);
        clickText(payments, payments.getString(R.string.create_account_description_title));

        AppHost.waitUntil(() -> EMAIL.equals(device().getUserCredentials().getUsername()), WAIT);
        // The new account keeps the former anonymous id, and the device then gets a different
        // anonymous id.
        assertEquals(anonymousId, device().getRegisteredUserId());
        assertTrue(device().getAnonymousUserId() != anonymousId);
    }

    /** Taps the social button on the registration screen and in the terms dialog it opens. */
    private static Activity socialLogin(Activity registration, int button) {
        // The first click opens a terms dialog, and clickIn taps the same id inside it.
        // Robolectric only records started activities, so the recorded intent is checked and
        // started by hand.
        click(registration, button);
        clickIn(button);
        Intent intent = nextStarted();
        assertEquals(SocialLoginActivity.class.getName(), intent.getComponent().getClassName());
        return AppHost.start(intent);
    }

    /** Hands the social screen's result back to the registration screen that started it. */
    private static void returnResult(Activity registration, Activity social) {
        // The result code and intent are read from the finished social screen and delivered to the
        // registration screen.
        AppHost.waitUntil(social::isFinishing, WAIT);
        shadowOf(registration).receiveResult(social.getIntent(),
            shadowOf(social).getResultCode(), shadowOf(social).getResultIntent());
        AppHost.waitUntil(() -> true, 0);
    }

    @Test
    public void firstFacebookSignInCreatesAnAccountAndAsksForItsPhoneNumber() throws Exception {
        backend.setClientConfig("FacebookSignInEnabled", true);
        Activity registration = LoginJobs.registration(backend);
        Activity social = socialLogin(registration, R.id.login_facebook_btn);

        Set<String> permissions = new HashSet<>(Arrays.asList("email", "public_profile"));
        // The request and result types are reached by reflection with setAccessible, then wrapped
        // into the extra SocialLoginActivity reads as a Facebook login result.
        Class<?> requestType = Class.forName("com.facebook.login.LoginClient$Request");
        Constructor<?> request = requestType.getDeclaredConstructor(LoginBehavior.class, Set.class,
            DefaultAudience.class, String.class, String.class, String.class);
        request.setAccessible(true);
        // The token carries fixed ids and the granted permissions used for the request.
        AccessToken token = new AccessToken("fb-token-1", FacebookSdk.getApplicationId(), "fb-user-1", permissions,
            null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
            .getDeclaredMethod("createTokenResult", requestType, AccessToken.class);
        tokenResult.setAccessible(true);
        Object result = tokenResult.invoke(null, request.newInstance(LoginBehavior.NATIVE_WITH_FALLBACK, permissions,
            DefaultAudience.FRIENDS, "rerequest", FacebookSdk.getApplicationId(), "auth-1"), token);
        ((SocialLoginActivity) social).onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_OK,
            new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result));

        returnResult(registration, social);
        waitForFragment(registration, RegisterUserDetailsFragment.class);
        assertTrue(registration.findViewById(R.id.inputPhoneNumber).isShown());
        // For a social account the app stores a username of its own, checked here by suffix.
        assertTrue(device().getUserCredentials().getUsername().endsWith("@social.invalid"));
        assertTrue(device().getRegisteredUserId() > 0);
    }

    @Test
    public void googleSignInCreatesAnAccountThenLogsItInAgain() throws Exception {
        backend.setClientConfig("GoogleSignInEnabled", true);
        Activity registration = LoginJobs.registration(backend);
        googleSignIn(registration);
        waitForFragment(registration, RegisterUserDetailsFragment.class);
        assertTrue(registration.findViewById(R.id.inputPhoneNumber).isShown());
        // The id created by the first Google sign-in, expected again on the second.
        int account = device().getRegisteredUserId();
        assertTrue(account > 0);

        // A new registration screen signs in the same Google account, which now goes straight to
        // booking with the same id.
        Activity later = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), UserRegistrationActivity.class));
        googleSignIn(later);
        AppHost.waitUntil(later::isFinishing, WAIT);
        assertEquals(BookingFlowActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(account, device().getRegisteredUserId());
    }

    /** Signs in with the same Google account through the social screen the registration screen opens. */
    private static void googleSignIn(Activity registration) throws Exception {
        Activity social = socialLogin(registration, R.id.login_google_btn);
        // The account is built from JSON whose expirationTime is the current time in seconds plus
        // 3600, one hour ahead.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-user-1\",\"email\":\"anna@gmail.example\","
            + "\"serverAuthCode\":\"g-code-1\",\"expirationTime\":" + (System.currentTimeMillis() / 1000 + 3600)
            + ",\"obfuscatedIdentifier\":\"g-user-1\",\"grantedScopes\":[\"email\",\"profile\"]}");
        ((SocialLoginActivity) social).onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account)
            .putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        returnResult(registration, social);
    }

    /**
     * Returns the first visible view with this id in any shown dialog, or null when none has it.
     */
    private static View find(int id) {
        for (android.app.Dialog dialog : AppHost.shownDialogs()) {
            View view = dialog.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    private static void clickIn(int id) {
        AppHost.waitUntil(() -> find(id) != null, WAIT);
        // Looked up again after the wait, since find does not keep its result.
        find(id).performClick();
        AppHost.waitUntil(() -> true, 0);
    }

    private static void typeIn(int id, String text) {
        AppHost.waitUntil(() -> find(id) != null, WAIT);
        // Types into the dialog view through the type overload that takes a view.
        type(find(id), text);
    }
}
