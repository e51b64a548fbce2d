/*
 * Shows address search results in a RecyclerView. updateAddresses turns favorites and history
 * addresses into one list of SearchItems, favorites first, and replaces the old list as a whole.
 * When the list is empty, the adapter reports a single empty-state row and binds nothing to it.
 * Otherwise each row is a SearchAddressViewHolder, which reports taps back through the delegate it
 * was given.
 */
package com.landavik.content.booking;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landavik.R;
import com.landavik.api.entity.Address;
import com.landavik.network.FavoriteAddress;
import com.landavik.util.Translate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;

import timber.log.Timber;

public class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder>{

    interface Delegate {
        void didTapSearchAddress(Address address);
    }

    /**
     * These int codes are what getItemViewType returns and what onCreateViewHolder switches on.
     */
    private final int EMPTY_STATE_VIEW_TYPE = 0;
    private final int SEARCH_ITEM_VIEW_TYPE = 1;

    private ArrayList<SearchItem> addressList = new ArrayList<>(0);

    private final Delegate delegate;
    private Translate translate;

    public SearchAdapter(Delegate delegate, Translate translate) {
        this.translate = translate;
        this.delegate = delegate;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == EMPTY_STATE_VIEW_TYPE) {
            return new SearchViewHolder(inflater.inflate(R.layout.search_empty_state, parent, false));
        } else if (viewType == SEARCH_ITEM_VIEW_TYPE) {
            return new SearchAddressViewHolder(inflater.inflate(R.layout.list_item_search, parent, false), delegate, translate);
        }
        Timber.e("Unknown ViewType for searchAdapter");
        return null;
    }


    @Override
    public int getItemViewType(int position) {
        // With an empty list, the single reported row gets the empty-state type.
        if (shouldShowEmptyState()) {
            return EMPTY_STATE_VIEW_TYPE;
        }
        return SEARCH_ITEM_VIEW_TYPE;
    }

    private boolean shouldShowEmptyState() {
        return addressList.size() == 0;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        if (shouldShowEmptyState()) {
            return;
        }
        holder.bindAddress(addressList.get(position));
    }


    @Override
    public int getItemCount() {
        // An empty list still reports one row so the empty-state layout appears; a list of 3 items
        // reports 3.
        if (shouldShowEmptyState()) {
            return 1;
        }
        return addressList.size();
    }

    public void updateAddresses(@Nonnull List<FavoriteAddress> favoriteAddresses,
                                @Nonnull List<Address> addresses) {
        // The list is rebuilt on every call rather than appended to, and notifyDataSetChanged then
        // redraws every row.
        ArrayList<SearchItem> newAddressList = new ArrayList<>(buildFavoriteSearchItems(favoriteAddresses));

        Iterator<Address> iterator = addresses.iterator();
        while (iterator.hasNext()) {
            // hasNext() is checked after next(), so each item gets a divider except the last of
            // its group. With two favorites and three history addresses, the flags are true,
            // false, then true, true, false.
            newAddressList.add(SearchItem.createHistoryItem(iterator.next(), iterator.hasNext()));
        }

        addressList = newAddressList;
        notifyDataSetChanged();
    }

    private static List<SearchItem> buildFavoriteSearchItems(List<FavoriteAddress> favoriteAddresses) {
        List<SearchItem> favoriteSearchItems = new ArrayList<>();
        Iterator<FavoriteAddress> iterator = favoriteAddresses.iterator();
        while (iterator.hasNext()) {
            favoriteSearchItems.add(
                    SearchItem.createFavorite(
                            iterator.next(),
                            iterator.hasNext()));
        }
        return favoriteSearchItems;
    }
}
