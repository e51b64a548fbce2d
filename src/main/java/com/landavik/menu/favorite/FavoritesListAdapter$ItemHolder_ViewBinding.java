/*
 * Fills the four view fields of a FavoritesListAdapter.ItemHolder from its row view. The icon,
 * title, description and loader are each looked up by id and checked for type, and unbind sets
 * them back to null. findRequiredViewAsType throws when a view is missing or has another class, so
 * a layout mismatch fails when the holder is built rather than later as a null field.
 */
package com.landavik.menu.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class FavoritesListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private FavoritesListAdapter.ItemHolder target;

  public FavoritesListAdapter$ItemHolder_ViewBinding(FavoritesListAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.favorites_item_icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.favorites_item_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.favorites_item_description, "field 'description'", TextView.class);
    target.loaderView = Utils.findRequiredViewAsType(source, R.id.favorite_updating_loader, "field 'loaderView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FavoritesListAdapter.ItemHolder target = this.target;
    // The first unbind already set target to null, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.description = null;
    target.loaderView = null;
  }
}
