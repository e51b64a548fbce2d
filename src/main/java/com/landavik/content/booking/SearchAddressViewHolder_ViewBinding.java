/*
 * Finds the five views of a search result row by id and stores them in the
 * SearchAddressViewHolder's fields. unbind nulls those fields once and throws if called again.
 */
package com.landavik.content.booking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class SearchAddressViewHolder_ViewBinding implements Unbinder {
  private SearchAddressViewHolder target;

  public SearchAddressViewHolder_ViewBinding(SearchAddressViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row's layout, naming the field in the
    // message, so a layout without any of these views fails at bind time.
    target.streetNameText = Utils.findRequiredViewAsType(source, R.id.street_name, "field 'streetNameText'", TextView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.chevronView = Utils.findRequiredView(source, R.id.chevronView, "field 'chevronView'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.favorites_item_icon_search, "field 'favoriteIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchAddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.streetNameText = null;
    target.cityName = null;
    target.chevronView = null;
    target.divider = null;
    target.favoriteIcon = null;
  }
}
