/*
 * Binds the four sign-in views of SelectSignInMethodFragment by id on construction and clears them
 * on unbind; emailButton and signUpButton are looked up as TextView, and the two social buttons as
 * Button.
 */
package com.landavik.login.registration;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class SelectSignInMethodFragment_ViewBinding implements Unbinder {
  private SelectSignInMethodFragment target;

  public SelectSignInMethodFragment_ViewBinding(SelectSignInMethodFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from the layout or the
    // view has a different type.
    target.emailButton = Utils.findRequiredViewAsType(source, R.id.enter_email_button, "field 'emailButton'", TextView.class);
    target.facebookButton = Utils.findRequiredViewAsType(source, R.id.login_facebook_btn, "field 'facebookButton'", Button.class);
    target.googleButton = Utils.findRequiredViewAsType(source, R.id.login_google_btn, "field 'googleButton'", Button.class);
    target.signUpButton = Utils.findRequiredViewAsType(source, R.id.sign_up, "field 'signUpButton'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectSignInMethodFragment target = this.target;
    // Calling unbind twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailButton = null;
    target.facebookButton = null;
    target.googleButton = null;
    target.signUpButton = null;
  }
}
