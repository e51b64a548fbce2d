/*
 * Base fragment that implements every RegisterUserView callback with an empty body, so a subclass
 * overrides only the callbacks its screen uses. The one exception is showGenericNetworkError,
 * which shows a short toast with a generic API error string. Calling any other method on this base
 * has no visible effect.
 */
package com.landavik.login.registration;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.landavik.R;
import com.landavik.menu.profile.RegisterUserView;
import com.google.i18n.phonenumbers.Phonenumber;

public abstract class RegisterUserDetails extends Fragment implements RegisterUserView {

    /**
     * showLoader and hideLoader do nothing here. RegisterUserDetailsFragment calls super before
     * making its own view changes, so any work added here runs first.
     */
    @Override
    public void showLoader() {
    }

    @Override
    public void hideLoader() {
    }

    @Override
    public void setName(String name) {
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
    }

    @Override
    public void clearPasswordInput() {
    }

    @Override
    public void setEmail(String email) {
    }

    @Override
    public void setPassword(String password) {
    }

    @Override
    public void setEmailFieldEnabled(boolean enabled) {
    }

    @Override
    public void setPasswordFieldEnabled(boolean enabled) {
    }

    @Override
    public void setChangeEmailButtonVisible(boolean enabled) {
    }

    @Override
    public void setChangePasswordButtonVisible(boolean enabled) {
    }

    @Override
    public void setShowPasswordButtonVisible(boolean enabled) {
    }

    @Override
    public void setPasswordFieldVisible(boolean enabled) {
    }

    @Override
    public void showNameValidationError() {
    }

    @Override
    public void showPasswordValidationError() {
    }

    @Override
    public void showPhoneNumberRequiredError() {
    }

    @Override
    public void showPhoneNumberValidationError() {
    }

    @Override
    public void showEmailRequiredError() {
    }

    @Override
    public void showEmailValidationError() {
    }

    @Override
    public void showDuplicateEmailRegistrationError() {
    }

    @Override
    public void showGenericNetworkError() {
        // Uses the fragment's own context and string resources, so it must run while the fragment
        // is attached; getString throws IllegalStateException otherwise.
        Toast.makeText(getContext(), getString(R.string.error_api_other), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestPasswordTextFocus() {
    }

    @Override
    public void startLoginEmailDialog() {
    }

    /**
     * Empty here. The subclass calls super and then does its own navigation, so any work added
     * here runs before that navigation.
     */
    @Override
    public void finishWithOk() {
    }

    @Override
    public void setShowPasswordInput(boolean isVisible) {
    }

    @Override
    public void updateCountryCode(String isoCountryCode) {
    }

    @Override
    public void showCountryFlag(int flagDrawable) {
    }

    @Override
    public void hideCountryFlag() {
    }

    @Override
    public void showSelectCountryCodeDialog() {
    }

    @Override
    public void showVerifyPhoneNumberDialog(Phonenumber.PhoneNumber phoneNumber) {
    }

}
