/*
 * Screen that collects a name, password and phone number, or only a phone number, for the email
 * passed in, and forwards input and button taps to a RegisterUserDetailsPresenter. The three
 * public factories store the email and two flags in the arguments bundle. onViewCreated reads
 * those arguments to choose full mode or phone-only mode, adds text listeners and click handlers,
 * and registers the fragment with its host activity. The presenter then drives the screen through
 * RegisterUserView callbacks: loader state, field errors, the country code or flag, and the next
 * screen. The next screen is pushed into R.id.fragment_component on the back stack. accept must
 * run before onViewCreated, because onViewCreated uses the injected presenter.
 */
package com.landavik.login.registration;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.application.AppConfig;
import com.landavik.content.base.translate.AndroidTranslate;
import com.landavik.content.booking.dialog.SelectCountryCodeDialog;
import com.landavik.customviews.LandaVikPhoneInputField;
import com.landavik.customviews.LandavikInputField;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.resource.StringKey;
import com.landavik.tools.WebViewActivity;
import com.google.i18n.phonenumbers.Phonenumber;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class RegisterUserDetailsFragment extends RegisterUserDetails implements InjectableFragment, UserRegistrationActivity.HandleOnBackPressed {

    /**
     * The class name serves as a prefix for the argument keys and as the tag for the terms dialog
     * and the back-stack entries.
     */
    public static final String DIALOG_TAG = RegisterUserDetailsFragment.class.getName();
    private static final String ARGUMENT_EMAIL = DIALOG_TAG + ".ARGUMENT_EMAIL";
    private static final String ARGUMENT_NO_ACCOUNT_MESSAGE = DIALOG_TAG + ".NO_ACCOUNT";
    private static final String ARGUMENT_SHOW_ONLY_NUMBER = DIALOG_TAG + ".SHOW_ONLY_NUMBER";

    @Inject
    RegisterUserDetailsPresenter presenter;
    @Inject
    AppConfig appConfig;

    @BindView(R.id.inputName)
    LandavikInputField nameInputField;
    @BindView(R.id.header_message)
    TextView header;
    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.inputPassword)
    LandavikInputField passwordInputField;
    @BindView(R.id.inputPhoneNumber)
    LandaVikPhoneInputField phoneNumberInputField;
    @BindView(R.id.next_button)
    Button nextButton;
    @BindView(R.id.terms_checkbox)
    CheckBox termsCheckbox;
    @BindView(R.id.layoutCountry)
    protected View layoutCountry;
    @BindView(R.id.imageCountryFlag)
    protected ImageView imageCountryFlag;
    @BindView(R.id.labelCountryCode)
    protected TextView labelCountryCode;
    @BindView(R.id.terms_and_conditions_msg)
    TextView termsAndConditions;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private FragmentInjector fragmentInjector;

    /**
     * Private; callers use one of the three factories below, each of which fixes the two flags. A
     * null email is stored as given, and getEmail later turns it into "" because
     * Bundle.getString(key, default) also returns the default for a null value.
     */
    private static RegisterUserDetailsFragment newInstance(String email, boolean showNoAccountMessage, boolean showOnlyVerify) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_EMAIL, email);
        bundle.putBoolean(ARGUMENT_NO_ACCOUNT_MESSAGE, showNoAccountMessage);
        bundle.putBoolean(ARGUMENT_SHOW_ONLY_NUMBER, showOnlyVerify);
        RegisterUserDetailsFragment fragment = new RegisterUserDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both flags are false: the full form with the default header.
     */
    public static RegisterUserDetailsFragment newInstanceWithoutRegistration(String email) {
        return newInstance(email, false, false);
    }

    public static RegisterUserDetailsFragment newInstanceWithNoAccountMessage(String email) {
        return newInstance(email, true, false);
    }

    /**
     * Phone-only mode: the name, password and terms views are hidden, and the next button verifies
     * the number instead of creating an account.
     */
    public static RegisterUserDetailsFragment newInstanceVerifyPhoneNumber(String email) {
        return newInstance(email, false, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_register_user_details, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the host is a UserRegistrationActivity; any other host makes this cast throw
        // ClassCastException. attachCallback registers this fragment as the activity's
        // HandleOnBackPressed callback.
        UserRegistrationActivity activity = (UserRegistrationActivity) getContext();
        if (activity != null) {
            activity.attachCallback(this);
        }
        // The presenter receives its view before any text listener is added, so it is ready before
        // text changes reach it.
        presenter.init(this);
        email.setText(getEmail());
        if (showNoAccountMessage()) {
            header.setText(getString(R.string.fullscreen_no_account_title));
        }
        // In phone-only mode the back button is INVISIBLE, so it keeps its layout space, while the
        // other views are GONE. No name or password listeners are added in this mode.
        if (shouldVerifyOnlyPhoneNumber()) {
            backButton.setVisibility(View.INVISIBLE);
            nameInputField.setVisibility(View.GONE);
            passwordInputField.setVisibility(View.GONE);
            termsAndConditions.setVisibility(View.GONE);
            termsCheckbox.setVisibility(View.GONE);
        } else {
            nameInputField.addTextChangedListener(presenter);
            passwordInputField.addTextChangedListener(presenter);
            setTermsAndConditionClickable();
        }
        // Runs in both modes: the phone field, the country picker and both buttons are wired every
        // time.
        setupPhoneNumber();
        phoneNumberInputField.setLabel(getString(R.string.generic_phone_number));
    }

    public void setupPhoneNumber() {
        phoneNumberInputField.addTextChangedListener(presenter);

        layoutCountry.setOnClickListener(v -> showSelectCountryCodeDialog());

        nextButton.setOnClickListener(view -> onSignUpButtonClicked());
        // Sends back presses through the activity, so this button is handled the same way as the
        // system back key.
        backButton.setOnClickListener(view -> getActivity().onBackPressed());
    }

    /**
     * Chooses the action for the next button. Phone-only mode asks the presenter to verify the
     * number. Otherwise a checked terms box creates the account, and an unchecked box opens the
     * email terms dialog. That dialog's result reaches the presenter through onAttachFragment.
     */
    void onSignUpButtonClicked() {
        if (shouldVerifyOnlyPhoneNumber()) {
            presenter.verifyPhoneNumber();
        } else {
            if (termsCheckbox.isChecked()) {
                presenter.onCreateButtonClicked();
            } else {
                SocialTermsDialog.newInstance(SocialTermsDialog.LoginType.EMAIL).show(getChildFragmentManager(), DIALOG_TAG);
            }
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // Runs for each child fragment, including the terms and country-code dialogs opened here.
        // The child is injected with the stored injector before the presenter is attached as a
        // dialog callback.
        FragmentInjectionHelper.inject(childFragment, fragmentInjector);
        super.onAttachFragment(childFragment);
        SocialTermsDialog.attachCallbacks(childFragment, presenter);
        SelectCountryCodeDialog.attachCallbacks(childFragment, presenter);
    }

    /**
     * Disables every input and clears the button label so the progress bar replaces it and no
     * second request can start.
     */
    @Override
    public void showLoader() {
        super.showLoader();
        this.nextButton.setEnabled(false);
        this.progressBar.setVisibility(View.VISIBLE);
        this.nextButton.setText("");
        this.passwordInputField.setEnabled(false);
        this.phoneNumberInputField.setEnabled(false);
        this.nameInputField.setEnabled(false);
        this.termsCheckbox.setEnabled(false);
    }

    @Override
    public void hideLoader() {
        // Resets the button label to R.string.bt_next instead of restoring whatever text it had
        // before showLoader.
        super.hideLoader();
        this.nextButton.setEnabled(true);
        this.nextButton.setText(getString(R.string.bt_next));
        this.progressBar.setVisibility(View.GONE);
        this.passwordInputField.setEnabled(true);
        this.phoneNumberInputField.setEnabled(true);
        this.nameInputField.setEnabled(true);
        this.termsCheckbox.setEnabled(true);
    }

    /**
     * Returns false when the fragment has no arguments, for example when it was not built through
     * a factory.
     */
    boolean showNoAccountMessage() {
        if (getArguments() != null) {
            return getArguments().getBoolean(ARGUMENT_NO_ACCOUNT_MESSAGE);
        }
        return false;
    }

    boolean shouldVerifyOnlyPhoneNumber() {
        if (getArguments() != null) {
            return getArguments().getBoolean(ARGUMENT_SHOW_ONLY_NUMBER);
        }
        return false;
    }

    /**
     * updateCountryCode and showCountryFlag exclude each other: each one shows its own view and
     * hides the other.
     */
    @Override
    public void updateCountryCode(String isoCountryCode) {
        labelCountryCode.setText(isoCountryCode);
        labelCountryCode.setVisibility(View.VISIBLE);
        imageCountryFlag.setVisibility(View.GONE);
    }

    @Override
    public void updatePhoneNumberInputCountryCode(String isoCode) {
        phoneNumberInputField.setCountryCode(isoCode);
    }

    @Override
    public void showCountryFlag(int flagDrawable) {
        imageCountryFlag.setImageResource(flagDrawable);
        imageCountryFlag.setVisibility(View.VISIBLE);
        labelCountryCode.setVisibility(View.GONE);
    }

    @Override
    public void showSelectCountryCodeDialog() {
        // The dialog receives the presenter here, and is also wired to it again through
        // onAttachFragment when it attaches.
        SelectCountryCodeDialog.newInstance(presenter).show(getChildFragmentManager(), null);
    }

    @Override
    public void showVerifyPhoneNumberDialog(Phonenumber.PhoneNumber phoneNumber) {
        // Does nothing while the fragment is detached. Putting the transaction on the back stack
        // means back returns to this screen.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().replace(R.id.fragment_component, VerifyPhoneNumberFragment.newInstance(phoneNumber))
                    .addToBackStack(DIALOG_TAG).commit();
        }
    }

    @Override
    public void finishWithOk() {
        // super is a no-op in RegisterUserDetails; this override then opens payment selection in
        // place of this screen.
        super.finishWithOk();
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().replace(R.id.fragment_component, new SelectAddPaymentFragment())
                    .addToBackStack(DIALOG_TAG).commit();
        }
    }

    @Override
    public void setPhoneNumberHint(String phoneNumberHint) {
        phoneNumberInputField.setHint(phoneNumberHint);
    }

    @Override
    public void hideCountryFlag() {
        imageCountryFlag.setVisibility(View.GONE);
    }

    @Override
    public void showNameValidationError() {
        // Fills the generic required-field format with the localized field name. The phone-number
        // error below uses the same format.
        nameInputField.showError(getString(R.string.required_field_suffix_format, getString(R.string.generic_name)));
    }

    @Override
    public void showPasswordValidationError() {
        passwordInputField.showError(getString(R.string.password_character_validation_hint));
    }

    @Override
    public void showPhoneNumberRequiredError() {
        phoneNumberInputField.showError(getString(R.string.required_field_suffix_format, getString(R.string.generic_phone_number)));
    }

    @Override
    public void showPhoneNumberValidationError() {
        phoneNumberInputField.showError(getString(R.string.error_phone_invalid));
    }

    /**
     * Undoes the ADJUST_RESIZE mode set in onStart, so the setting holds only while this screen is
     * visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);

    }

    /**
     * Keeps the injector so onAttachFragment can inject child dialogs, then injects this
     * fragment's own presenter and appConfig.
     */
    @Override
    public void accept(@Nonnull FragmentInjector fragmentInjector) {
        this.fragmentInjector = fragmentInjector;
        fragmentInjector.inject(this);
    }

    /**
     * Returns "" when there are no arguments or no email entry.
     */
    @Override
    public String getEmail() {
        if (getArguments() != null) {
            return getArguments().getString(ARGUMENT_EMAIL, "");
        }
        return "";
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Builds the terms sentence in two steps. First the app name goes into the highlighted phrase,
     * then that phrase goes into the full sentence. Bold, click and blue spans cover the phrase's
     * position in the sentence. For example, a 7-character phrase found at index 11 gets spans
     * over [11, 18). The sentence must contain the phrase, because indexOf returns -1 otherwise.
     */
    public void setTermsAndConditionClickable() {
        StringKey term = StringKey.fromId(R.string.fullscreen_terms_button_hightlighted, StringKey.fromValue(getString(R.string.app_name)));
        AndroidTranslate translate = new AndroidTranslate(getContext());
        String highlightedText = term.toString(translate);
        StringKey terms = StringKey.fromId(R.string.fullscreen_terms_button, StringKey.fromValue(highlightedText));

        String str = terms.toString(translate);
        SpannableString ss = new SpannableString(str);
        int start = str.indexOf(highlightedText);
        int end = start + highlightedText.length();

        ss.setSpan(new StyleSpan(Typeface.BOLD), start,
                end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Logs the tap and then opens the legal URL from AppConfig in a WebViewActivity
                // titled with the end-user agreement string.
                AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.TCS_TAP);
                String title = getString(R.string.about_end_user_agreement);
                String termsAndConditionsUrl = appConfig.getLegalUrl();
                Intent intent = WebViewActivity.getLaunchIntent(getContext(), termsAndConditionsUrl, title);
                getContext().startActivity(intent);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bt_text_blue)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsAndConditions.setText(ss);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        termsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns false, blocking the pop, while the presenter is waiting for an API response or in
     * phone-only mode. The cancel event is tracked only when the pop is allowed.
     */
    @Override
    public boolean shouldPopFragment() {
        if (presenter.shouldWaitForApiResponse()) {
            return false;
        }
        if (shouldVerifyOnlyPhoneNumber()) {
            return false;
        } else {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.SIGNUP_PROFILE_CANCEL);
            return true;
        }
    }
}
