/*
 * Binds and releases the dialog's email input field on top of the base StandardDialogFragment
 * binding. The constructor lets the base class bind its own views first, then looks up
 * dialog_email_text in the source view as a LandavikInputField. unbind clears the field and nulls
 * the target, so a second unbind throws, and only then lets the base class release its bindings.
 */
package com.landavik.content.booking.dialog;

import android.view.View;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;
import com.landavik.customviews.LandavikInputField;

public class EmailReceiptDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private EmailReceiptDialog target;

  public EmailReceiptDialog_ViewBinding(EmailReceiptDialog target, View source) {
    super(target, source);

    this.target = target;

    target.emailText = Utils.findRequiredViewAsType(source, R.id.dialog_email_text, "field 'emailText'", LandavikInputField.class);
  }

  @Override
  public void unbind() {
    EmailReceiptDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailText = null;

    super.unbind();
  }
}
