/*
 * A ButterKnife binding for the fragment. The constructor finds the search field and the results
 * list under the given view and stores them in the fragment. unbind nulls both fields once and
 * throws if it is called again.
 */
package com.landavik.menu.favorite;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class AddFavoriteFragment_ViewBinding implements Unbinder {
  private AddFavoriteFragment target;

  @UiThread
  public AddFavoriteFragment_ViewBinding(AddFavoriteFragment target, View source) {
    this.target = target;

    // Both lookups are required and throw, naming the field, if the id is missing or the view has
    // another type.
    target.searchField = Utils.findRequiredViewAsType(source, R.id.add_favorite_search, "field 'searchField'", EditText.class);
    target.searchResultsList = Utils.findRequiredViewAsType(source, R.id.add_favorite_list, "field 'searchResultsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFavoriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind throws before any field is touched.
    this.target = null;

    target.searchField = null;
    target.searchResultsList = null;
  }
}
