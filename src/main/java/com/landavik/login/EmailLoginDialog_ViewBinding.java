/*
 * Connects EmailLoginDialog's input fields, forgot-password button, field layouts and progress bar
 * to views in the inflated layout, and clears them on unbind. The dialog's view code depends on
 * these fields being set from view creation until unbind.
 */
package com.landavik.login;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;
import com.landavik.customviews.LandavikInputField;

public class EmailLoginDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private EmailLoginDialog target;

  public EmailLoginDialog_ViewBinding(EmailLoginDialog target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the view exists but is not a LandavikInputField.
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.inputEmail, "field 'inputEmail'", LandavikInputField.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.inputPassword, "field 'inputPassword'", LandavikInputField.class);
    // Plain views are only looked up and not type-checked, since they are used as View.
    target.buttonForgotPassword = Utils.findRequiredView(source, R.id.buttonForgotPassword, "field 'buttonForgotPassword'");
    target.layoutEmailField = Utils.findRequiredView(source, R.id.layoutEmailField, "field 'layoutEmailField'");
    target.layoutPasswordField = Utils.findRequiredView(source, R.id.layoutPasswordField, "field 'layoutPasswordField'");
    target.emailProgressIndicator = Utils.findRequiredViewAsType(source, R.id.emailProgressIndicator, "field 'emailProgressIndicator'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EmailLoginDialog target = this.target;
    // target is cleared first, so a repeated unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEmail = null;
    target.inputPassword = null;
    target.buttonForgotPassword = null;
    target.layoutEmailField = null;
    target.layoutPasswordField = null;
    target.emailProgressIndicator = null;

    // This class's fields are cleared before the base bindings are released.
    super.unbind();
  }
}
