/*
 * Looks up the action holder's icon and title views by id in the source view and assigns them to
 * the holder's fields. unbind sets those fields to null again. findRequiredViewAsType fails if a
 * view is missing or has another type.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class DetailActionViewHolder_ViewBinding implements Unbinder {
  private DetailActionViewHolder target;

  public DetailActionViewHolder_ViewBinding(DetailActionViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.booking_confirm_item_icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.booking_detail_item_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailActionViewHolder target = this.target;
    // target is set to null on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}
