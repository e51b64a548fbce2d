/*
 * Binds the fragment's six view fields by resource id from the inflated view and nulls them again
 * in unbind, failing if unbind runs twice.
 */
package com.landavik.login.registration;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.customviews.PincodeView;

public class VerifyPhoneNumberFragment_ViewBinding implements Unbinder {
  private VerifyPhoneNumberFragment target;

  public VerifyPhoneNumberFragment_ViewBinding(VerifyPhoneNumberFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type;
    // the quoted field name appears in that error.
    target.pincodeView = Utils.findRequiredViewAsType(source, R.id.dialog_verify_user_pincode_view, "field 'pincodeView'", PincodeView.class);
    target.resendTextView = Utils.findRequiredViewAsType(source, R.id.labelSendNewSMS, "field 'resendTextView'", TextView.class);
    // Held as a plain View, so only its presence is checked, not its type.
    target.labelChangePhoneNumber = Utils.findRequiredView(source, R.id.labelChangePhoneNumber, "field 'labelChangePhoneNumber'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.subHeader = Utils.findRequiredViewAsType(source, R.id.sub_header, "field 'subHeader'", TextView.class);
    target.skip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skip'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifyPhoneNumberFragment target = this.target;
    // target is nulled below, so a second unbind call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views.
    target.pincodeView = null;
    target.resendTextView = null;
    target.labelChangePhoneNumber = null;
    target.progressBar = null;
    target.subHeader = null;
    target.skip = null;
  }
}
