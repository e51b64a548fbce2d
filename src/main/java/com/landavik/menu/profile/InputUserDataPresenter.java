/*
 * Holds the form state for entering or updating a user's email, password, name and phone number,
 * and drives an InputUserDataView. One watcher callback receives every text change and routes it
 * by view id into the email, password, name and phoneNumber fields. The presenter also acts as
 * delegate for the country code picker and the phone verification dialog. init must be called with
 * a view first, because most methods dereference view, and stop clears it again. Subclasses decide
 * what the change-email button does and use userInfoIsValid and createUpdatedUserEntity to check
 * and package the entered data.
 */
package com.landavik.menu.profile;

import android.text.Editable;
import android.text.TextUtils;

import com.landavik.R;
import com.landavik.api.LandavikApiClientHelper;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.content.booking.dialog.SelectCountryCodeDialog;
import com.landavik.content.booking.dialog.SupportedCountriesUseCase;
import com.landavik.content.booking.dialog.SupportedCountry;
import com.landavik.content.booking.dialog.VerifyPhoneNumberDialog;
import com.landavik.customviews.LandavikInputField;
import com.landavik.legacy.validators.EmailValidator;
import com.landavik.legacy.validators.PasswordValidator;
import com.landavik.network.ClientApi;
import com.landavik.user.UserEntity;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Base presenter to use when registering for a new account or updating user data.
 */
