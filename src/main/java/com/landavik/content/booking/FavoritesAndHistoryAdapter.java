/*
 * Feeds a RecyclerView with a combined list of favorite addresses and recent history addresses.
 * updateFavorites, updateHistory and showAllFavorites each store their input and call refreshData.
 * refreshData rebuilds listDataSource as an optional favorites header with either up to three
 * favorites or all of them, followed by an optional history header with the history entries that
 * are not favorites. The new list is diffed against the old one with DiffUtil when both are
 * non-empty; otherwise the whole list is redrawn. When both source lists are empty, a single
 * empty-state row is shown, and loader spinners on individual rows are toggled through integer
 * change payloads.
 */
package com.landavik.content.booking;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.landavik.R;
import com.landavik.api.entity.Address;
import com.landavik.network.FavoriteAddress;
import com.landavik.util.Translate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;

import timber.log.Timber;

public class FavoritesAndHistoryAdapter extends RecyclerView.Adapter<SearchViewHolder> {
    public static final int INVALID_INDEX = -1;
    /**
     * Number of favorites shown while collapsed; having more favorites than this enables the
     * header's show-more option.
     */
    private static int FAVORITES_TO_SHOW_COMPACT = 3;
    private final Translate translate;
    private final Delegate delegate;
    /**
     * Rows currently displayed, headers included; refreshData replaces the whole list, and this
     * class never edits it in place.
     */
    public List<SearchItem> listDataSource;
    public FavoritesAndHistoryAdapter(Translate translate, Delegate delegate) {
        this.listDataSource = new ArrayList<>();
        this.translate = translate;
        this.delegate = delegate;
    }

    // Loader payloads
    private static final int PAYLOAD_SHOW_LOADER = 0;
    /**
     * Together with PAYLOAD_SHOW_LOADER, sent through notifyItemChanged so that a bound row only
     * toggles its loader instead of being fully rebound.
     */
    private static final int PAYLOAD_HIDE_LOADER = 1;

    /**
     * Both lists start empty, so the adapter shows the empty-state row until data arrives.
     */
    private List<FavoriteAddress> favorites = new ArrayList<>(0);
    private List<Address> history = new ArrayList<>(0);
    private boolean showAllFavorites = false;

    interface Delegate {
        void didTapFavoriteOrHistoryItem(@Nonnull SearchItem favoriteOrHistoryItem);
        void didTapShowMoreFavoritesButton(boolean showMoreFavorites);
        void didTapFavoriteButton(SearchItem favoriteOrHistoryItem);
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        SearchViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The int viewType is the ordinal returned by getItemViewType, converted back to the enum
        // here.
        switch (SearchItem.ViewType.fromValue(viewType)) {
            case EMPTY_STATE:
                holder = new SearchViewHolder(inflater.inflate(R.layout.search_fav_history_empty_state, viewGroup, false));
                break;
            case FAVE_HEADER:
                holder = new FavoritesHeaderSearchViewHolder(inflater.inflate(R.layout.list_item_search_view_header, viewGroup, false), delegate);
                break;
            case HISTORY_HEADER:
                holder = new LastVisitedHeaderSearchViewHolder(inflater.inflate(R.layout.list_item_search_view_header, viewGroup, false));
                break;
            // History rows and favorite rows share the same layout and holder class.
            case HISTORY:
            case FAVORITE:
                holder = new FavoritesSearchViewHolder(inflater.inflate(R.layout.favorites_item, viewGroup, false), translate, delegate);
                break;
            default:
                // An unmatched type is only logged, and null is returned.
                Timber.e("Unknown ViewType for searchAdapter");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder viewHolder, int position, List<Object> payloads) {
        // No payload means a full rebind, which the base class forwards to the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads);
            return;
        }

        // Only the first payload is read; it is expected to be one of the loader constants, boxed
        // by notifyItemChanged.
        Integer payload = (Integer) payloads.get(0);

        if (payload == PAYLOAD_HIDE_LOADER || payload == PAYLOAD_SHOW_LOADER) {
            // Other holders, such as headers, have no loader and ignore the payload.
            if (viewHolder instanceof FavoritesSearchViewHolder) {
                ((FavoritesSearchViewHolder) viewHolder).showLoader(payload == PAYLOAD_SHOW_LOADER);
            }
        }
    }

