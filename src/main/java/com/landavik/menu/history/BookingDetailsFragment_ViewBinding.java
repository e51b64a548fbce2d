/*
 * Butter Knife binding for BookingDetailsFragment. The constructor looks up four views in the
 * inflated root and writes them into the fragment's annotated fields. unbind clears those fields
 * and this binder's reference to the fragment.
 */
package com.landavik.menu.history;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.customviews.LandavikStatusButton;

public class BookingDetailsFragment_ViewBinding implements Unbinder {
  private BookingDetailsFragment target;

  public BookingDetailsFragment_ViewBinding(BookingDetailsFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is absent from the
    // layout or the view has the wrong type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.booking_confirm_item_list, "field 'listView'", ViewGroup.class);
    target.nestedScrollView = Utils.findRequiredView(source, R.id.booking_confirm_scrollview, "field 'nestedScrollView'");
    target.mapsLayout = Utils.findRequiredView(source, R.id.mapsFrame, "field 'mapsLayout'");
    target.buttonRateTrip = Utils.findRequiredViewAsType(source, R.id.buttonRateTrip, "field 'buttonRateTrip'", LandavikStatusButton.class);
  }

  @Override
  public void unbind() {
    BookingDetailsFragment target = this.target;
    // unbind can run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.nestedScrollView = null;
    target.mapsLayout = null;
    target.buttonRateTrip = null;
  }
}