public abstract class InputUserDataPresenter
        implements SelectCountryCodeDialog.Delegate,
        LandavikInputField.InputFieldTextWatcher,
        VerifyPhoneNumberDialog.Delegate {

    protected final SupportedCountriesUseCase supportedCountriesUseCase;

    protected final UserUseCase userUseCase;

    private final EmailValidator emailValidator;

    protected final PasswordValidator passwordValidator;

    protected final UserRepository userRepository;

    protected String email;

    protected String password;

    protected String name;

    protected String phoneNumber;

    /**
     * Numeric calling code used to parse phoneNumber; it is set only through
     * onCountryCodeSelected.
     */
    protected int countryCode;

    /**
     * Snapshots of the form values taken in init when an active user exists; they stay null
     * otherwise.
     */
    protected String initialEmail;

    protected String initialPassword;

    protected String initialName;

    protected String initialPhoneNumber;

    /**
     * Starts false, meaning the password is masked, and flips on each toggle.
     */
    private boolean showPasswordInput;

    protected InputUserDataView view;

    protected final ClientApi clientApi;

    /**
     * Active user as of init, or null; createUpdatedUserEntity copies its id and login token.
     */
    protected UserEntity user;

    protected InputUserDataPresenter(
            SupportedCountriesUseCase supportedCountriesUseCase,
            EmailValidator emailValidator,
            ClientApi clientApi,
            UserUseCase userUseCase,
            UserRepository userRepository) {
        this.supportedCountriesUseCase = supportedCountriesUseCase;
        this.emailValidator = emailValidator;
        this.userUseCase = userUseCase;
        this.userRepository = userRepository;
        // The password validator is built here rather than injected, with false passed to its
        // constructor.
        this.passwordValidator = new PasswordValidator(false);
        this.clientApi = clientApi;
    }

    protected void init(InputUserDataView view) {
        this.view = view;

        user = userUseCase.getActiveUser();

        // Applies the default country first; this needs view, set above, because
        // onCountryCodeSelected updates the view.
        onCountryCodeSelected(supportedCountriesUseCase.getDefaultCountryCode());
        if (user != null) {
            name = LandavikApiClientHelper.getVerifiedName(user.getFirstName(), user.getLastName());
            phoneNumber = PhoneNumbersHelper.formatPhoneNumberAsString(user.getAvailablePhoneNumber());
            // A phone number that can't be formatted becomes an empty string, so the field and its
            // baseline are never null.
            if (phoneNumber == null) {
                phoneNumber = "";
            }
            // The email and password baselines copy whatever those fields hold at this point; init
            // does not fill them from the user.
            initialEmail = email;
            initialPassword = password;
            initialName = name;
            initialPhoneNumber = phoneNumber;

            view.setName(initialName);
            view.setPhoneNumber(initialPhoneNumber);
        }
    }

    protected void stop() {
        view = null;
    }

    void onButtonChangePasswordClicked() {
        view.setPasswordFieldEnabled(true);
        view.clearPasswordInput();
    }

    void onButtonShowPasswordClicked() {
        // Flips the stored state and pushes it to the view: the first tap unmasks the password,
        // the next masks it again.
        showPasswordInput = !showPasswordInput;
        view.setShowPasswordInput(showPasswordInput);
    }

    void onCountryLayoutClicked() {
        view.showSelectCountryCodeDialog();
    }

    protected abstract void onButtonChangeEmailClicked();

    protected boolean userInfoIsValid() {
        return userInfoIsValid(true);
    }

    protected boolean userInfoIsValid(boolean validatePhone) {
        // Parsed against the selected countryCode up front, even when validatePhone is false.
        Phonenumber.PhoneNumber phoneNumberParsed = PhoneNumbersHelper.parsePhoneNumber(phoneNumber, countryCode);
        boolean isEmailValid = emailValidator.textIsValid(email);
        boolean isNameValid = StringUtils.isNotBlank(name);
        boolean isPhoneNumberValid = PhoneNumbersHelper.isPhoneNumberValid(phoneNumberParsed);
        // Every check runs and shows its own error instead of stopping at the first failure, so a
        // blank email and a blank name show both errors and return false.
        boolean isValid = true;
        if (!isEmailValid) {
            // A blank email gets the required message; non-blank text that the validator rejects
            // gets the format message.
            if (StringUtils.isBlank(email)) {
                view.showEmailRequiredError();
            } else {
                view.showEmailValidationError();
            }
            isValid = false;
        }
        if (!isNameValid) {
            view.showNameValidationError();
            isValid = false;
        }
        if (validatePhone) {
            if (!isPhoneNumberValid) {
                // Only an empty string counts as missing; whitespace-only input gets the
                // invalid-format error instead.
                if (TextUtils.isEmpty(phoneNumber)) {
                    view.showPhoneNumberRequiredError();
                } else {
                    view.showPhoneNumberValidationError();
                }
                isValid = false;
            }
        }
        return isValid;
    }

    @Override
    public void onCountryCodeSelected(int countryCode) {
        this.countryCode = countryCode;
        // A code that is not in the supported list, such as 999, shows the label "+999" in place
        // of the flag and leaves the hint unchanged.
        SupportedCountry newCountry = supportedCountriesUseCase.getByCountryCode(countryCode);
        if (newCountry != null) {
            view.showCountryFlag(newCountry.getFlagResKey());
            view.setPhoneNumberHint(newCountry.getFormattedHintPhoneNumber());
            view.updatePhoneNumberInputCountryCode(newCountry.getRegionCode());
        } else {
            view.updateCountryCode(String.format(Locale.US, "+%s", countryCode));
        }
    }

    @Override
    public void beforeInputFieldChanged(LandavikInputField inputField, CharSequence text, int start, int count, int after) {

    }

    @Override
    public void onInputFieldChanged(LandavikInputField inputField, CharSequence text, int start, int before, int count) {
        // Routes by the field's view id, so the same watcher instance can be added to all four
        // fields.
        switch (inputField.getId()) {
            case R.id.inputEmail:
                onEmailChanged(String.valueOf(text));
                break;
            case R.id.inputPassword:
                onPasswordChanged(String.valueOf(text));
                break;
            case R.id.inputName:
                onNameChanged(String.valueOf(text));
                break;
            case R.id.inputPhoneNumber:
                onPhoneNumberChanged(String.valueOf(text));
                break;
            default:
                Timber.e("Unused view Id found: " + inputField.getId() + " with text: " + text);
                break;
        }
    }

    @Override
    public void afterInputFieldChanged(LandavikInputField inputField, Editable editable) {

    }

    @Override
    public void onVerifyPhoneNumberDialogDismissed(boolean didVerify, @Nonnull Phonenumber.PhoneNumber phoneNumber) {
        // Only a successful verification closes the form, while cancelling, below, closes it
        // either way.
        if (didVerify) {
            view.finishWithOk();
        }
    }

    @Override
    public void onVerifyPhoneNumberDialogCancelled() {
        view.finishWithOk();
    }

    /**
     * StringUtils.equals treats two nulls as equal but null and "" as different, so differs(null,
     * "") is true.
     */
    protected boolean differs(String str1, @Nullable String str2) {
        return !StringUtils.equals(str1, str2);
    }

    @Nullable
    protected String trim(@Nullable String str) {
        return str == null ? null : str.trim();
    }

    /**
     * Requires an active user from init, whose id and login token are copied. The name is split at
     * its last space: "Anna Maria Berg" gives first "Anna Maria" and last "Berg", "Cher" gives
     * last name "", and a blank name gives "" for both. Email and password are trimmed, and null
     * stays null.
     */
    public UserEntity createUpdatedUserEntity() {
        String firstName;
        String lastName;
        if (StringUtils.isBlank(name)) {
            firstName = "";
            lastName = "";
        } else if (!StringUtils.contains(name, " ")) {
            firstName = name;
            lastName = "";
        } else {
            firstName = StringUtils.substringBeforeLast(name, " ").trim();
            lastName = StringUtils.substringAfterLast(name, " ").trim();
        }

        UserEntity userEntity = new UserEntity();
        userEntity.setId(user.getId());
        userEntity.setEmailAddress(trim(email));
        userEntity.setPassword(trim(password));
        userEntity.setLoginToken(user.getLoginToken());
        userEntity.setFirstName(firstName);
        userEntity.setLastName(lastName);

        return userEntity;
    }

    private void onEmailChanged(String email) {
        this.email = email;
    }

    private void onPasswordChanged(String password) {
        this.password = password;
        // The show/hide button is visible only while the password has text.
        if (password.isEmpty()) {
            view.setShowPasswordButtonVisible(false);
        } else {
            view.setShowPasswordButtonVisible(true);
        }
    }

    private void onNameChanged(String name) {
        this.name = name;
    }

    private void onPhoneNumberChanged(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
