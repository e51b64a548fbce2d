/*
 * Describes one row of a search list: its ViewType, a divider flag, header flags, and either a
 * favorite or a plain address. Each static factory sets the type and fills only the fields that
 * type uses, so headers and the empty state carry no address. isFavorite depends solely on whether
 * a favorite was stored.
 */
package com.landavik.content.booking;

import com.landavik.api.entity.Address;
import com.landavik.network.FavoriteAddress;

import java.util.EnumSet;

import javax.annotation.Nonnegative;

public class SearchItem {
    public enum ViewType {
        EMPTY_STATE,
        FAVE_HEADER,
        FAVORITE,
        HISTORY_HEADER,
        HISTORY;

        /**
         * Cached because values() returns a new array on each call.
         */
        static final ViewType[] VALUES = ViewType.values();
        static final EnumSet<ViewType> isHeaders = EnumSet.of(FAVE_HEADER, HISTORY_HEADER);

        static ViewType fromValue(@Nonnegative int value) {
            // Accepts ordinals 0 to 4 only: fromValue(2) gives FAVORITE, while 5 or -1 throws.
            if (VALUES.length <= value || value < 0) {
                throw new IllegalArgumentException("No " + ViewType.class.getSimpleName() + " exists for ordinal " + value);
            }
            return VALUES[value];
        }
    }

    public ViewType viewType;

    public boolean showDivider;
    /**
     * Only createFavoriteHeader sets these two flags; every other item leaves them false.
     */
    public boolean headerCanShowMore;
    public boolean headerIsShowingMore;

    private FavoriteAddress favoriteAddress;
    private Address address;

    public boolean isFavorite() {
        return favoriteAddress != null;
    }

    public boolean isHeader() {
        return ViewType.isHeaders.contains(this.viewType);
    }

    public Address getAddress() {
        // For a favorite the address field is unused, and the result comes from calling
        // toAddress() on the favorite each time.
        return isFavorite() ? favoriteAddress.toAddress() : address;
    }

    public FavoriteAddress getFavoriteAddress() {
        return favoriteAddress;
    }

    public static SearchItem createEmptyState() {
        return new SearchItem(ViewType.EMPTY_STATE);
    }

    public static SearchItem createFavoriteHeader(boolean showMoreButton, boolean isShowingMore) {
        SearchItem searchItem = new SearchItem(ViewType.FAVE_HEADER);
        searchItem.headerCanShowMore = showMoreButton;
        searchItem.headerIsShowingMore = isShowingMore;

        return searchItem;
    }

    public static SearchItem createHistoryHeader() {
        return new SearchItem(ViewType.HISTORY_HEADER);
    }

    public static SearchItem createFavorite(FavoriteAddress favoriteAddress, boolean showDivider) {
        SearchItem searchItem = new SearchItem(ViewType.FAVORITE);
        searchItem.favoriteAddress = favoriteAddress;
        searchItem.showDivider = showDivider;

        return searchItem;
    }

    public static SearchItem createHistoryItem(Address address, boolean showDivider) {
        SearchItem searchItem = new SearchItem(ViewType.HISTORY);
        searchItem.address = address;
        searchItem.showDivider = showDivider;

        return searchItem;
    }

    private SearchItem(ViewType viewType) {
        this.viewType = viewType;
    }
}
