/*
 * Binds the option-name label and the radio button of one passenger option row to its list item
 * object, and clears both references on unbind.
 */
package com.landavik.content.booking.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class SelectPassengerOptionDialog$PassengerOptionListItem_ViewBinding implements Unbinder {
  private SelectPassengerOptionDialog.PassengerOptionListItem target;

  public SelectPassengerOptionDialog$PassengerOptionListItem_ViewBinding(SelectPassengerOptionDialog.PassengerOptionListItem target,
      View source) {
    this.target = target;

    // Both lookups require the row layout to contain these ids with these view types; otherwise
    // binding fails while the row is being built.
    target.labelOptionName = Utils.findRequiredViewAsType(source, R.id.labelOptionName, "field 'labelOptionName'", TextView.class);
    target.buttonSelectedOption = Utils.findRequiredViewAsType(source, R.id.buttonSelectedOption, "field 'buttonSelectedOption'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SelectPassengerOptionDialog.PassengerOptionListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a repeated unbind reaches the check
    // above and throws.
    this.target = null;

    target.labelOptionName = null;
    target.buttonSelectedOption = null;
  }
}