    @Override
    public void onBindViewHolder(SearchViewHolder viewHolder, int position) {
        // The single empty-state row has no backing item, so there is nothing to bind.
        if (shouldShowEmptyState()) {
            return;
        }

        SearchItem favoritesSearchItem = listDataSource.get(position);
        viewHolder.bindAddress(favoritesSearchItem);
    }

    @Override
    public int getItemViewType(int position) {
        if (shouldShowEmptyState()) {
            return SearchItem.ViewType.EMPTY_STATE.ordinal();
        }
        SearchItem.ViewType viewType = listDataSource.get(position).viewType;
        return viewType.ordinal();
    }

    @Override
    public int getItemCount() {
        // Reports one row in the empty state even though listDataSource is then empty.
        if (shouldShowEmptyState()) {
            return 1;
        }
        return listDataSource.size();
    }

    private boolean shouldShowEmptyState() {
        // Decided from the stored source lists, so favorites alone keep the list non-empty even
        // when every history entry is also a favorite.
        return favorites.size() + history.size() == 0;
    }

    public void updateHistory(@Nonnull List<Address> history) {
        this.history = history;
        refreshData();
    }

    public void showAllFavorites(boolean showAll) {
        this.showAllFavorites = showAll;
        refreshData();
    }

    public void updateFavorites(@Nonnull List<FavoriteAddress> favorites) {
        // Sorts the caller's list in place by scope and keeps that same list.
        final List<FavoriteAddress> favoriteAddresses = sorted(favorites);
        this.favorites = favoriteAddresses;
        refreshData();
    }

