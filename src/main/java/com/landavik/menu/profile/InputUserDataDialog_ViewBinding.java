/*
 * Binds the dialog's annotated view fields to views in the inflated layout and releases them
 * again, layered on the parent dialog's binding. The parent constructor binds first, and the
 * parent unbind runs last, after this class's fields are cleared.
 */
package com.landavik.menu.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;
import com.landavik.customviews.LandaVikPhoneInputField;
import com.landavik.customviews.LandavikInputField;

public class InputUserDataDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private InputUserDataDialog target;

  public InputUserDataDialog_ViewBinding(InputUserDataDialog target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is a required find, so a layout missing any of these ids fails at bind time with
    // the quoted field name in the message; the typed variants also check the view's class, for
    // example that inputPhoneNumber is a LandaVikPhoneInputField.
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.inputEmail, "field 'inputEmail'", LandavikInputField.class);
    target.layoutPasswordField = Utils.findRequiredView(source, R.id.layoutPasswordField, "field 'layoutPasswordField'");
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.inputPassword, "field 'inputPassword'", LandavikInputField.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.inputName, "field 'inputName'", LandavikInputField.class);
    target.inputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.inputPhoneNumber, "field 'inputPhoneNumber'", LandaVikPhoneInputField.class);
    target.buttonChangeEmail = Utils.findRequiredView(source, R.id.buttonChangeEmail, "field 'buttonChangeEmail'");
    target.buttonChangePassword = Utils.findRequiredView(source, R.id.buttonChangePassword, "field 'buttonChangePassword'");
    target.buttonShowPassword = Utils.findRequiredViewAsType(source, R.id.buttonShowPassword, "field 'buttonShowPassword'", TextView.class);
    target.layoutCountry = Utils.findRequiredView(source, R.id.layoutCountry, "field 'layoutCountry'");
    target.imageCountryFlag = Utils.findRequiredViewAsType(source, R.id.imageCountryFlag, "field 'imageCountryFlag'", ImageView.class);
    target.labelCountryCode = Utils.findRequiredViewAsType(source, R.id.labelCountryCode, "field 'labelCountryCode'", TextView.class);
  }

  @Override
  public void unbind() {
    InputUserDataDialog target = this.target;
    // A second unbind call throws, because target is cleared on the first call before any field is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the dialog's references to the old view hierarchy, so views are
    // not held after unbinding.
    target.inputEmail = null;
    target.layoutPasswordField = null;
    target.inputPassword = null;
    target.inputName = null;
    target.inputPhoneNumber = null;
    target.buttonChangeEmail = null;
    target.buttonChangePassword = null;
    target.buttonShowPassword = null;
    target.layoutCountry = null;
    target.imageCountryFlag = null;
    target.labelCountryCode = null;

    super.unbind();
  }
}
