/*
 * Binds RateTripDialog's three rating bars and its comment field from the inflated view after the
 * base class binds its own views, and clears them again on unbind.
 */
package com.landavik.menu.history;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;
import com.landavik.customviews.LandavikRatingBar;

public class RateTripDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private RateTripDialog target;

  public RateTripDialog_ViewBinding(RateTripDialog target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or the view has the
    // wrong type, so the layout must contain all four views.
    target.ratingBarDriver = Utils.findRequiredViewAsType(source, R.id.ratingBarDriver, "field 'ratingBarDriver'", LandavikRatingBar.class);
    target.ratingBarCar = Utils.findRequiredViewAsType(source, R.id.ratingBarCar, "field 'ratingBarCar'", LandavikRatingBar.class);
    target.ratingBarApp = Utils.findRequiredViewAsType(source, R.id.ratingBarApp, "field 'ratingBarApp'", LandavikRatingBar.class);
    target.fieldComment = Utils.findRequiredViewAsType(source, R.id.fieldComment, "field 'fieldComment'", TextView.class);
  }

  @Override
  public void unbind() {
    RateTripDialog target = this.target;
    // A second unbind throws instead of passing silently; the target reference is cleared first,
    // then the dialog's fields, then the base bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBarDriver = null;
    target.ratingBarCar = null;
    target.ratingBarApp = null;
    target.fieldComment = null;

    super.unbind();
  }
}