    void refreshData() {
        // History is filtered against favorites first, so an address saved as a favorite is listed
        // only once, under favorites.
        final List<SearchItem> historySearchItems = buildHistorySearchItems(historyByRemovingFavorites(this.history, this.favorites));
        final List<SearchItem> favoriteSearchItems = buildFavoriteSearchItems(this.favorites);

        final List<SearchItem> newData = new ArrayList<>();

        if (!favoriteSearchItems.isEmpty()) {
            // Example: with five favorites the header gets canShowMore true because 3 < 5, and
            // while collapsed only the first three favorites follow it; with three favorites
            // canShowMore is false.
            newData.add(SearchItem.createFavoriteHeader(canShowMoreFavorites(favoriteSearchItems.size()), this.showAllFavorites));
            if (this.showAllFavorites) {
                newData.addAll(favoriteSearchItems);
            } else {
                final int itemsToShow = Math.min(FavoritesAndHistoryAdapter.FAVORITES_TO_SHOW_COMPACT, favoriteSearchItems.size());
                final List<SearchItem> sublist = favoriteSearchItems.subList(0, itemsToShow);
                newData.addAll(sublist);
            }
        }
        if (!historySearchItems.isEmpty()) {
            newData.add(SearchItem.createHistoryHeader());
            newData.addAll(historySearchItems);
        }

        // DiffUtil is used only when there is both an old and a new list to compare; going from or
        // to an empty list redraws everything.
        if (!this.listDataSource.isEmpty() && !newData.isEmpty()) {
            final MyDiffCallback callback = new MyDiffCallback(this.listDataSource, newData);
            // Passing true enables move detection, so reordered rows are dispatched as moves.
            final DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback, true);
            // The new list must be in place before dispatch, because the dispatched notifications
            // make RecyclerView read the adapter's current contents.
            this.listDataSource = newData;
            result.dispatchUpdatesTo(this);
        } else {
            this.listDataSource = newData;
            this.notifyDataSetChanged();
        }
    }

    private boolean canShowMoreFavorites(int size) {
        return FAVORITES_TO_SHOW_COMPACT < size;
    }

    private static List<FavoriteAddress> sorted(List<FavoriteAddress> favoriteAddresses) {
        // Orders favorites by the ordinal of their scope; Collections.sort is stable, so favorites
        // with the same scope keep their incoming order.
        Collections.sort(favoriteAddresses, (o1, o2) -> o1.scope().ordinal() - o2.scope().ordinal());
        return favoriteAddresses;
    }


    // Returns a list of addresses with only addresses that are unique compared to the favorites list.
    private static List<Address> historyByRemovingFavorites(List<Address> history, List<FavoriteAddress> favorites) {
        final List<Address> uniques = new ArrayList<>();
        for (final Address historyAddress: history) {
            boolean isFavorite = false;
            for (final FavoriteAddress favoriteAddress : favorites) {
                // Compared with Address.equals after converting the favorite, so each history
                // entry is checked against every favorite.
                if (favoriteAddress.toAddress().equals(historyAddress)) {
                    isFavorite = true;
                    break;
                }
            }
            if (!isFavorite) {
                uniques.add(historyAddress);
            }
        }
        return uniques;
    }

    private static List<SearchItem> buildFavoriteSearchItems(List<FavoriteAddress> favorites) {
        final List<SearchItem> favoriteSearchItems = new ArrayList<>();
        final Iterator<FavoriteAddress> iterator = favorites.iterator();
        while (iterator.hasNext()) {
            FavoriteAddress favorite = iterator.next();
            // hasNext is true for every item except the last; for example, three favorites give
            // true, true, false.
            boolean hasNext = iterator.hasNext();
            favoriteSearchItems.add(SearchItem.createFavorite(favorite, hasNext));
        }
        return favoriteSearchItems;
    }

    private static List<SearchItem> buildHistorySearchItems(List<Address> history) {
        final List<SearchItem> historySearchItems = new ArrayList<>();
        final Iterator<Address> iterator = history.iterator();
        while (iterator.hasNext()) {
            Address historyAddress = iterator.next();
            // Same last-item flag as for favorites, computed over the filtered history.
            boolean hasNext = iterator.hasNext();
            historySearchItems.add(SearchItem.createHistoryItem(historyAddress, hasNext));
        }
        return historySearchItems;
    }

    private static class MyDiffCallback extends DiffUtil.Callback {
        @Nonnull
        private final List<SearchItem> oldData;
        private final List<SearchItem> updated;

        MyDiffCallback(@Nonnull List<SearchItem> oldData, @Nonnull List<SearchItem> updated) {
            this.oldData = oldData;
            this.updated = updated;
        }

        @Override
        public int getOldListSize() {
            return oldData.size();
        }

        @Override
        public int getNewListSize() {
            return updated.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            SearchItem oldItem = oldData.get(oldItemPosition);
            SearchItem newItem = updated.get(newItemPosition);

            // If both are header, it's the same item
            if(oldItem.isHeader() && newItem.isHeader()) return true;

            // If we have no address to compare, we can't compare and must return false
            Address oldAddress = oldData.get(oldItemPosition).getAddress();
            // Non-header rows with an address are compared by address below.
            Address newAddress = updated.get(newItemPosition).getAddress();
            if(oldAddress == null || newAddress == null) return false;

            // Rows are identified by address description, so two addresses with the same
            // description count as the same item and are then passed to areContentsTheSame.
            return oldAddress.getDescription().equals(newAddress.getDescription());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Headers always report changed contents, so DiffUtil rebinds them and a favorites
            // header with new show-more flags is redrawn.
            SearchItem oldItem = oldData.get(oldItemPosition);
            SearchItem newItem = updated.get(newItemPosition);

            // If either is a header we can easily compare and return here
            if(oldItem.isHeader() || newItem.isHeader()) return false;

            // A row that switches between favorite and history counts as changed.
            if(oldItem.viewType != newItem.viewType) return false;

            if(oldItem.isFavorite() && newItem.isFavorite()) {
                // For two favorites only the scope decides; if the scope matches, the row counts
                // as unchanged.
                if(oldItem.getFavoriteAddress().scope() != newItem.getFavoriteAddress().scope()) return false;
            }
            return true;
        }
    }

    public void showLoaderForAddressItem(Address address) {
        updateLoaderStateForAddress(address, PAYLOAD_SHOW_LOADER);
    }

    public void hideLoaderForAddressItem(Address address) {
        updateLoaderStateForAddress(address, PAYLOAD_HIDE_LOADER);
    }

    private void updateLoaderStateForAddress(Address address, int state) {
        // Rows without an address, such as headers, never match, and an address that is not listed
        // makes this call do nothing.
        if (getIndexOfAddress(address) != INVALID_INDEX) {
            // The int state is boxed into the payload read by the three-argument onBindViewHolder.
            notifyItemChanged(getIndexOfAddress(address), state);
        }
    }

    /**
     * Linear scan that returns the first row whose address equals the given one, or INVALID_INDEX
     * if none does.
     */
    private int getIndexOfAddress(Address address) {
        int index = 0;
        while (index < listDataSource.size()) {
            if (listDataSource.get(index).getAddress() != null && listDataSource.get(index).getAddress().equals(address)) {
                return index;
            }
            index++;
        }
        return INVALID_INDEX;
    }
}
