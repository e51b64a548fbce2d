/*
 * Connects CreateAccountEntryDialog's two label fields to their views in the inflated layout and
 * clears them again on unbind, after the base dialog bindings are handled by the superclass.
 */
package com.landavik.login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;

public class CreateAccountEntryDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private CreateAccountEntryDialog target;

  public CreateAccountEntryDialog_ViewBinding(CreateAccountEntryDialog target, View source) {
    super(target, source);

    this.target = target;

    target.labelEmail = Utils.findRequiredViewAsType(source, R.id.labelEmail, "field 'labelEmail'", TextView.class);
    target.labelUserAgreement = Utils.findRequiredViewAsType(source, R.id.labelUserAgreement, "field 'labelUserAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateAccountEntryDialog target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelEmail = null;
    target.labelUserAgreement = null;

    super.unbind();
  }
}
