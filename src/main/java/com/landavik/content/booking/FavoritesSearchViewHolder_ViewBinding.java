/*
 * Assigns the row holder's six view fields from the source view by id. The icon and the two text
 * views are looked up by type, while the loader, divider and star layout are looked up as plain
 * views. Each lookup fails if the view is absent. unbind nulls all six fields and clears the
 * target, so a second call throws.
 */
package com.landavik.content.booking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class FavoritesSearchViewHolder_ViewBinding implements Unbinder {
  private FavoritesSearchViewHolder target;

  public FavoritesSearchViewHolder_ViewBinding(FavoritesSearchViewHolder target, View source) {
    this.target = target;

    target.starView = Utils.findRequiredViewAsType(source, R.id.favorites_item_icon, "field 'starView'", ImageView.class);
    target.streetNameText = Utils.findRequiredViewAsType(source, R.id.favorites_item_title, "field 'streetNameText'", TextView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.favorites_item_description, "field 'cityName'", TextView.class);
    // These three are only shown, hidden or clicked, so the plain View type is enough.
    target.loaderView = Utils.findRequiredView(source, R.id.favorite_updating_loader, "field 'loaderView'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.starLayout = Utils.findRequiredView(source, R.id.starlayout, "field 'starLayout'");
  }

  @Override
  public void unbind() {
    FavoritesSearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.starView = null;
    target.streetNameText = null;
    target.cityName = null;
    target.loaderView = null;
    target.divider = null;
    target.starLayout = null;
  }
}
