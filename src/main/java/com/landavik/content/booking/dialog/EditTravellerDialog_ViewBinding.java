/*
 * Looks up the dialog's six views by id in the inflated layout and stores them in its fields,
 * after the base binding has bound its own. unbind() clears them again.
 */
package com.landavik.content.booking.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;
import com.landavik.customviews.LandaVikPhoneInputField;
import com.landavik.customviews.LandavikInputField;

/**
 * Binds the name, country and phone views on top of the standard dialog binding.
 */
public class EditTravellerDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private EditTravellerDialog target;

  public EditTravellerDialog_ViewBinding(EditTravellerDialog target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so the layout must contain all six.
    target.inputName = Utils.findRequiredViewAsType(source, R.id.inputName, "field 'inputName'", LandavikInputField.class);
    target.layoutCountry = Utils.findRequiredView(source, R.id.layoutCountry, "field 'layoutCountry'");
    target.imageCountryFlag = Utils.findRequiredViewAsType(source, R.id.imageCountryFlag, "field 'imageCountryFlag'", ImageView.class);
    target.labelCountryCode = Utils.findRequiredViewAsType(source, R.id.labelCountryCode, "field 'labelCountryCode'", TextView.class);
    target.inputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.inputPhoneNumber, "field 'inputPhoneNumber'", LandaVikPhoneInputField.class);
    target.labelSignIn = Utils.findRequiredViewAsType(source, R.id.labelSignIn, "field 'labelSignIn'", TextView.class);
  }

  @Override
  public void unbind() {
    EditTravellerDialog target = this.target;
    // A second unbind() throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputName = null;
    target.layoutCountry = null;
    target.imageCountryFlag = null;
    target.labelCountryCode = null;
    target.inputPhoneNumber = null;
    target.labelSignIn = null;

    // The base class releases its own views after this class's fields are cleared.
    super.unbind();
  }
}
