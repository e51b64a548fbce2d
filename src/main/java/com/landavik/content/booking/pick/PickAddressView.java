/*
 * Declares the contract for the bottom-sheet view that shows a picked map address for a pickup,
 * destination or via stop, plus a nested callback interface through which the view reports user
 * clicks and changes to its height back to whoever drives it.
 */
package com.landavik.content.booking.pick;

import com.landavik.booking.interfaces.AnimatableBookingComponent;

/**
 * Allows the user to pick a pick/destination/via PlaceDetails and do something with it
 */
public interface PickAddressView extends AnimatableBookingComponent {

    interface Delegate {
        void onAddressFieldClicked();

        void onSearchIconClicked();

        void onPrebookLocationClicked();

        void onPickLocationClicked();

        /**
         * Receives the sheet's height in pixels; the view holder in this package also reports 0
         * here when its layout listener is detached.
         */
        void onPickAddressViewHeightUpdated(int newBottomSheetHeight);
    }

    void setDelegate(Delegate delegate);

    void showPreBookButton();

    void setStreetName(String streetName);

    void setFailedToRetrieveAddress();

    void setUnableToFindFromAddressAtLocation();

    void setUnableToFindToAddressAtLocation();

    void setUnableToFindViaAddressAtLocation();

    void setFetchingAddress();

    void setSearchingForAddress();

    void setTravelFrom();

    void setTravelTo();

    void setTravelVia();

    void setEditTravelFrom();

    void setEditTravelTo();

    void setEditTravelVia();

    void disableInterface();

    void enableInterface();

    void disableProgressButtons();

    void enableProgressButtons();

    int getHeight();
}
