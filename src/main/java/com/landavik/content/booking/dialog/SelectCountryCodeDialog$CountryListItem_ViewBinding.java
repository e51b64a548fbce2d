/*
 * Looks up a country row's flag, name and code views by id and stores them in the row object.
 * unbind() sets them back to null.
 */
package com.landavik.content.booking.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

/**
 * Binds one country row: flag, name and calling code.
 */
public class SelectCountryCodeDialog$CountryListItem_ViewBinding implements Unbinder {
  private SelectCountryCodeDialog.CountryListItem target;

  public SelectCountryCodeDialog$CountryListItem_ViewBinding(SelectCountryCodeDialog.CountryListItem target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the row layout lacks the id or the view has
    // another type.
    target.imageCountryFlag = Utils.findRequiredViewAsType(source, R.id.imageCountryFlag, "field 'imageCountryFlag'", ImageView.class);
    target.labelCountryName = Utils.findRequiredViewAsType(source, R.id.labelCountryName, "field 'labelCountryName'", TextView.class);
    target.labelCountryCode = Utils.findRequiredViewAsType(source, R.id.labelCountryCode, "field 'labelCountryCode'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCountryCodeDialog.CountryListItem target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCountryFlag = null;
    target.labelCountryName = null;
    target.labelCountryCode = null;
  }
}
