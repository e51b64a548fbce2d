/*
 * Commands a presenter uses to drive the user data form: toggling fields and buttons, setting text
 * and hints, showing a country flag or code label, opening the picker and verification dialogs,
 * toggling a loader, reporting errors and closing the form. Every method returns nothing.
 */
package com.landavik.menu.profile;

import androidx.annotation.DrawableRes;

import com.google.i18n.phonenumbers.Phonenumber;

public interface InputUserDataView {

    void setEmailFieldEnabled(boolean enable);

    void setChangeEmailButtonVisible(boolean visible);

    void setChangePasswordButtonVisible(boolean visible);

    void setPasswordFieldVisible(boolean visible);

    void setPasswordFieldEnabled(boolean enable);

    void setShowPasswordButtonVisible(boolean visible);

    void setShowPasswordInput(boolean show);

    void clearPasswordInput();

    void setEmail(String email);

    void setName(String name);

    void setPassword(String password);

    void requestPasswordTextFocus();

    void setPhoneNumber(String phoneNumber);

    void setPhoneNumberHint(String hint);

    /**
     * Shows a text code such as "+999" when no supported country matches the selected code.
     */
    void updateCountryCode(String subCountryCode);

    void updatePhoneNumberInputCountryCode(String regionCode);

    void showCountryFlag(@DrawableRes int resId);

    void hideCountryFlag();

    void showSelectCountryCodeDialog();

    void finishWithOk();

    void showLoader();

    void hideLoader();

    // Errors
    void showGenericNetworkError();

    void showDuplicateEmailRegistrationError();

    void showEmailRequiredError();

    void showEmailValidationError();

    void showPasswordValidationError();

    void showNameValidationError();

    void showPhoneNumberRequiredError();

    void showPhoneNumberValidationError();

    void showVerifyPhoneNumberDialog(Phonenumber.PhoneNumber phoneNumber);
}
