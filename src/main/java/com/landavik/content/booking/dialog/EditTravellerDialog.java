/*
 * Edits a traveller's name and phone number, with a country picker, an optional sign-in link and
 * optional phone verification. The fragment only renders and forwards. Text edits, clicks and the
 * save button go to an injected EditTravellerPresenter. The presenter drives the screen back
 * through the inner PresenterView and reaches the Delegate through it. Child dialogs it opens are
 * injected and wired to that same presenter. Instances come from InstanceBuilder, and accept()
 * must have run before any child attaches.
 */
package com.landavik.content.booking.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.landavik.R;
import com.landavik.booking.ContactInfo;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.customviews.LandaVikPhoneInputField;
import com.landavik.customviews.LandavikInputField;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.login.LoginDialogFragment;
import com.landavik.resource.StringKey;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Edits a traveller's name and phone number. The result goes to the Delegate; with phone
 * verification asked for, only after the number is verified.
 */
public class EditTravellerDialog extends StandardDialogFragment implements InjectableFragment {

    /**
     * Tag the dialog is shown under; built from the class name, so it differs from other dialog
     * classes' tags.
     */
    public static final String DIALOG_TAG = EditTravellerDialog.class.getName();

    /**
     * Argument keys for the two flags; both read back as false when absent.
     */
    private static final String BUNDLE_KEY_SHOW_SIGN_IN = "com.landavik.booking.EditTravellerDialog.SHOW_SIGN_IN";
    private static final String BUNDLE_KEY_VERIFY_PHONE_NUMBER = "com.landavik.booking.EditTravellerDialog.VERIFY_PHONE_NUMBER";

    /**
     * Set during accept(); text edits, clicks, save and child dialog results are all forwarded to
     * it.
     */
    @Inject
    EditTravellerPresenter editTravellerPresenter;

    /**
     * Bound from dialog_edit_traveller by EditTravellerDialog_ViewBinding and set back to null on
     * unbind.
     */
    @BindView(R.id.inputName)
    LandavikInputField inputName;
    @BindView(R.id.layoutCountry)
    View layoutCountry;
    @BindView(R.id.imageCountryFlag)
    ImageView imageCountryFlag;
    @BindView(R.id.labelCountryCode)
    TextView labelCountryCode;
    @BindView(R.id.inputPhoneNumber)
    LandaVikPhoneInputField inputPhoneNumber;
    @BindView(R.id.labelSignIn)
    TextView labelSignIn;

    /**
     * Kept from accept() so onAttachFragment can inject child dialogs with the same injector.
     */
    private FragmentInjector fragmentInjector;
    /**
     * Set by attachCallback and may stay null; results and cancellation are then dropped.
     */
    private Delegate delegate;
    /**
     * Kept only as a field, since ContactInfo is not Serializable; a dialog rebuilt from saved
     * state keeps what its fields show.
     */
    private ContactInfo contactInfo;

    /**
     * Receives the edited info after save, the info after a sign-in, or the cancellation.
     */
    public interface Delegate {
        void onEditTravellerDialogInfoChanged(ContactInfo contactInfo);

        void onEditTravellerDialogUserSignedIn(ContactInfo contactInfo);

        void onEditTravellerDialogCancelled();
    }

    /**
     * The contact info is required and prefills the fields when the view is built.
     */
    public static InstanceBuilder builder(@Nonnull ContactInfo contactInfo) {
        return new InstanceBuilder(contactInfo);
    }

    @Override
    public void accept(@Nonnull FragmentInjector fragmentInjector) {
        // Stored before injecting, so it is in place for any child fragment attached later.
        this.fragmentInjector = fragmentInjector;
        fragmentInjector.inject(this);
    }

    @Override
    protected boolean attachCallback(Object callback) {
        // Objects that are not a Delegate return false and leave delegate unchanged.
        if (!(callback instanceof Delegate)) {
            return false;
        }
        delegate = (Delegate) callback;
        return true;
    }

