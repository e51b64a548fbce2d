/*
 * Connects a FavoritesFragment to its layout. The constructor finds the empty-state view, the list
 * and the add button inside the given root view, stores them in the fragment's fields and sends
 * clicks on the button to addFavoriteClicked. unbind undoes all of this, and it can run only once.
 */
package com.landavik.menu.favorite;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavik.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  /**
   * Holds the add button so that unbind can still detach its click listener after the fragment's
   * own field has been set to null.
   */
  private View view7f0800a6;

  public FavoritesFragment_ViewBinding(final FavoritesFragment target, View source) {
    this.target = target;

    View view;
    target.emptyStateView = Utils.findRequiredView(source, R.id.favorites_empty_state, "field 'emptyStateView'");
    target.favoritesListView = Utils.findRequiredViewAsType(source, R.id.favorites_list, "field 'favoritesListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_add_new_favorite, "field 'buttonAddNewFavorite' and method 'addFavoriteClicked'");
    target.buttonAddNewFavorite = view;
    view7f0800a6 = view;
    // ButterKnife's debouncing listener turns rapid repeated taps into one call, so a double tap
    // does not open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFavoriteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FavoritesFragment target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyStateView = null;
    target.favoritesListView = null;
    target.buttonAddNewFavorite = null;

    view7f0800a6.setOnClickListener(null);
    view7f0800a6 = null;
  }
}
