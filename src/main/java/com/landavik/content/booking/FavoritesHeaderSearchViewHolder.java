/*
 * Drives the header row above the favorites list, whose toggle label and visibility follow the
 * header flags of the last bound item. A tap on the toggle passes the delegate the opposite of
 * that item's current showing-more state, and the change is left to the delegate.
 */
package com.landavik.content.booking;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;

import javax.annotation.Nonnull;

class FavoritesHeaderSearchViewHolder extends SearchViewHolder {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.show_more)
    TextView showMore;

    /**
     * Item from the latest bindAddress call; it is null until the first bind, and taps on the
     * toggle before then are ignored.
     */
    private SearchItem item;

    FavoritesHeaderSearchViewHolder(View itemView, FavoritesAndHistoryAdapter.Delegate delegate) {
        super(itemView);
        itemView.setTag(SearchItem.ViewType.FAVE_HEADER);

        ButterKnife.bind(this, itemView);

        showMore.setOnClickListener(v -> {
            if (delegate != null && item != null) {
                // Inverts the flag: while more is shown this sends false, asking for less.
                delegate.didTapShowMoreFavoritesButton(!item.headerIsShowingMore);
            }
        });
    }

    @Override
    public void bindAddress(@Nonnull SearchItem searchItem) {
        this.item = searchItem;

        if (searchItem.headerCanShowMore) {
            showMore.setVisibility(View.VISIBLE);
            if (searchItem.headerIsShowingMore) {
                showMore.setText(R.string.booking_search_showless);
            } else {
                showMore.setText(R.string.booking_search_showmore);
            }
        } else {
            // INVISIBLE rather than GONE keeps the toggle's space in the layout, so the header
            // keeps the same size.
            showMore.setVisibility(View.INVISIBLE);
        }
    }
}
