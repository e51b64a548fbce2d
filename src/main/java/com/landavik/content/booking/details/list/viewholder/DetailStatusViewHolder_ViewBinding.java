/*
 * Finds the status row's title, subtitle, progress bar, rating bar and extra info text inside the
 * item view and stores them on the holder. unbind clears all five and may run only once.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

/**
 * Looks up the status row's views and clears them on unbind.
 */
public class DetailStatusViewHolder_ViewBinding implements Unbinder {
  private DetailStatusViewHolder target;

  public DetailStatusViewHolder_ViewBinding(DetailStatusViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a wrong view class throws while the holder is
    // being built.
    target.title = Utils.findRequiredViewAsType(source, R.id.booking_detail_item_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.booking_detail_item_subtitle, "field 'subtitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.booking_detail_status_progress, "field 'progressBar'", ProgressBar.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.booking_detail_status_rating, "field 'ratingBar'", RatingBar.class);
    target.additionalInformation = Utils.findRequiredViewAsType(source, R.id.booking_detail_status_additional_info, "field 'additionalInformation'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailStatusViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.progressBar = null;
    target.ratingBar = null;
    target.additionalInformation = null;
  }
}
