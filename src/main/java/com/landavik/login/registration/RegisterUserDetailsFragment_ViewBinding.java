/*
 * Connects thirteen views in the registration-details layout to RegisterUserDetailsFragment fields
 * by resource id, and releases them. The constructor looks up each id under source and checks its
 * type; the quoted text names the field in the error raised when a view is missing or of the wrong
 * type. unbind sets every field to null so the fragment stops holding views once its view is gone.
 * Each binding can be cleared only once. Any view added to the fragment with @BindView needs a
 * line in both the constructor and unbind.
 */
package com.landavik.login.registration;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.customviews.LandaVikPhoneInputField;
import com.landavik.customviews.LandavikInputField;

public class RegisterUserDetailsFragment_ViewBinding implements Unbinder {
  private RegisterUserDetailsFragment target;

  public RegisterUserDetailsFragment_ViewBinding(RegisterUserDetailsFragment target, View source) {
    this.target = target;

    // Two custom input fields are checked against their own classes, so a layout that uses a plain
    // EditText for these ids fails here.
    target.nameInputField = Utils.findRequiredViewAsType(source, R.id.inputName, "field 'nameInputField'", LandavikInputField.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header_message, "field 'header'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.passwordInputField = Utils.findRequiredViewAsType(source, R.id.inputPassword, "field 'passwordInputField'", LandavikInputField.class);
    target.phoneNumberInputField = Utils.findRequiredViewAsType(source, R.id.inputPhoneNumber, "field 'phoneNumberInputField'", LandaVikPhoneInputField.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
    target.termsCheckbox = Utils.findRequiredViewAsType(source, R.id.terms_checkbox, "field 'termsCheckbox'", CheckBox.class);
    // Uses the untyped lookup because the field is a plain View, so any view type with this id is
    // accepted.
    target.layoutCountry = Utils.findRequiredView(source, R.id.layoutCountry, "field 'layoutCountry'");
    target.imageCountryFlag = Utils.findRequiredViewAsType(source, R.id.imageCountryFlag, "field 'imageCountryFlag'", ImageView.class);
    target.labelCountryCode = Utils.findRequiredViewAsType(source, R.id.labelCountryCode, "field 'labelCountryCode'", TextView.class);
    target.termsAndConditions = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_msg, "field 'termsAndConditions'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RegisterUserDetailsFragment target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding already counts as released even while
    // the fields are being nulled.
    this.target = null;

    target.nameInputField = null;
    target.header = null;
    target.backButton = null;
    target.email = null;
    target.passwordInputField = null;
    target.phoneNumberInputField = null;
    target.nextButton = null;
    target.termsCheckbox = null;
    target.layoutCountry = null;
    target.imageCountryFlag = null;
    target.labelCountryCode = null;
    target.termsAndConditions = null;
    target.progressBar = null;
  }
}
