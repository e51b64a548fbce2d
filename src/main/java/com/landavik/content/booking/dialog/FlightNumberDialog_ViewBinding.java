/*
 * Binds the input field of FlightNumberDialog on top of the StandardDialogFragment bindings, and
 * clears it again.
 */
package com.landavik.content.booking.dialog;

import android.view.View;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;
import com.landavik.customviews.LandavikInputField;

public class FlightNumberDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private FlightNumberDialog target;

  public FlightNumberDialog_ViewBinding(FlightNumberDialog target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the layout lacks dialog_fightnumber_text or that view is not a LandavikInputField.
    target.flightNumberText = Utils.findRequiredViewAsType(source, R.id.dialog_fightnumber_text, "field 'flightNumberText'", LandavikInputField.class);
  }

  @Override
  public void unbind() {
    FlightNumberDialog target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flightNumberText = null;

    super.unbind();
  }
}
