/*
 * ButterKnife Unbinder that looks up the back button and the sign-in button of
 * AccountExistsFragment by id, failing if either is absent or of another type, and clears both on
 * unbind.
 */
package com.landavik.login.registration;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class AccountExistsFragment_ViewBinding implements Unbinder {
  private AccountExistsFragment target;

  public AccountExistsFragment_ViewBinding(AccountExistsFragment target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'back'", ImageView.class);
    target.signIn = Utils.findRequiredViewAsType(source, R.id.sign_in, "field 'signIn'", Button.class);
  }

  @Override
  public void unbind() {
    AccountExistsFragment target = this.target;
    // A second unbind throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.signIn = null;
  }
}
