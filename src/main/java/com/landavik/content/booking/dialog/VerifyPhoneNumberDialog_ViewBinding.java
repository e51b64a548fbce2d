/*
 * Links the dialog's three view fields to views found by id in the inflated layout, and clears
 * them again on unbind, after which the base binding does its own part.
 */
package com.landavik.content.booking.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;
import com.landavik.customviews.PincodeView;

public class VerifyPhoneNumberDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private VerifyPhoneNumberDialog target;

  public VerifyPhoneNumberDialog_ViewBinding(VerifyPhoneNumberDialog target, View source) {
    super(target, source);

    this.target = target;

    // The findRequired helpers fail at bind time if the id is missing or the view has the wrong
    // type; the string names the field in that error.
    target.pincodeView = Utils.findRequiredViewAsType(source, R.id.dialog_verify_user_pincode_view, "field 'pincodeView'", PincodeView.class);
    target.resendTextView = Utils.findRequiredViewAsType(source, R.id.labelSendNewSMS, "field 'resendTextView'", TextView.class);
    target.labelChangePhoneNumber = Utils.findRequiredView(source, R.id.labelChangePhoneNumber, "field 'labelChangePhoneNumber'");
  }

  @Override
  public void unbind() {
    VerifyPhoneNumberDialog target = this.target;
    // A second unbind is rejected, because the target was nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the views.
    target.pincodeView = null;
    target.resendTextView = null;
    target.labelChangePhoneNumber = null;

    super.unbind();
  }
}
