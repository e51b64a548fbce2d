/*
 * Binds the country list container on top of the standard dialog binding, and clears it on unbind.
 */
package com.landavik.content.booking.dialog;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;

/**
 * Binds the country list container on top of the standard dialog binding.
 */
public class SelectCountryCodeDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private SelectCountryCodeDialog target;

  public SelectCountryCodeDialog_ViewBinding(SelectCountryCodeDialog target, View source) {
    super(target, source);

    this.target = target;

    // Throws, naming the field, when the layout lacks listCountryCodes or it is not a ViewGroup.
    target.listCountryCodes = Utils.findRequiredViewAsType(source, R.id.listCountryCodes, "field 'listCountryCodes'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SelectCountryCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listCountryCodes = null;

    super.unbind();
  }
}
