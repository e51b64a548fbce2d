/*
 * Hosts the shared form for entering an email, password, name and phone number, acting as the
 * passive view for an InputUserDataPresenter. Subclasses supply their own injection in onInject
 * and the presenter in getViewPresenter. The presenter is fetched in onViewCreated and must be
 * non-null; onStart then wires every button click and field text change to it. The presenter
 * drives the form back through the InputUserDataView methods, which only change visibility,
 * enablement, text, focus and error messages. The country code and phone verification dialogs open
 * in the child fragment manager and report to the same presenter, and onDestroy detaches the
 * presenter from this view.
 */
package com.landavik.menu.profile;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.landavik.R;
import com.landavik.content.booking.dialog.SelectCountryCodeDialog;
import com.landavik.content.booking.dialog.VerifyPhoneNumberDialog;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.customviews.LandaVikPhoneInputField;
import com.landavik.customviews.LandavikInputField;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.loader.LoaderViewManager;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * Base dialog to allow updating or registering a user email, password, name or phone number.
 */
public abstract class InputUserDataDialog
        extends StandardDialogFragment
        implements InjectableFragment, InputUserDataView {

    @BindView(R.id.inputEmail)
    protected LandavikInputField inputEmail;

    /**
     * Wraps the whole password row, so setPasswordFieldVisible hides or shows it as a unit, while
     * inputPassword's enabled state is set separately.
     */
    @BindView(R.id.layoutPasswordField)
    protected View layoutPasswordField;

    @BindView(R.id.inputPassword)
    protected LandavikInputField inputPassword;

    @BindView(R.id.inputName)
    protected LandavikInputField inputName;

    @BindView(R.id.inputPhoneNumber)
    protected LandaVikPhoneInputField inputPhoneNumber;

    @BindView(R.id.buttonChangeEmail)
    protected View buttonChangeEmail;

    @BindView(R.id.buttonChangePassword)
    protected View buttonChangePassword;

    /**
     * Its text flips between the show and hide strings in setShowPasswordInput.
     */
    @BindView(R.id.buttonShowPassword)
    protected TextView buttonShowPassword;

    @BindView(R.id.layoutCountry)
    protected View layoutCountry;

    /**
     * The flag and the country code label are mutually exclusive: showCountryFlag hides the label
     * and updateCountryCode hides the flag.
     */
    @BindView(R.id.imageCountryFlag)
    protected ImageView imageCountryFlag;

    @BindView(R.id.labelCountryCode)
    protected TextView labelCountryCode;

    /**
     * Null until onViewCreated; the click listeners, text watchers and child dialog callbacks all
     * call into it.
     */
    private InputUserDataPresenter presenter;

    /**
     * Kept so that child fragments attached later are injected with the same injector.
     */
    private FragmentInjector fragmentInjector;

    @Override
    public void accept(@Nonnull FragmentInjector fragmentInjector) {
        // Stored before onInject runs, so subclasses can already rely on it there.
        this.fragmentInjector = fragmentInjector;
        onInject(fragmentInjector);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // The child is injected before the superclass handles the attach, so it has its
        // dependencies before its own lifecycle continues.
        FragmentInjectionHelper.inject(childFragment, fragmentInjector);
        super.onAttachFragment(childFragment);

        // Hands the presenter to the child through both dialog classes, so country selection and
        // phone verification results reach the presenter.
        SelectCountryCodeDialog.attachCallbacks(childFragment, presenter);
        VerifyPhoneNumberDialog.attachCallbacks(childFragment, presenter);
    }

    @Override
    protected View onCreateCustomView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_edit_userinfo, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fails fast here because every listener set in onStart dereferences the presenter.
        presenter = getViewPresenter();
        if (presenter == null) {
            throw new IllegalStateException("View presenter cannot be null!");
        }

        // After recreation, restored child dialogs can attach while the presenter is still null,
        // so each one is given the presenter again here.
        if (savedInstanceState != null) {
            List<Fragment> childFragments = getChildFragmentManager().getFragments();
            for (Fragment childFragment : childFragments) {
                BaseDialogFragment.attachCallbacks(childFragment, presenter);
            }
        }

        inputPhoneNumber.setLabel(getString(R.string.generic_phone_number));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered in onStart, which runs after onViewCreated, so the presenter is already set
        // when any click arrives.
        buttonChangeEmail.setOnClickListener(view -> presenter.onButtonChangeEmailClicked());
        buttonChangePassword.setOnClickListener(view -> presenter.onButtonChangePasswordClicked());
        buttonShowPassword.setOnClickListener(view -> presenter.onButtonShowPasswordClicked());
        layoutCountry.setOnClickListener(view -> presenter.onCountryLayoutClicked());

        // The presenter is the single watcher for all four fields and tells them apart by view id.
        inputEmail.addTextChangedListener(presenter);
        inputPassword.addTextChangedListener(presenter);
        inputName.addTextChangedListener(presenter);
        inputPhoneNumber.addTextChangedListener(presenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's reference to this view after the fragment is destroyed.
        presenter.stop();
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    public void setEmailFieldEnabled(boolean enabled) {
        // Enabling also moves focus into the field so the user can type at once; disabling leaves
        // focus untouched.
        if (enabled) {
            inputEmail.setEnabled(true);
            inputEmail.requestTextFocus();
        } else {
            inputEmail.setEnabled(false);
        }
    }

    @Override
    public void setChangeEmailButtonVisible(boolean visible) {
        buttonChangeEmail.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setChangePasswordButtonVisible(boolean visible) {
        buttonChangePassword.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPasswordFieldVisible(boolean visible) {
        layoutPasswordField.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPasswordFieldEnabled(boolean enabled) {
        if (enabled) {
            inputPassword.setEnabled(true);
            inputPassword.requestTextFocus();
        } else {
            inputPassword.setEnabled(false);
        }
        // The change-password button is hidden in both branches, once the field has been switched
        // either way.
        buttonChangePassword.setVisibility(View.GONE);
    }

    @Override
    public void setShowPasswordButtonVisible(boolean visible) {
        buttonShowPassword.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setShowPasswordInput(boolean show) {
        // Both variants keep TYPE_CLASS_TEXT and differ only in the variation flag:
        // VISIBLE_PASSWORD shows plain text, PASSWORD masks it. With show = true the field turns
        // readable, keeps focus, and the toggle reads the hide string.
        inputPassword.setInputType(show
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        inputPassword.requestTextFocus();
        buttonShowPassword.setText(getString(show ? R.string.generic_hide : R.string.generic_show));
    }

    @Override
    public void clearPasswordInput() {
        inputPassword.setText("");
    }

    @Override
    public void showSelectCountryCodeDialog() {
        SelectCountryCodeDialog selectCountryCodeDialog;
        selectCountryCodeDialog = new SelectCountryCodeDialog();
        // Shown in the child fragment manager under its tag, so onAttachFragment injects it and
        // connects it to the presenter.
        selectCountryCodeDialog.show(getChildFragmentManager(), SelectCountryCodeDialog.DIALOG_TAG);
    }

    @Override
    public void updateCountryCode(String subCountryCode) {
        // Used for a code with no supported country: the raw code text takes the flag's place.
        labelCountryCode.setText(subCountryCode);
        labelCountryCode.setVisibility(View.VISIBLE);
        imageCountryFlag.setVisibility(View.GONE);
    }

    @Override
    public void showCountryFlag(@DrawableRes int resId) {
        imageCountryFlag.setImageResource(resId);
        imageCountryFlag.setVisibility(View.VISIBLE);
        labelCountryCode.setVisibility(View.GONE);
    }

    @Override
    public void hideCountryFlag() {
        imageCountryFlag.setVisibility(View.GONE);
    }

    @Override
    public void setEmail(String email) {
        inputEmail.setText(email);
    }

    @Override
    public void setPassword(String password) {
        inputPassword.setText(password);
    }

    @Override
    public void setName(String name) {
        inputName.setText(name);
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        inputPhoneNumber.setText(phoneNumber);
    }

    @Override
    public void requestPasswordTextFocus() {
        inputPassword.requestTextFocus();
    }

    @Override
    public void showEmailRequiredError() {
        // The required-field format string is filled with the localized field name; the name and
        // phone required errors below do the same.
        inputEmail.showError(getString(R.string.required_field_suffix_format, getString(R.string.generic_email)));
    }

    @Override
    public void showEmailValidationError() {
        inputEmail.showError(getString(R.string.error_email_invalid));
    }

    @Override
    public void showPasswordValidationError() {
        inputPassword.showError(getString(R.string.password_character_validation_hint));
    }

    @Override
    public void showNameValidationError() {
        inputName.showError(getString(R.string.required_field_suffix_format, getString(R.string.generic_name)));
    }

    @Override
    public void showPhoneNumberRequiredError() {
        inputPhoneNumber.showError(getString(R.string.required_field_suffix_format,
                getString(R.string.generic_phone_number)));
    }

    @Override
    public void showPhoneNumberValidationError() {
        inputPhoneNumber.showError(getString(R.string.error_phone_invalid));
    }

    @Override
    public void showDuplicateEmailRegistrationError() {
        inputEmail.showError(getString(R.string.error_email_duplicate));
    }

    @Override
    public void showVerifyPhoneNumberDialog(Phonenumber.PhoneNumber phoneNumber) {
        // Also a child fragment, so its verified or cancelled result reaches the presenter's
        // delegate methods.
        VerifyPhoneNumberDialog.newInstance(phoneNumber).show(
                getChildFragmentManager(), VerifyPhoneNumberDialog.DIALOG_TAG);
    }

    @Override
    public void setPhoneNumberHint(String formattedPhoneNumber) {
        inputPhoneNumber.setHint(formattedPhoneNumber);
    }

    @Override
    public void showLoader() {
        // The loader is shown over this dialog's root view; hideLoader takes no view.
        LoaderViewManager.show(getView());
    }

    @Override
    public void hideLoader() {
        LoaderViewManager.hide();
    }

    @Override
    public void showGenericNetworkError() {
        Toast.makeText(getContext(), getString(R.string.error_api_other), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishWithOk() {
        // Completing the form just dismisses the dialog.
        dismiss();
    }

    /**
     * Called from accept right after the injector is stored.
     */
    protected abstract void onInject(FragmentInjector fragmentInjector);

    /**
     * Must return a non-null presenter by onViewCreated, which throws otherwise; the result is
     * cached in presenter.
     */
    protected abstract InputUserDataPresenter getViewPresenter();

}
