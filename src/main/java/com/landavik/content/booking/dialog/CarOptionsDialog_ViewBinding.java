/*
 * Binds CarOptionsDialog's three option rows and their checkboxes from an inflated view, after the
 * base StandardDialogFragment bindings, and clears them again in unbind. Every lookup is required,
 * so the constructor fails if the layout lacks any of the six ids. The quoted field name
 * identifies the missing view in that failure.
 */
package com.landavik.content.booking.dialog;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;

public class CarOptionsDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private CarOptionsDialog target;

  public CarOptionsDialog_ViewBinding(CarOptionsDialog target, View source) {
    super(target, source);

    this.target = target;

    target.electricCarView = Utils.findRequiredView(source, R.id.car_option_fossil_free, "field 'electricCarView'");
    target.stationVagonView = Utils.findRequiredView(source, R.id.car_option_station_wagon, "field 'stationVagonView'");
    target.environmentalCarView = Utils.findRequiredView(source, R.id.car_option_environmental_car, "field 'environmentalCarView'");
    target.electricCarCheckBox = Utils.findRequiredViewAsType(source, R.id.car_option_fossil_free_checkbox, "field 'electricCarCheckBox'", CheckBox.class);
    target.stationVagonCheckBox = Utils.findRequiredViewAsType(source, R.id.car_option_station_wagon_checkbox, "field 'stationVagonCheckBox'", CheckBox.class);
    target.environmentalCarCheckBox = Utils.findRequiredViewAsType(source, R.id.car_option_environmental_car_checkbox, "field 'environmentalCarCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CarOptionsDialog target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are cleared before super.unbind, the reverse of the constructor, which binds
    // the base class first.
    target.electricCarView = null;
    target.stationVagonView = null;
    target.environmentalCarView = null;
    target.electricCarCheckBox = null;
    target.stationVagonCheckBox = null;
    target.environmentalCarCheckBox = null;

    super.unbind();
  }
}
