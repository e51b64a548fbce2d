/*
 * Looks up the title TextView and the indicator view of a DateTimeTypeViewHolder in a source view,
 * and nulls both fields on unbind.
 */
package com.landavik.content.booking.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class DateTimeTypeViewHolder_ViewBinding implements Unbinder {
  private DateTimeTypeViewHolder target;

  public DateTimeTypeViewHolder_ViewBinding(DateTimeTypeViewHolder target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from source.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dialog_datetime_item_title, "field 'titleText'", TextView.class);
    target.selectedIndicator = Utils.findRequiredView(source, R.id.dialog_datetime_item_indicator, "field 'selectedIndicator'");
  }

  @Override
  public void unbind() {
    DateTimeTypeViewHolder target = this.target;
    // Calling unbind twice throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.selectedIndicator = null;
  }
}
