/*
 * Shows one row of the favorites-or-history list. bindAddress stores the item, resets the star and
 * loader, sets the divider, and fills the icon and two text lines either from a favorite model
 * with translated text or from the plain address. Row taps and star taps forward the stored item
 * to the delegate. showLoader lets the caller reveal the loader view that each bind hides.
 */
package com.landavik.content.booking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.api.entity.Address;
import com.landavik.menu.favorite.FavoriteItemModel;
import com.landavik.util.Translate;

import javax.annotation.Nonnull;

public class FavoritesSearchViewHolder extends SearchViewHolder {

    @BindView(R.id.favorites_item_icon)
    ImageView starView;
    @BindView(R.id.favorites_item_title)
    TextView streetNameText;
    @BindView(R.id.favorites_item_description)
    TextView cityName;
    @BindView(R.id.favorite_updating_loader)
    View loaderView;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.starlayout)
    View starLayout;

    /**
     * Turns the favorite model's title and description into display strings; the plain-address
     * branch does not use it.
     */
    private Translate translate;

    /**
     * Item from the latest bind; it is null before the first bind, so both click listeners do
     * nothing until then.
     */
    private SearchItem searchItem;

    public FavoritesSearchViewHolder(@Nonnull View itemView, Translate translate, FavoritesAndHistoryAdapter.Delegate delegate) {
        super(itemView);
        this.translate = translate;
        itemView.setTag(SearchItem.ViewType.FAVORITE);
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(v -> {
            if (searchItem == null) {
                return;
            }
            delegate.didTapFavoriteOrHistoryItem(searchItem);
        });

        starLayout.setOnClickListener(v -> {
            if (searchItem == null) {
                return;
            }
            delegate.didTapFavoriteButton(searchItem);
        });
    }

    @Override
    public void bindAddress(@Nonnull SearchItem searchItem) {
        this.searchItem = searchItem;
        // Visibility is reset on every bind because the holder is reused, and a loader shown for
        // an earlier item would otherwise stay on.
        starLayout.setVisibility(View.VISIBLE);
        loaderView.setVisibility(View.GONE);
        divider.setVisibility(searchItem.showDivider? View.VISIBLE : View.GONE);
        if(this.searchItem.isFavorite()) {
            FavoriteItemModel model = new FavoriteItemModel(searchItem.getFavoriteAddress());
            starView.setImageResource(model.imageResource);
            streetNameText.setText(model.title.toString(translate));
            cityName.setText(model.description.toString(translate));
        } else {
            Address address = this.searchItem.getAddress();
            // Items that are not favorites always get the plain star drawable and untranslated
            // street and city text.
            starView.setImageResource(R.drawable.favorite_star);
            streetNameText.setText(address.getFullStreetDescription());
            cityName.setText(address.getCity());
        }

    }

    /**
     * Takes effect only until the next bindAddress, which hides the loader again.
     */
    public void showLoader(boolean show) {
        loaderView.setVisibility(show ? View.VISIBLE: View.GONE);
    }
}
