/*
 * Base class for every detail-row holder. It keeps the row's root view and a first-row flag, and
 * implements DetailListItem.Binder with one onBind per item type. Each item's onBind calls
 * binder.onBind(this), so overload resolution picks the method for that item's type, and a
 * subclass overrides only the one for its own item. The remaining overloads report a
 * RuntimeException naming the holder and item classes through Inform.assertNeverError. The
 * edit-booking and voucher overloads do nothing.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;

import com.landavik.content.booking.details.list.item.DetailActionListItem;
import com.landavik.content.booking.details.list.item.DetailDiscountListItem;
import com.landavik.content.booking.details.list.item.DetailEditBookingListItem;
import com.landavik.content.booking.details.list.item.DetailIconOptionListItem;
import com.landavik.content.booking.details.list.item.DetailListItem;
import com.landavik.content.booking.details.list.item.DetailOrderAttributesV2ListItem;
import com.landavik.content.booking.details.list.item.DetailPassengersListItem;
import com.landavik.content.booking.details.list.item.DetailPriceListItem;
import com.landavik.content.booking.details.list.item.DetailRouteListItem;
import com.landavik.content.booking.details.list.item.DetailStatusListItem;
import com.landavik.content.booking.details.list.item.DetailVoucherOptionListItem;
import com.landavik.content.booking.details.list.item.DetailWhenListItem;
import com.landavik.error.Inform;

public abstract class DetailItemViewHolder<T> implements DetailListItem.Binder {

    private View itemView;
    /**
     * Starts false and changes only through setFirstView.
     */
    private boolean isFirstView = false;

    public DetailItemViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public boolean isFirstView() {
        return isFirstView;
    }

    public void setFirstView(boolean isFirstView) {
        this.isFirstView = isFirstView;
    }

    @Override
    public void onBind(DetailWhenListItem item) {
        // The exception is passed to Inform.assertNeverError rather than thrown here. For example,
        // a DetailStatusViewHolder given a DetailWhenListItem reports both runtime class names,
        // and the method then returns without binding anything.
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: " + this.getClass().getName() + "should bind to: " + item.getClass().getName()));
    }

    @Override
    public void onBind(DetailPriceListItem item) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: " + this.getClass().getName() + "should bind to: " + item.getClass().getName()));
    }

    @Override
    public void onBind(DetailStatusListItem item) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: " + this.getClass().getName() + "should bind to: " + item.getClass().getName()));
    }

    @Override
    public void onBind(DetailActionListItem item) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: " + this.getClass().getName() + "should bind to: " + item.getClass().getName()));
    }

    @Override
    public void onBind(DetailIconOptionListItem item) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: " + this.getClass().getName() + "should bind to: " + item.getClass().getName()));
    }

    @Override
    public void onBind(DetailRouteListItem item) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: " + this.getClass().getName() + "should bind to: " + item.getClass().getName()));
    }

    @Override
    public void onBind(DetailOrderAttributesV2ListItem item) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: " + this.getClass().getName() + "should bind to: " + item.getClass().getName()));
    }

    @Override
    public void onBind(DetailPassengersListItem item) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: " + this.getClass().getName() + "should bind to: " + item.getClass().getName()));
    }

    @Override
    public void onBind(DetailDiscountListItem item) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: " + this.getClass().getName() + "should bind to: " + item.getClass().getName()));
    }

    /**
     * Silent no-op. DetailEditBookingViewHolder calls super and ends here, and any other holder
     * given an edit-booking item also does nothing.
     */
    @Override
    public void onBind(DetailEditBookingListItem item) {}

    /**
     * Also a silent no-op; only DetailVoucherViewHolder overrides it, so a voucher item bound
     * to another holder shows nothing and raises no error.
     */
    @Override
    public void onBind(DetailVoucherOptionListItem item) {}
}
