/*
 * Assigns the recent-items header's title and toggle fields from views found by id in the source
 * view, requiring each one to exist as a TextView. unbind nulls both fields again.
 */
package com.landavik.content.booking;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class LastVisitedHeaderSearchViewHolder_ViewBinding implements Unbinder {
  private LastVisitedHeaderSearchViewHolder target;

  public LastVisitedHeaderSearchViewHolder_ViewBinding(LastVisitedHeaderSearchViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.showMore = Utils.findRequiredViewAsType(source, R.id.show_more, "field 'showMore'", TextView.class);
  }

  @Override
  public void unbind() {
    LastVisitedHeaderSearchViewHolder target = this.target;
    // Because target is cleared on the first unbind, a repeated call throws instead of passing
    // quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.showMore = null;
  }
}
