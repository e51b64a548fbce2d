/*
 * Wires one license row: the constructor fills the holder's six TextView fields from the row view,
 * and unbind clears them again.
 */
package com.landavik.menu.licenses;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class LicensesAdapter$LicenseViewHolder_ViewBinding implements Unbinder {
  private LicensesAdapter.LicenseViewHolder target;

  /**
   * Each lookup finds the view by id under source and checks its type; the quoted field name
   * appears only in the error thrown when a view is absent or of another type.
   */
  public LicensesAdapter$LicenseViewHolder_ViewBinding(LicensesAdapter.LicenseViewHolder target,
      View source) {
    this.target = target;

    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelVersion = Utils.findRequiredViewAsType(source, R.id.labelVersion, "field 'labelVersion'", TextView.class);
    target.labelPackage = Utils.findRequiredViewAsType(source, R.id.labelPackage, "field 'labelPackage'", TextView.class);
    target.labelDescription = Utils.findRequiredViewAsType(source, R.id.labelDescription, "field 'labelDescription'", TextView.class);
    target.labelLicenseName = Utils.findRequiredViewAsType(source, R.id.labelLicenseName, "field 'labelLicenseName'", TextView.class);
    target.labelLicenseUrl = Utils.findRequiredViewAsType(source, R.id.labelLicenseUrl, "field 'labelLicenseUrl'", TextView.class);
  }

  @Override
  public void unbind() {
    LicensesAdapter.LicenseViewHolder target = this.target;
    // target doubles as the bound flag: it is nulled on the first unbind, so a second call throws
    // here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelName = null;
    target.labelVersion = null;
    target.labelPackage = null;
    target.labelDescription = null;
    target.labelLicenseName = null;
    target.labelLicenseUrl = null;
  }
}
