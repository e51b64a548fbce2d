/*
 * Holds the ordered stops of a booking route row. Each stop is built from a BookingLocation plus
 * the title and indicator bitmap that the injected BookingLocationResourceFactory returns for the
 * location's type. Callers fill the list through addConfirmItem or addDetailItem, and both pass
 * through addItem; the bound view then reads getAddressItemList to draw one entry per stop.
 * invalidate clears each stop's row-click listener but keeps its location-detail listener. The row
 * itself reports no action, so clicks are handled per stop.
 */
package com.landavik.content.booking.details.list.item;

import android.graphics.Bitmap;

import com.landavik.booking.BookingLocation;
import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.content.booking.details.list.viewholder.DetailRouteViewHolder;
import com.landavik.tools.factory.FactoryKey;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@FactoryKey(DetailRouteViewHolder.class)
public class DetailRouteListItem implements DetailListItem {

    /**
     * One stop's display data and its two optional listeners. hasAction and
     * hasLocationDetailAction let the view decide whether each part reacts to clicks.
     */
    public static class AddressItem {
        @Nonnull
        private final String address;
        @Nonnull
        private final String city;
        @Nonnull
        private final Bitmap indicator;
        @Nonnull
        private final BookingLocation bookingLocation;
        @Nonnull
        private final String title;
        private final boolean showLocalTimeLabel;

        /**
         * Not final because invalidate sets it to null after construction.
         */
        @Nullable
        private OnClickedListener onClickedListener;

        @Nullable
        private OnClickedListener onLocationDetailClickedListener;

        public AddressItem(@Nonnull String title, @Nullable OnClickedListener onLocationDetailClickedListener, @Nonnull String address, @Nonnull String city, @Nonnull Bitmap indicator, @Nonnull BookingLocation bookingLocation, boolean showLocalTimeLabel, @Nullable OnClickedListener onClickedListener) {
            this.address = address;
            this.city = city;
            this.indicator = indicator;
            this.bookingLocation = bookingLocation;
            this.title = title;
            this.onLocationDetailClickedListener = onLocationDetailClickedListener;
            this.showLocalTimeLabel = showLocalTimeLabel;
            this.onClickedListener = onClickedListener;
        }

        @Nonnull
        public Bitmap getIndicator() {
            return indicator;
        }

        @Nonnull
        public String getTitle() {
            return title;
        }

        public boolean hasLocationDetailAction() {
            return onLocationDetailClickedListener != null;
        }

        /**
         * Does nothing when no location-detail listener was given, so it can be called without
         * checking hasLocationDetailAction first.
         */
        public void doOnLocationDetailClick() {
            if (onLocationDetailClickedListener != null) {
                onLocationDetailClickedListener.onClick();
            }
        }

        @Nonnull
        public String getAddress() {
            return address;
        }

        @Nonnull
        public String getCity() {
            return city;
        }

        public boolean getIsLocalTime() {
            return showLocalTimeLabel;
        }

        public boolean hasAction() {
            return onClickedListener != null;
        }

        public void doOnClick() {
            if (onClickedListener != null) {
                onClickedListener.onClick();
            }
        }

        /**
         * Clears only the row-click listener. The location-detail listener is kept, so
         * hasLocationDetailAction still returns true afterwards.
         */
        public void invalidate() {
            onClickedListener = null;
        }
    }

    /**
     * Insertion order is display order. getAddressItemList returns this same list object, so
     * anything added or removed through it shows up here.
     */
    private final List<AddressItem> addressItemList = new ArrayList<>();

    @Nonnull
    private final BookingLocationResourceFactory resourceFactory;

    public DetailRouteListItem(@Nonnull BookingLocationResourceFactory resourceFactory) {
        this.resourceFactory = resourceFactory;
    }

    public List<AddressItem> getAddressItemList() {
        return addressItemList;
    }

    public void addItem(@Nonnull BookingLocation location, @Nullable OnClickedListener clickedListener, @Nonnull String staticTitle, @Nullable OnClickedListener onLocationDetailClickedListener, boolean showIsLocalTimeLabel) {
        // The resource is chosen by location type. Its pick-detail title is used only when
        // staticTitle is empty: addConfirmItem passes "" and so gets the resource title, while
        // addDetailItem with "Pickup" keeps "Pickup". The address and city come from the
        // location's title and subtitle.
        BookingLocationResourceFactory.Resource resource = resourceFactory.getResource(location.getType());
        addressItemList.add(new AddressItem(
                staticTitle.isEmpty() ? resource.getPickDetailTitle() : staticTitle,
                onLocationDetailClickedListener,
                location.getLocation().getTitle(),
                location.getLocation().getSubtitle(),
                resource.getBookingIndicator(),
                location,
                showIsLocalTimeLabel,
                clickedListener
        ));
    }

    public void addConfirmItem(@Nonnull BookingLocation location, @Nullable OnClickedListener clickedListener, @Nullable OnClickedListener onLocationDetailClickedListener) {
        // Confirm stops get no static title and never show the local-time label.
        addItem(location, clickedListener, "", onLocationDetailClickedListener, false);

    }

    public void addDetailItem(@Nonnull BookingLocation location,  boolean showIsLocalTimeLabel, @Nonnull String staticTitle, @Nullable OnClickedListener clickedListener) {
        // Detail stops get no location-detail listener, so hasLocationDetailAction is false for
        // them.
        addItem(location, clickedListener, staticTitle, null, showIsLocalTimeLabel);
    }

    @Override
    public void onBind(Binder binder) {
        binder.onBind(this);
    }

    @Override
    public void invalidate() {
        for (AddressItem addressItem : addressItemList) {
            addressItem.invalidate();
        }
    }

    @Override
    public boolean hasAction() {
        return false;
    }
}
