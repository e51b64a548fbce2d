/*
 * The common contract for detail rows. Each row passes itself to the matching Binder overload in
 * onBind, so one binder handles every row type without casts. hasAction and invalidate report on
 * and release a row's click handling.
 */
package com.landavik.content.booking.details.list.item;

public interface DetailListItem {

    //Callbacks
    interface OnClickedListener {
        void onClick();
    }

    //Methods
    void onBind(Binder binder);
    /**
     * Adding a row type means adding an overload here, which every Binder implementation must then
     * provide.
     */
    interface Binder {
        void onBind(DetailActionListItem item);
        void onBind(DetailDiscountListItem item);
        void onBind(DetailEditBookingListItem item);
        void onBind(DetailIconOptionListItem item);
        void onBind(DetailOrderAttributesV2ListItem item);
        void onBind(DetailPriceListItem item);
        void onBind(DetailRouteListItem item);
        void onBind(DetailStatusListItem item);
        void onBind(DetailVoucherOptionListItem item);
        void onBind(DetailWhenListItem item);
        void onBind(DetailPassengersListItem item);

    }
    boolean hasAction();
    void invalidate();
}
