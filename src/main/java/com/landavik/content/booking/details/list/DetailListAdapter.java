/*
 * Fills a ViewGroup with one inflated view per DetailListItem and works out how much of that list
 * a collapsed sheet should show. updateData rebuilds every view through DetailViewHolderFactory
 * and registers a one-shot layout listener. After the next layout pass, calculatePeekHeight
 * measures the children and passes the result to OnViewUpdated. invalidate rebinds the current
 * items to the holders by position, so it depends on updateData having built them from the same
 * list.
 */
package com.landavik.content.booking.details.list;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.landavik.content.booking.details.list.item.DetailEditBookingListItem;
import com.landavik.content.booking.details.list.item.DetailListItem;
import com.landavik.content.booking.details.list.item.DetailOrderAttributesV2ListItem;
import com.landavik.content.booking.details.list.item.DetailPassengersListItem;
import com.landavik.content.booking.details.list.item.DetailPriceListItem;
import com.landavik.content.booking.details.list.item.DetailRouteListItem;
import com.landavik.content.booking.details.list.item.DetailStatusListItem;
import com.landavik.content.booking.details.list.item.DetailWhenListItem;
import com.landavik.content.booking.details.list.viewholder.DetailItemViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DetailListAdapter {

    /**
     * Item classes whose whole height counts toward the peek height. They are matched by exact
     * class, so a subclass is not counted, and the set is static, so every adapter shares it.
     */
    private static Set<Class<? extends DetailListItem>> peekHeightItemsToCount = new HashSet<>();
    private final DetailViewHolderFactory detailViewHolderFactory;
    private final List<DetailItemViewHolder> detailItemViewHolders = new ArrayList<>();
    private final ViewGroup parent;
    private List<DetailListItem> detailListItems = new ArrayList<>();
    private OnViewUpdated onViewUpdated;

    static {
        Collections.addAll(peekHeightItemsToCount,
            DetailEditBookingListItem.class,
            DetailRouteListItem.class,
            DetailStatusListItem.class,
            DetailWhenListItem.class,
            DetailPriceListItem.class,
            DetailOrderAttributesV2ListItem.class,
            DetailPassengersListItem.class);
    }

    public DetailListAdapter(ViewGroup parent) {
        this.parent = parent;
        this.detailViewHolderFactory = new DetailViewHolderFactory(parent.getContext());
    }

    public void setOnViewUpdated(OnViewUpdated onViewUpdated) {
        this.onViewUpdated = onViewUpdated;
    }

    public void updateData(List<DetailListItem> detailListItems) {
        parent.removeAllViews();
        detailItemViewHolders.clear();

        // Registered before the views are added, so the layout that those additions cause triggers
        // it; heights are only known after layout.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new CalculatePeekHeightOnGlobalLayoutListener());

        this.detailListItems = detailListItems;

        for (int i = 0; i < detailListItems.size(); i++) {
            final DetailListItem item = detailListItems.get(i);
            // The item's class picks the view holder id, and only the item at index 0 is marked as
            // the first view.
            final int id = detailViewHolderFactory.getId(item.getClass());
            final DetailItemViewHolder holder = detailViewHolderFactory.create(parent, id);
            parent.addView(holder.getItemView());
            detailItemViewHolders.add(holder);
            holder.setFirstView(i == 0);
            item.onBind(holder);
        }
    }

    public void invalidate() {
        for (int i = 0; i < detailListItems.size(); i++) {
            final DetailListItem item = detailListItems.get(i);
            final DetailItemViewHolder holder = detailItemViewHolders.get(i);
            item.invalidate();
            item.onBind(holder);
        }
    }

    private class CalculatePeekHeightOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Removed on the first call, so each updateData yields one peek height report rather
            // than one per layout pass.
            parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (onViewUpdated != null) {
                onViewUpdated.onPeekHeightUpdated(calculatePeekHeight());
            }
        }
    }

    private int calculatePeekHeight() {
        int peekHeight = 0;
        final int itemCount = parent.getChildCount();
        final int listCount = detailListItems.size();
        // Uses the smaller count, so a mismatch between views and items cannot index past either
        // one.
        final int min = Math.min(itemCount, listCount);

        for (int i = 0; i < min; i++) {
            final View view = parent.getChildAt(i);
            final DetailListItem item = detailListItems.get(i);

            // Example: counted items of 200 and 150 px followed by an uncounted 300 px item give
            // 200 + 150 + 180 = 530, and items after it are ignored. If every item is counted, the
            // result is their full sum, and an empty list gives 0.
            if (peekHeightItemsToCount.contains(item.getClass())) {
                peekHeight += view.getHeight();
            } else {
                // Only part of the first uncounted item is shown, then stop
                peekHeight += (int) (view.getHeight() * 0.6f);
                break;
            }
        }

        return peekHeight;
    }

    /**
     * Called once per updateData with the computed peek height in pixels.
     */
    public interface OnViewUpdated {
        void onPeekHeightUpdated(int peekHeight);
    }
}
