/*
 * Binds one SearchItem into a search result row made of a street line, a city line, an icon, a
 * chevron and a divider. The constructor binds the views and sets the click listener once.
 * bindAddress runs again each time the row is recycled, and the listener reads whichever item was
 * bound last.
 */
package com.landavik.content.booking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.api.entity.Address;
import com.landavik.api.entity.AddressType;
import com.landavik.menu.favorite.FavoriteItemModel;
import com.landavik.util.Translate;

import javax.annotation.Nonnull;

public class SearchAddressViewHolder extends SearchViewHolder {


    @BindView(R.id.street_name)
    TextView streetNameText;

    @BindView(R.id.city_name)
    TextView cityName;

    @BindView(R.id.chevronView)
    View chevronView;

    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.favorites_item_icon_search)
    ImageView favoriteIcon;

    private SearchItem searchItem;
    private Translate translate;

    SearchAddressViewHolder(@Nonnull View view, SearchAdapter.Delegate delegate, Translate translate) {
        super(view);

        ButterKnife.bind(this, view);
        this.translate = translate;

        view.setOnClickListener(v -> {
            // Before the first bind there is no item, so a tap does nothing.
            if (searchItem != null) {
                delegate.didTapSearchAddress(searchItem.getAddress());
            }
        });
    }

    @Override
    public void bindAddress(@Nonnull SearchItem searchItem) {
        this.searchItem = searchItem;

        if (this.searchItem.isFavorite()) {
            // Favorite rows take their title, description and icon from a FavoriteItemModel. They
            // always hide the chevron and always show the divider, ignoring showDivider.
            FavoriteItemModel favoriteItemModel = new FavoriteItemModel(searchItem.getFavoriteAddress());

            favoriteIcon.setVisibility(View.VISIBLE);
            favoriteIcon.setImageResource(favoriteItemModel.imageResource);

            streetNameText.setText(favoriteItemModel.title.toString(translate));
            chevronView.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
            cityName.setText(favoriteItemModel.description.toString(translate));

        } else {
            Address address = this.searchItem.getAddress();
            streetNameText.setText(address.getFullStreetDescription());
            // Airport addresses get the flight icon; every other address hides the icon, which
            // also clears an icon left by a recycled favorite row.
            if (address.getAddressType() == AddressType.AIRPORT) {
                favoriteIcon.setVisibility(View.VISIBLE);
                favoriteIcon.setImageResource(R.drawable.booking_card_flight);
            } else {
                favoriteIcon.setVisibility(View.GONE);
            }
            cityName.setText(address.getCity());

            // The chevron marks addresses that still need a street number, and the divider follows
            // the flag SearchAdapter set.
            chevronView.setVisibility(address.needsAStreetNumber() ? View.VISIBLE : View.GONE);
            divider.setVisibility(searchItem.showDivider ? View.VISIBLE : View.GONE);
        }
    }

}
