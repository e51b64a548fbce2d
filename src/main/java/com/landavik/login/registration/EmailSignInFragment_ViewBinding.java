/*
 * Binds the seven views of the email sign-in screen to the fragment's fields and clears them on
 * unbind. The password layout and the forgot-password button are looked up as plain View, with no
 * type check, because those fields are typed View.
 */
package com.landavik.login.registration;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.customviews.LandavikInputField;

public class EmailSignInFragment_ViewBinding implements Unbinder {
  private EmailSignInFragment target;

  public EmailSignInFragment_ViewBinding(EmailSignInFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent, and the typed lookups also throw when the view has
    // another class. The quoted text names the field in that error.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.inputEmail, "field 'inputEmail'", LandavikInputField.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.inputPassword, "field 'inputPassword'", LandavikInputField.class);
    target.layoutPasswordField = Utils.findRequiredView(source, R.id.layoutPasswordField, "field 'layoutPasswordField'");
    target.buttonForgotPassword = Utils.findRequiredView(source, R.id.buttonForgotPassword, "field 'buttonForgotPassword'");
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EmailSignInFragment target = this.target;
    // A second unbind throws. The target is cleared first, which is what lets this check catch the
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Emptying the fields stops the fragment from holding views of the destroyed layout.
    target.backButton = null;
    target.inputEmail = null;
    target.inputPassword = null;
    target.layoutPasswordField = null;
    target.buttonForgotPassword = null;
    target.nextButton = null;
    target.progressBar = null;
  }
}
