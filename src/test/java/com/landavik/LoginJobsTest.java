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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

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
import com.landavik.login.registration.VerifyPhoneNumberFragment;
import com.landavik.payment.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Registration and login: the jobs J06-J14 and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private static final String EMAIL = "anna.berg@example.com";
    private static final String PASSWORD = "secret1";

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = LoginJobs.freshStart();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void enterEmail(Activity registration, String email) {
        click(registration, R.id.enter_email_button);
        waitForFragment(registration, CreateAccountFragment.class);
        type(registration, R.id.email_input_field, email);
        click(registration, R.id.next_button);
    }

    private static Activity signInScreen(BackendServer backend) {
        Activity registration = LoginJobs.registration(backend);
        click(registration, R.id.sign_in);
        waitForFragment(registration, SelectSignInMethodFragment.class);
        click(registration, R.id.enter_email_button);
        waitForFragment(registration, EmailSignInFragment.class);
        type(registration, R.id.inputEmail, EMAIL);
        click(registration, R.id.next_button);
        AppHost.waitUntil(() -> registration.findViewById(R.id.layoutPasswordField).isShown(), WAIT);
        return registration;
    }

    private static void signIn(Activity registration, String password) {
        type(registration, R.id.inputPassword, password);
        click(registration, R.id.next_button);
    }

    @Test
    public void registrationOffersEmailAndSignInAndSocialOnlyWhenEnabled() {
        backend.setClientConfig("FacebookSignInEnabled", true);
        Activity registration = LoginJobs.registration(backend);

        assertTrue(shown(registration) instanceof InitiazeUserRegistrationFragment);
        assertEquals(View.VISIBLE, registration.findViewById(R.id.login_facebook_btn).getVisibility());
        assertEquals(View.GONE, registration.findViewById(R.id.login_google_btn).getVisibility());
        click(registration, R.id.sign_in);
        waitForFragment(registration, SelectSignInMethodFragment.class);
        click(registration, R.id.sign_up);
        waitForFragment(registration, InitiazeUserRegistrationFragment.class);
        enterEmail(registration, EMAIL);
        waitForFragment(registration, RegisterUserDetailsFragment.class);
    }

    @Test
    public void signUpWithEmailCreatesTheAccountAndGoesOnToPayment() {
        Activity registration = LoginJobs.registration(backend);
        enterEmail(registration, EMAIL);
        waitForFragment(registration, RegisterUserDetailsFragment.class);
        type(registration, R.id.inputName, "Anna Maria Berg");
        type(registration, R.id.inputPassword, PASSWORD);
        type(registration, R.id.inputPhoneNumber, "070 123 45 67");
        ((CheckBox) registration.findViewById(R.id.terms_checkbox)).setChecked(true);
        click(registration, R.id.next_button);

        waitForFragment(registration, SelectAddPaymentFragment.class);
        assertEquals(EMAIL, device().getUserCredentials().getUsername());
        assertTrue(device().getRegisteredUserId() > 0);
    }

    @Test
    public void signUpWithAnEmailThatHasAnAccountLeadsToSignIn() throws Exception {
        LoginJobs.existingAccount(EMAIL, PASSWORD);
        Activity registration = LoginJobs.registration(backend);
        enterEmail(registration, EMAIL);

        waitForFragment(registration, AccountExistsFragment.class);
        click(registration, R.id.sign_in);
        waitForFragment(registration, EmailSignInFragment.class);
        assertTrue(registration.findViewById(R.id.layoutPasswordField).isShown());
    }

    @Test
    public void signInWithEmailStoresTheUserAndOpensTheMap() throws Exception {
        LoginJobs.existingAccount(EMAIL, PASSWORD);
        Activity registration = signInScreen(backend);
        signIn(registration, PASSWORD);

        AppHost.waitUntil(registration::isFinishing, WAIT);
        assertEquals(BookingFlowActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(EMAIL, device().getUserCredentials().getUsername());
        assertTrue(device().getRegisteredUserId() > 0);
    }

    @Test
    public void wrongPasswordOrUnknownEmailKeepsTheUserOnSignIn() throws Exception {
        LoginJobs.existingAccount(EMAIL, PASSWORD);
        Activity registration = signInScreen(backend);
        signIn(registration, "wrong1");

        AppHost.waitUntil(() -> AppHost.visibleTexts(registration).contains(registration.getString(R.string.error_password_mismatch)), WAIT);
        assertTrue(shown(registration) instanceof EmailSignInFragment);
        assertTrue(device().getRegisteredUserId() <= 0);

        type(registration, R.id.inputEmail, "nobody@example.com");
        click(registration, R.id.next_button);
        AppHost.waitUntil(() -> AppHost.visibleTexts(registration).contains(registration.getString(R.string.error_email_does_not_exist)), WAIT);
    }

    @Test
    public void updatedTermsMustBeAcceptedBeforeSignInCompletes() throws Exception {
        LoginJobs.existingAccount(EMAIL, PASSWORD);
        backend.setConfig("TermsVersion", 2);
        Activity registration = signInScreen(backend);
        signIn(registration, PASSWORD);

        AppHost.waitUntil(() -> AppHost.visibleTexts(registration).contains(registration.getString(R.string.terms_updated_title)), WAIT);
        assertTrue(device().getRegisteredUserId() <= 0);
        clickText(registration, registration.getString(R.string.terms_accept));

        AppHost.waitUntil(registration::isFinishing, WAIT);
        assertEquals(BookingFlowActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(EMAIL, device().getUserCredentials().getUsername());
    }

    @Test
    public void forgottenPasswordSendsAResetMail() throws Exception {
        LoginJobs.existingAccount(EMAIL, PASSWORD);
        Activity registration = signInScreen(backend);
        click(registration, R.id.buttonForgotPassword);
        clickText(registration, registration.getString(R.string.send));

        AppHost.waitUntil(() -> !backend.messages("ForgotPassword").isEmpty(), WAIT);
        assertEquals(EMAIL, backend.messages("ForgotPassword").get(0).get("Email").getAsString());
    }

    @Test
    public void phoneIsVerifiedWithTheSmsCode() {
        Activity registration = LoginJobs.registration(backend);
        enterEmail(registration, EMAIL);
        waitForFragment(registration, RegisterUserDetailsFragment.class);
        type(registration, R.id.inputName, "Anna Berg");
        type(registration, R.id.inputPassword, PASSWORD);
        type(registration, R.id.inputPhoneNumber, "070 123 45 67");
        ((CheckBox) registration.findViewById(R.id.terms_checkbox)).setChecked(true);
        click(registration, R.id.next_button);
        waitForFragment(registration, SelectAddPaymentFragment.class);
        // After a social sign-up the app asks for the phone number on this screen.
        ((androidx.appcompat.app.AppCompatActivity) registration).getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragment_component, RegisterUserDetailsFragment.newInstanceVerifyPhoneNumber(EMAIL)).commitNow();
        type(registration, R.id.inputPhoneNumber, "070 123 45 67");
        click(registration, R.id.next_button);
        waitForFragment(registration, VerifyPhoneNumberFragment.class);
        AppHost.waitUntil(() -> backend.verificationCode("+46701234567") != null, WAIT);

        PincodeView pincode = registration.findViewById(R.id.dialog_verify_user_pincode_view);
        for (char digit : backend.verificationCode("+46701234567").toCharArray()) {
            pincode.onKeyDown(KeyEvent.KEYCODE_0 + digit - '0', new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit - '0'));
        }
        waitForFragment(registration, SelectAddPaymentFragment.class);
        assertNull(backend.verificationCode("+46701234567"));
    }

    @Test
    public void anonymousUserCreatesAnAccountFromInsideTheApp() {
        AppHost.launch(WAIT);
        int anonymousId = device().getAnonymousUserId();
        Activity payments = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class));
        click(payments, R.id.add_payment_method);
        AppHost.waitUntil(() -> AppHost.visibleTexts(payments).contains(payments.getString(R.string.payment_add_sign_in_message)), WAIT);
        clickIn(R.id.enter_email_button);
        typeIn(R.id.inputEmail, EMAIL);
        clickText(payments, payments.getString(R.string.bt_next));
        AppHost.waitUntil(() -> AppHost.visibleTexts(payments).contains(payments.getString(R.string.create_account_description_title)), WAIT);
        clickText(payments, payments.getString(R.string.create_account_description_title));
        AppHost.waitUntil(() -> find(R.id.inputName) != null, WAIT);
        typeIn(R.id.inputName, "Anna Berg");
        typeIn(R.id.inputPassword, PASSWORD);
        clickText(payments, payments.getString(R.string.create_account_description_title));

        AppHost.waitUntil(() -> EMAIL.equals(device().getUserCredentials().getUsername()), WAIT);
        assertEquals(anonymousId, device().getRegisteredUserId());
        assertTrue(device().getAnonymousUserId() != anonymousId);
    }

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
        find(id).performClick();
        AppHost.waitUntil(() -> true, 0);
    }

    private static void typeIn(int id, String text) {
        AppHost.waitUntil(() -> find(id) != null, WAIT);
        type(find(id), text);
    }
}
