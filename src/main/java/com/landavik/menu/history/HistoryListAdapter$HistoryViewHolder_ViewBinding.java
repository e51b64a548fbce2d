/*
 * Binds the title, description, arrow and progress bar of one history row from its inflated item
 * view; unbind clears them. A missing id or a wrong view type fails in the constructor, and the
 * message names the field.
 */
package com.landavik.menu.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class HistoryListAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  private HistoryListAdapter.HistoryViewHolder target;

  public HistoryListAdapter$HistoryViewHolder_ViewBinding(HistoryListAdapter.HistoryViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.labelTitle, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.labelDescription, "field 'description'", TextView.class);
    target.iconArrow = Utils.findRequiredViewAsType(source, R.id.iconArrow, "field 'iconArrow'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.historyProgressIndicator, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HistoryListAdapter.HistoryViewHolder target = this.target;
    // A second unbind throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.iconArrow = null;
    target.progressBar = null;
  }
}
