/*
 * Looks up one vehicle type row's image, texts and radio button by id and stores them in the row
 * object. unbind() sets them back to null.
 */
package com.landavik.content.booking.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

/**
 * Binds one vehicle type row; all five views are required.
 */
public class SelectOrderAttributesV2Dialog$OrderAttributeListItem_ViewBinding implements Unbinder {
  private SelectOrderAttributesV2Dialog.OrderAttributeListItem target;

  public SelectOrderAttributesV2Dialog$OrderAttributeListItem_ViewBinding(SelectOrderAttributesV2Dialog.OrderAttributeListItem target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field.
    target.imageAttribute = Utils.findRequiredViewAsType(source, R.id.imageAttribute, "field 'imageAttribute'", ImageView.class);
    target.labelAttributeTitle = Utils.findRequiredViewAsType(source, R.id.labelAttributeTitle, "field 'labelAttributeTitle'", TextView.class);
    target.labelAttributeDescription = Utils.findRequiredViewAsType(source, R.id.labelAttributeDescription, "field 'labelAttributeDescription'", TextView.class);
    target.labelAttributeExtra = Utils.findRequiredViewAsType(source, R.id.labelAttributeExtra, "field 'labelAttributeExtra'", TextView.class);
    target.buttonSelectedOption = Utils.findRequiredViewAsType(source, R.id.buttonSelectedOption, "field 'buttonSelectedOption'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SelectOrderAttributesV2Dialog.OrderAttributeListItem target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAttribute = null;
    target.labelAttributeTitle = null;
    target.labelAttributeDescription = null;
    target.labelAttributeExtra = null;
    // Implements Unbinder directly, so there is no base binding to release after these.
    target.buttonSelectedOption = null;
  }
}
