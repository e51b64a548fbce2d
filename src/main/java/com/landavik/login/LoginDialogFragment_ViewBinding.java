/*
 * Binds the sign-in chooser's three buttons to the fragment's fields on construction and clears
 * them on unbind. The base class binding runs first when binding and last when clearing.
 */
package com.landavik.login;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;

/**
 * Butter Knife binding for the sign-in chooser's buttons; the base class binds the standard
 * dialog views.
 */
public class LoginDialogFragment_ViewBinding extends StandardDialogFragment_ViewBinding {
  private LoginDialogFragment target;

  public LoginDialogFragment_ViewBinding(LoginDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the layout has no view with that id or the view is not a Button. The
    // quoted text names the field in that error.
    target.emailButton = Utils.findRequiredViewAsType(source, R.id.enter_email_button, "field 'emailButton'", Button.class);
    target.facebookButton = Utils.findRequiredViewAsType(source, R.id.login_facebook_btn, "field 'facebookButton'", Button.class);
    target.googleButton = Utils.findRequiredViewAsType(source, R.id.login_google_btn, "field 'googleButton'", Button.class);
  }

  @Override
  public void unbind() {
    LoginDialogFragment target = this.target;
    // A second unbind fails here instead of clearing twice. The target is nulled before anything
    // else so that the check also holds for later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailButton = null;
    target.facebookButton = null;
    target.googleButton = null;

    super.unbind();
  }
}
