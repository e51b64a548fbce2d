/*
 * Binds the activity's RecyclerView field by id and clears it again on unbind.
 */
package com.landavik.menu.licenses;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class LicensesListActivity_ViewBinding implements Unbinder {
  private LicensesListActivity target;

  public LicensesListActivity_ViewBinding(LicensesListActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public LicensesListActivity_ViewBinding(LicensesListActivity target, View source) {
    this.target = target;

    target.recyclerLicenses = Utils.findRequiredViewAsType(source, R.id.recyclerLicenses, "field 'recyclerLicenses'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LicensesListActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLicenses = null;
  }
}
