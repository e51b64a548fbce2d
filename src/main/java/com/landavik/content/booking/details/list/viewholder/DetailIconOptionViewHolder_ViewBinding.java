/*
 * Finds the icon-option holder's icon, title and indicator views by id and assigns them to the
 * holder's fields. unbind sets all three back to null. Each lookup fails if the view is missing or
 * has the wrong type.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class DetailIconOptionViewHolder_ViewBinding implements Unbinder {
  private DetailIconOptionViewHolder target;

  public DetailIconOptionViewHolder_ViewBinding(DetailIconOptionViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.booking_detail_item_icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.booking_detail_item_title, "field 'title'", TextView.class);
    target.indicatorImage = Utils.findRequiredViewAsType(source, R.id.booking_confirm_item_indicator_image, "field 'indicatorImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailIconOptionViewHolder target = this.target;
    // Because target is set to null on the first call, unbinding twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.indicatorImage = null;
  }
}