    /**
     * Child dialogs (country code, login, phone verification) report to the presenter.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        // The child is injected first, then the base attach runs, then its callback is set to the
        // presenter; this depends on accept() having stored fragmentInjector.
        FragmentInjectionHelper.inject(childFragment, fragmentInjector);
        super.onAttachFragment(childFragment);
        BaseDialogFragment.attachCallbacks(childFragment, editTravellerPresenter);
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_edit_traveller, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new wrapper is handed to the presenter on each view creation, so after recreation it
        // targets the new views.
        PresenterView presenterView = new PresenterView();
        editTravellerPresenter.setView(presenterView);
        // Comes from the arguments; false when the builder did not set it.
        presenterView.setShowSignInLabel(getArguments().getBoolean(BUNDLE_KEY_SHOW_SIGN_IN, false));
        inputPhoneNumber.setLabel(getString(R.string.generic_phone_number));
        // Skipped when null, so the presenter gets no contact info and the fields keep their
        // restored text.
        if (contactInfo != null) {
            editTravellerPresenter.initContactInfo(contactInfo);
        }

        // Added after the contact info is shown, so only the user's own edits reach the presenter.
        inputName.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void afterInputFieldChanged(LandavikInputField field, Editable editable) {
                editTravellerPresenter.onUpdateNameChanged(field.getInputText());
                // Re-checked after each change, so the save button follows the current text.
                editTravellerPresenter.validateEnabledSaveButton();
            }
        });
        inputPhoneNumber.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void afterInputFieldChanged(LandavikInputField field, Editable editable) {
                editTravellerPresenter.onUpdatePhoneNumberChanged(field.getInputText());
                editTravellerPresenter.validateEnabledSaveButton();
            }
        });
        // The presenter decides what opens; through PresenterView that is the country or login
        // child dialog.
        layoutCountry.setOnClickListener(v -> editTravellerPresenter.onCountryCodeClicked());
        labelSignIn.setOnClickListener(v -> editTravellerPresenter.onSignInClicked());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        editTravellerPresenter.stop();
    }

    @Override
    protected void onButtonClicked(@Nonnull View view, int buttonId) {
        // Only the positive button saves; other button ids are ignored.
        if (buttonId == DialogInterface.BUTTON_POSITIVE) {
            editTravellerPresenter.onSavePressed();
        }
    }

    @Override
    protected void onCancel() {
        // With no delegate attached, the cancel is not reported.
        if (delegate != null) {
            delegate.onEditTravellerDialogCancelled();
        }
    }

    /**
     * Nothing is reported on dismiss; results go out through PresenterView's notify methods.
     */
    @Override
    protected void onDismiss() {
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    /**
     * Collects options before the fragment exists; each build() call returns a new dialog.
     */
    public static class InstanceBuilder {
        private final ContactInfo contactInfo;
        /**
         * Defaults are the standard header and a save action, with sign-in and verification off.
         */
        private StringKey header = StringKey.fromId(R.string.booking_traveller_dialog_header);
        private StringKey actionText = DIALOG_SAVE;
        private boolean showSignInButton;
        private boolean verifyPhoneNumber;

        private InstanceBuilder(@Nonnull ContactInfo contactInfo) {
            this.contactInfo = contactInfo;
        }

        public InstanceBuilder setWithHeader(StringKey header) {
            this.header = header;
            return this;
        }

        public InstanceBuilder setActionText(StringKey actionText) {
            this.actionText = actionText;
            return this;
        }

        public InstanceBuilder setShowSignInButton(boolean showSignInButton) {
            this.showSignInButton = showSignInButton;
            return this;
        }

        public InstanceBuilder setVerifyPhoneNumber(boolean verifyPhoneNumber) {
            this.verifyPhoneNumber = verifyPhoneNumber;
            return this;
        }

        public EditTravellerDialog build() {
            Bundle arguments = new BundleBuilder()
                    .addHeader(header)
                    .addPrimaryButton(actionText)
                    .build();
            // The flags go into the arguments bundle so they come back after recreation; the
            // contact info set below does not.
            arguments.putBoolean(BUNDLE_KEY_SHOW_SIGN_IN, showSignInButton);
            arguments.putBoolean(BUNDLE_KEY_VERIFY_PHONE_NUMBER, verifyPhoneNumber);

            EditTravellerDialog dialog = new EditTravellerDialog();
            dialog.setArguments(arguments);
            // Written straight to the private field, which the nested builder can reach.
            dialog.contactInfo = contactInfo;
            return dialog;
        }
    }

    /**
     * Supplies empty before and during callbacks, so the listeners above only implement
     * afterInputFieldChanged.
     */
    private abstract static class TextChangedWatcher implements LandavikInputField.InputFieldTextWatcher {
        @Override
        public void beforeInputFieldChanged(LandavikInputField field, CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onInputFieldChanged(LandavikInputField field, CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Lets the presenter change views, open child dialogs and reach the delegate; its methods
     * touch the bound views, so they need a live view.
     */
    private class PresenterView implements EditTravellerPresenter.View {

        /**
         * Last code handed to the phone field's formatter; it starts at 0, so the first nonzero
         * code always installs one.
         */
        private int countryCode;

        @Override
        public void dismiss() {
            EditTravellerDialog.this.dismiss();
        }

        @Override
        public void setDialogHeader(int header) {
            setDialogHeaderText(header);
        }

        @Override
        public void setPhoneNumberInvalid(boolean invalid) {
            if (invalid) {
                // The error shows on the phone field; passing false clears any earlier error.
                inputPhoneNumber.showError(getString(R.string.error_phone_invalid));
            } else {
                inputPhoneNumber.clearError();
            }
        }

        @Override
        public void setTravellerNameInvalid(boolean invalid) {
            if (invalid) {
                // The message is the required-field format filled with the localized word for
                // name.
                inputName.showError(getString(R.string.required_field_suffix_format, getString(R.string.generic_name)));
            } else {
                inputName.clearError();
            }
        }

        @Override
        public void setPrimaryButtonEnabled(boolean enabled) {
            EditTravellerDialog.this.setPrimaryButtonEnabled(enabled);
        }

        @Override
        public void updateName(String name) {
            inputName.setText(name);
        }

        @Override
        public void updatePhoneNumber(String phoneNumber) {
            inputPhoneNumber.setText(phoneNumber);
        }

        @Override
        public void showFlag(int key) {
            imageCountryFlag.setImageResource(key);
            imageCountryFlag.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideFlag() {
            imageCountryFlag.setVisibility(View.GONE);
        }

        /**
         * Shows "+46" next to the flag and formats typed numbers the way that country writes them.
         * Called on every edit; the same country keeps its formatter, as a new one added while the
         * text changes would format the text again, without end.
         */
        @Override
        public void updateCountryCode(int countryCode) {
            // Locale.US keeps ASCII digits whatever the device locale; for example, 1 gives "+1".
            labelCountryCode.setText(String.format(Locale.US, "+%d", countryCode));
            if (countryCode != this.countryCode) {
                this.countryCode = countryCode;
                // libphonenumber maps the code to its main region, for example 1 to "US", and the
                // phone field formats by that region.
                inputPhoneNumber.setCountryCode(PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(countryCode));
            }
        }

        @Override
        public void showSelectCountryCode() {
            // Shown as a child, so onAttachFragment injects it and wires it to the presenter.
            new SelectCountryCodeDialog().show(getChildFragmentManager(), SelectCountryCodeDialog.DIALOG_TAG);
        }

        @Override
        public void setShowSignInLabel(boolean shouldShow) {
            labelSignIn.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showLoginDialog() {
            LoginDialogFragment.newInstance().show(getChildFragmentManager(), LoginDialogFragment.DIALOG_TAG);
        }

        @Override
        public boolean shouldVerifyPhoneNumber() {
            // Read from the arguments on each call; false when the builder did not set it.
            return getArguments().getBoolean(BUNDLE_KEY_VERIFY_PHONE_NUMBER, false);
        }

        @Override
        public void showVerifyPhoneDialog(Phonenumber.PhoneNumber phoneNumber) {
            // Also a child dialog, so its result reaches the presenter through onAttachFragment.
            VerifyPhoneNumberDialog.newInstance(phoneNumber).show(getChildFragmentManager(), VerifyPhoneNumberDialog.DIALOG_TAG);
        }

        @Override
        public void notifyDelegateInfoChanged(ContactInfo contactInfo) {
            // Skipped when no delegate is attached, as is the sign-in notice below.
            if (delegate != null) {
                delegate.onEditTravellerDialogInfoChanged(contactInfo);
            }
        }

        @Override
        public void notifyDelegateUserSignedIn(ContactInfo contactInfo) {
            if (delegate != null) {
                delegate.onEditTravellerDialogUserSignedIn(contactInfo);
            }
        }
    }
}
