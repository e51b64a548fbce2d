/*
 * A RecyclerView adapter that shows the presenter's search results, one inflated row per result.
 * update swaps in a new list and redraws all rows. Each ItemHolder binds its views once when
 * created and refills them for each result in bind. The fragment reads models directly to map a
 * tapped position back to its result.
 */
package com.landavik.menu.favorite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.api.entity.AddressType;

import java.util.ArrayList;
import java.util.List;

public class AddFavoriteListAdapter extends RecyclerView.Adapter<AddFavoriteListAdapter.ItemHolder> {
    /**
     * This field is package-visible. update replaces it with the given list itself, which then
     * becomes the adapter's list.
     */
    List<AddFavoritePresenter.SearchResult> models;
    private final LayoutInflater inflater;

    public AddFavoriteListAdapter(LayoutInflater inflater) {
        models = new ArrayList<>();
        this.inflater = inflater;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, because
        // the RecyclerView adds it itself.
        View view = inflater.inflate(R.layout.favorites_add_search_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.bind(models.get(position));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    void update(List<AddFavoritePresenter.SearchResult> latestResults) {
        models = latestResults;
        // There is no diffing: every visible row is rebound, whatever changed.
        notifyDataSetChanged();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.favorites_add_item_indicator)
        ImageView indicator;
        @BindView(R.id.add_favorite_icon)
        ImageView favoriteIcon;
        @BindView(R.id.favorites_add_item_title)
        TextView title;
        @BindView(R.id.favorites_add_item_description)
        TextView description;

        /**
         * Holds the result most recently passed to bind.
         */
        AddFavoritePresenter.SearchResult model;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(AddFavoritePresenter.SearchResult searchResult) {
            model = searchResult;

            // Only airport results show the flight icon. For other results it is GONE, so the row
            // keeps no space for it.
            if (searchResult.addressType == AddressType.AIRPORT) {
                favoriteIcon.setVisibility(View.VISIBLE);
                favoriteIcon.setImageResource(R.drawable.booking_card_flight);
            } else {
                favoriteIcon.setVisibility(View.GONE);
            }
            // The indicator is shown only for results whose needsStreetNumber flag is set.
            indicator.setVisibility(searchResult.needsStreetNumber ? View.VISIBLE : View.GONE);
            title.setText(searchResult.title);
            description.setText(searchResult.description);
        }
    }
}
