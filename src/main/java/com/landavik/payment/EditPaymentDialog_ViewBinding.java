/*
 * ButterKnife binding for EditPaymentDialog. The constructor finds the five header, name and
 * switch views by id in the given source view and assigns them to the dialog's fields, checking
 * each one's type. unbind clears those fields, then lets the parent binding clear its own. The
 * target is nulled first, so each binding can be unbound only once.
 */
package com.landavik.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;
import com.landavik.customviews.LandavikInputField;

public class EditPaymentDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private EditPaymentDialog target;

  public EditPaymentDialog_ViewBinding(EditPaymentDialog target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing or the
    // view has the wrong type.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.edit_payment_header_icon, "field 'iconView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.edit_payment_header_title, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.edit_payment_header_description, "field 'descriptionView'", TextView.class);
    target.nameTextField = Utils.findRequiredViewAsType(source, R.id.edit_payment_name_edit_text, "field 'nameTextField'", LandavikInputField.class);
    target.defaultSwitch = Utils.findRequiredViewAsType(source, R.id.edit_payment_default_switch, "field 'defaultSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    EditPaymentDialog target = this.target;
    // A second unbind call throws here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.titleView = null;
    target.descriptionView = null;
    target.nameTextField = null;
    target.defaultSwitch = null;

    // Runs after this class clears its own fields, so the parent clears its bindings last.
    super.unbind();
  }
}
