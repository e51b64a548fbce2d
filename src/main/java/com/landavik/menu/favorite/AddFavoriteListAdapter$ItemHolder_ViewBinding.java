/*
 * A ButterKnife binding for one result row. It looks up the indicator, icon, title and description
 * views under the row's view and stores them in the holder. unbind clears the four fields and the
 * target, and a second call throws IllegalStateException.
 */
package com.landavik.menu.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class AddFavoriteListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private AddFavoriteListAdapter.ItemHolder target;

  @UiThread
  public AddFavoriteListAdapter$ItemHolder_ViewBinding(AddFavoriteListAdapter.ItemHolder target, View source) {
    this.target = target;

    // Every view is required, so a row layout lacking one of these ids fails as soon as a holder
    // is created.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.favorites_add_item_indicator, "field 'indicator'", ImageView.class);
    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.add_favorite_icon, "field 'favoriteIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.favorites_add_item_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.favorites_add_item_description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFavoriteListAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.favoriteIcon = null;
    target.title = null;
    target.description = null;
  }
}
