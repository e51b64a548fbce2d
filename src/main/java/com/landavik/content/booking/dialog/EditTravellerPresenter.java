/*
 * Drives a dialog for editing a traveller's name and phone number. It keeps a working
 * TravellerModel plus a snapshot of the values first loaded, pushes model changes out through the
 * View interface, and decides when the primary button may be enabled. Text edits and country code
 * picks update the model and refresh the view via onUpdateModel. Saving validates both fields,
 * then either hands the contact info to the view's delegate or sends it through a phone
 * verification dialog first. Signing in replaces the model with the user's stored contact info,
 * and until setView is called, and again after stop, all view calls go to EMPTY_VIEW, which
 * ignores them.
 */
package com.landavik.content.booking.dialog;

import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.TripContactInfo;
import com.landavik.dialog.TravellerModel;
import com.landavik.login.LoginDialogFragment;
import com.landavik.user.UserUseCase;
import com.google.i18n.phonenumbers.Phonenumber;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

public class EditTravellerPresenter implements SelectCountryCodeDialog.Delegate, LoginDialogFragment.Delegate,
        VerifyPhoneNumberDialog.Delegate {

    @Nonnull
    private final SupportedCountriesUseCase supportedCountriesUseCase;

    @Nonnull
    private final UserUseCase userUseCase;

    @Nonnull
    private TravellerModel travellerModel;

    /**
     * Snapshot of the values loaded by initContactInfo; validateEnabledSaveButton compares the
     * working model against it, so the save button stays off while nothing has been changed.
     */
    @Nonnull
    private TravellerModel initialTravellerModel;

    /**
     * Starts as EMPTY_VIEW so view calls made before setView or after stop do nothing instead of
     * dereferencing null.
     */
    @Nonnull
    private View view = EMPTY_VIEW;

    @Inject
    EditTravellerPresenter(@Nonnull SupportedCountriesUseCase supportedCountriesUseCase,
            @Nonnull UserUseCase userUseCase) {
        this.supportedCountriesUseCase = supportedCountriesUseCase;
        this.userUseCase = userUseCase;
        this.travellerModel = new TravellerModel();
        this.initialTravellerModel = new TravellerModel();
        // Seeds the country code so a number typed before any contact info is loaded is parsed
        // against the default code.
        travellerModel.setCountryCode(supportedCountriesUseCase.getDefaultCountryCode());
    }

    public void setView(@Nonnull View view) {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.TRAVELLER_OPEN);
        this.view = view;
    }

    public void stop() {
        view = EMPTY_VIEW;
    }

    public void initContactInfo(@Nonnull ContactInfo contactInfo) {
        onContactInfoUpdated(contactInfo);
        // Copies from the freshly built working model rather than from the raw ContactInfo, so the
        // snapshot includes the default country code substituted when the stored number had none
        // and the two models can be compared field for field.
        initialTravellerModel.setName(travellerModel.getFirstName(), travellerModel.getLastName());
        initialTravellerModel.setPhoneNumber(travellerModel.getPhoneNumber());
        initialTravellerModel.setCountryCode(travellerModel.getCountryCode());

        // Starts disabled because nothing has been edited yet.
        view.setPrimaryButtonEnabled(false);
    }

    public void onUpdateNameChanged(@Nonnull String enteredText) {
        travellerModel.setName(enteredText);
        // Both flags are false so the name and number fields are not rewritten while the user is
        // typing in them; only the country code and flag are refreshed.
        onUpdateModel(false, false);
    }

    public void onUpdatePhoneNumberChanged(@Nonnull String enteredText) {
        travellerModel.setPhoneNumber(enteredText);
        onUpdateModel(false, false);
    }

    public boolean infoIsValid() {
        // The stored text is re-parsed against the current country code on every call, so changing
        // the country code alone can change the result.
        boolean isValidPhoneNumber = PhoneNumbersHelper.isPhoneNumberValid(getParsedPhoneNumber());
        boolean isValidName = travellerModel.isNameValid();

        return isValidPhoneNumber && isValidName;
    }

    public void onCountryCodeClicked() {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.USE_COUNTRY_CODE_FEATURE);
        view.showSelectCountryCode();
    }

    public void validateEnabledSaveButton() {
        // Enabled only when all three hold: the model differs from the snapshot, the full name is
        // not blank (null, empty and whitespace-only all count as blank), and the parsed number
        // passes validation.
        if (!travellerModel.equals(initialTravellerModel) && !StringUtils.isBlank(travellerModel.getFullName())
                && PhoneNumbersHelper.isPhoneNumberValid(getParsedPhoneNumber())) {
            view.setPrimaryButtonEnabled(true);
        }else {
            view.setPrimaryButtonEnabled(false);
        }
    }

    public void onSavePressed() {
        boolean isValid = infoIsValid();
        // The button mirrors the validation result; on failure setInvalidInformation flags each
        // bad field separately.
        view.setPrimaryButtonEnabled(isValid);

        if (isValid) {
            notifyInfoUpdated();
        } else {
            setInvalidInformation();
        }
    }

    public void notifyInfoUpdated() {
        ContactInfo contactInfo = getContactInformation();

        // When the view asks for verification, delivery and dismissal happen later in
        // onVerifyPhoneNumberDialogDismissed; otherwise the delegate gets the info and the dialog
        // closes at once.
        if (view.shouldVerifyPhoneNumber()) {
            view.showVerifyPhoneDialog(contactInfo.getPhoneNumber());
        } else {
            view.notifyDelegateInfoChanged(contactInfo);
            view.dismiss();
        }
    }

    public void onSignInClicked() {
        view.showLoginDialog();
    }

    @Override
    public void onCountryCodeSelected(int countryCode) {
        travellerModel.setCountryCode(countryCode);
        // The number is reformatted as well, because its parsed form depends on the new country
        // code.
        onUpdateModel(false, true);
    }

    @Override
    public void onUserLoggedIn() {
        // Replaces the model with the signed-in user's stored contact info and closes the dialog,
        // skipping both validation and phone verification.
        ContactInfo contactInformation = userUseCase.getContactInfo();
        onContactInfoUpdated(contactInformation);
        view.notifyDelegateUserSignedIn(contactInformation);
        view.dismiss();
    }

    @Override
    public void onLoginCancelled() {
    }

    @Override
    public void onVerifyPhoneNumberDialogDismissed(boolean numberVerified, Phonenumber.PhoneNumber phoneNumber) {
        // Only a verified number closes the dialog; the delegate receives the number handed back
        // by the verification dialog, paired with the name from the model.
        if (numberVerified) {
            ContactInfo contactInfo = TripContactInfo.create(travellerModel.getFirstName(), travellerModel.getLastName(),
                    phoneNumber);
            view.notifyDelegateInfoChanged(contactInfo);
            view.dismiss();
        }
    }

    @Override
    public void onVerifyPhoneNumberDialogCancelled() {
    }

    // Private
    private void setInvalidInformation() {
        // Both flags are set on each call, so a field marked invalid on an earlier save is cleared
        // once it passes.
        boolean isValidName = travellerModel.isNameValid();
        view.setTravellerNameInvalid(!isValidName);

        boolean isValidPhoneNumber = PhoneNumbersHelper.isPhoneNumberValid(getParsedPhoneNumber());
        view.setPhoneNumberInvalid(!isValidPhoneNumber);
    }

    private void onContactInfoUpdated(@Nonnull ContactInfo contactInfo) {
        // A fresh model discards any edits in progress.
        travellerModel = new TravellerModel();
        travellerModel.setName(contactInfo.getFirstName(), contactInfo.getLastName());

        Phonenumber.PhoneNumber phoneNumber = contactInfo.getPhoneNumber();
        // A missing number becomes PhoneNumbersHelper's empty instance, so formatting and the
        // hasCountryCode check below still have an object to work on.
        if (phoneNumber == null) {
            phoneNumber = PhoneNumbersHelper.emptyInstance();
        }
        travellerModel.setPhoneNumber(PhoneNumbersHelper.formatPhoneNumberAsString(phoneNumber));

        int defaultCountryCode = supportedCountriesUseCase.getDefaultCountryCode();
        // Example: a stored number carrying country code 46 sets 46; a number without a country
        // code falls back to the default from SupportedCountriesUseCase.
        int countryCode = phoneNumber.hasCountryCode() ? phoneNumber.getCountryCode() : defaultCountryCode;
        travellerModel.setCountryCode(countryCode);

        // Both flags are true because the whole model was replaced, so the name and number fields
        // must be rewritten.
        onUpdateModel(true, true);
    }

    @Nonnull
    private ContactInfo getContactInformation() {
        return TripContactInfo.create(travellerModel.getFirstName(), travellerModel.getLastName(), getParsedPhoneNumber());
    }

    /**
     * Country code and flag are refreshed on every call, name and number only when asked. The
     * number shown is the parsed-then-formatted form, so the field displays the normalised text
     * rather than the raw stored string.
     */
    private void onUpdateModel(boolean updateName, boolean updatePhoneNumber) {
        if (updateName) {
            view.updateName(travellerModel.getFullName());
        }
        view.updateCountryCode(travellerModel.getCountryCode());

        if (updatePhoneNumber) {
            String phoneNumberAsString = PhoneNumbersHelper.formatPhoneNumberAsString(getParsedPhoneNumber());
            view.updatePhoneNumber(phoneNumberAsString);
        }

        SupportedCountry supportedCountry = supportedCountriesUseCase.getByCountryCode(travellerModel.getCountryCode());
        // A country code with no SupportedCountry entry hides the flag instead of leaving the
        // previous one visible.
        if (supportedCountry != null) {
            view.showFlag(supportedCountry.getFlagResKey());
        } else {
            view.hideFlag();
        }
    }

    private Phonenumber.PhoneNumber getParsedPhoneNumber() {
        return PhoneNumbersHelper.parsePhoneNumber(travellerModel.getPhoneNumber(), travellerModel.getCountryCode());
    }

    /**
     * No-op View used before setView and after stop; because shouldVerifyPhoneNumber returns
     * false, notifyInfoUpdated takes the direct branch, whose calls are ignored as well.
     */
    public static View EMPTY_VIEW = new View() {
        @Override
        public void dismiss() {
        }

        @Override
        public void setDialogHeader(int header) {
        }

        @Override
        public void setPhoneNumberInvalid(boolean invalid) {
        }

        @Override
        public void setTravellerNameInvalid(boolean invalid) {
        }

        @Override
        public void setPrimaryButtonEnabled(boolean enabled) {
        }

        @Override
        public void updateName(String name) {
        }

        @Override
        public void updatePhoneNumber(String phoneNumber) {
        }

        @Override
        public void showFlag(int flagResKey) {
        }

        @Override
        public void hideFlag() {
        }

        @Override
        public void updateCountryCode(int countryCode) {
        }

        @Override
        public void showSelectCountryCode() {
        }

        @Override
        public void setShowSignInLabel(boolean shouldShow) {
        }

        @Override
        public void showLoginDialog() {
        }

        @Override
        public boolean shouldVerifyPhoneNumber() {
            return false;
        }

        @Override
        public void showVerifyPhoneDialog(Phonenumber.PhoneNumber phoneNumber) {
        }

        @Override
        public void notifyDelegateInfoChanged(ContactInfo contactInfo) {
        }

        @Override
        public void notifyDelegateUserSignedIn(ContactInfo contactInfo) {
        }
    };

    /**
     * Implemented by the dialog; shouldVerifyPhoneNumber is the only method the presenter reads a
     * value back from, every other method is output.
     */
    public interface View {
        void dismiss();

        void setDialogHeader(int header);

        void setPhoneNumberInvalid(boolean invalid);

        void setTravellerNameInvalid(boolean invalid);

        void setPrimaryButtonEnabled(boolean enabled);

        void updateName(String name);

        void updatePhoneNumber(String phoneNumber);

        void showFlag(int key);

        void hideFlag();

        void updateCountryCode(int countryCode);

        void showSelectCountryCode();

        void setShowSignInLabel(boolean shouldShow);

        void showLoginDialog();

        boolean shouldVerifyPhoneNumber();

        void showVerifyPhoneDialog(Phonenumber.PhoneNumber phoneNumber);

        void notifyDelegateInfoChanged(ContactInfo contactInfo);

        void notifyDelegateUserSignedIn(ContactInfo contactInfo);
    }
}
