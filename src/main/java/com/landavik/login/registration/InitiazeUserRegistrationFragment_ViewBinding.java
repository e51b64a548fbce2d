/*
 * Connects seven views in an InitiazeUserRegistrationFragment's layout to fields of the fragment
 * by resource id, and releases them again. The constructor looks up each view under source and
 * assigns it. unbind sets every field back to null so the fragment stops holding views. Each
 * binding can be cleared only once.
 */
package com.landavik.login.registration;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class InitiazeUserRegistrationFragment_ViewBinding implements Unbinder {
  private InitiazeUserRegistrationFragment target;

  public InitiazeUserRegistrationFragment_ViewBinding(InitiazeUserRegistrationFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id, or if the view is not of
    // the given class. The quoted text names the field in that error message.
    target.emailButton = Utils.findRequiredViewAsType(source, R.id.enter_email_button, "field 'emailButton'", TextView.class);
    target.facebookButton = Utils.findRequiredViewAsType(source, R.id.login_facebook_btn, "field 'facebookButton'", Button.class);
    target.googleButton = Utils.findRequiredViewAsType(source, R.id.login_google_btn, "field 'googleButton'", Button.class);
    target.signIn = Utils.findRequiredViewAsType(source, R.id.sign_in, "field 'signIn'", TextView.class);
    target.skip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skip'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.voucherMessage = Utils.findRequiredViewAsType(source, R.id.voucher_message, "field 'voucherMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    InitiazeUserRegistrationFragment target = this.target;
    // A second unbind on the same binding throws, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailButton = null;
    target.facebookButton = null;
    target.googleButton = null;
    target.signIn = null;
    target.skip = null;
    target.title = null;
    target.voucherMessage = null;
  }
}
