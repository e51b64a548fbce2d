/*
 * Wires PickAddressViewHolder to its layout: the constructor looks up each required view by id,
 * stores it in the holder's fields and attaches debouncing click listeners that call the holder's
 * click methods. unbind clears those fields and listeners, and it works only once, throwing
 * IllegalStateException on a second call.
 */
package com.landavik.content.booking.pick.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavik.R;

public class PickAddressViewHolder_ViewBinding implements Unbinder {
  private PickAddressViewHolder target;

  /**
   * Kept apart from the holder's fields so unbind can still remove the click listeners after those
   * fields are set to null.
   */
  private View primaryButtonView;
  private View secondaryButtonView;
  private View searchButtonView;
  private View addressViewView;

  public PickAddressViewHolder_ViewBinding(final PickAddressViewHolder target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the error message if the id
    // is missing from source.
    view = Utils.findRequiredView(source, R.id.booking_overlay_primary_button, "field 'primaryButton' and method 'onPrimaryButtonClicked'");
    target.primaryButton = Utils.castView(view, R.id.booking_overlay_primary_button, "field 'primaryButton'", Button.class);
    primaryButtonView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after one it has just handled,
    // so a quick double tap reaches the holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPrimaryButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.booking_overlay_secondary_button, "field 'secondaryButton' and method 'onSecondaryButtonClicked'");
    target.secondaryButton = Utils.castView(view, R.id.booking_overlay_secondary_button, "field 'secondaryButton'", Button.class);
    secondaryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSecondaryButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.booking_overlay_search_button, "field 'searchButton' and method 'onSearchButtonClicked'");
    // The search button and address view are declared as plain View, so they are stored without a
    // cast.
    target.searchButton = view;
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearchButtonClicked();
      }
    });
    // These three views have no click handler, so a typed lookup is all they need.
    target.markerImage = Utils.findRequiredViewAsType(source, R.id.booking_overlay_marker_image, "field 'markerImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.booking_overlay_from_title, "field 'titleText'", TextView.class);
    target.streetNameTextView = Utils.findRequiredViewAsType(source, R.id.booking_overlay_street_name, "field 'streetNameTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.booking_overlay_address_view, "field 'addressView' and method 'onAddressViewClicked'");
    target.addressView = view;
    addressViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddressViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PickAddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above instead of running
    // again.
    this.target = null;

    target.primaryButton = null;
    target.secondaryButton = null;
    target.searchButton = null;
    target.markerImage = null;
    target.titleText = null;
    target.streetNameTextView = null;
    target.addressView = null;

    // Removing the listeners stops clicks from reaching a holder whose view fields are now null.
    primaryButtonView.setOnClickListener(null);
    primaryButtonView = null;
    secondaryButtonView.setOnClickListener(null);
    secondaryButtonView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    addressViewView.setOnClickListener(null);
    addressViewView = null;
  }
}
