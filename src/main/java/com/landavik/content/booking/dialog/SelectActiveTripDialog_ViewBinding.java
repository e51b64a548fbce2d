/*
 * Links the trip dialog's list and progress bar fields to their views in the inflated layout after
 * the parent binding runs, and nulls them on unbind.
 */
package com.landavik.content.booking.dialog;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;

public class SelectActiveTripDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private SelectActiveTripDialog target;

  public SelectActiveTripDialog_ViewBinding(SelectActiveTripDialog target, View source) {
    super(target, source);
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.active_trips_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.active_status_progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SelectActiveTripDialog target = this.target;
    // A second unbind throws because the target reference is cleared on the first; the parent's
    // unbind runs only after this dialog's own fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;

    super.unbind();
  }
}
