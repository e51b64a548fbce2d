/*
 * A stateless row with no data and no click. hasAction is always false and invalidate has nothing
 * to clear, so only onBind dispatch does any work.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.content.booking.details.list.viewholder.DetailEditBookingViewHolder;
import com.landavik.tools.factory.FactoryKey;

@FactoryKey(DetailEditBookingViewHolder.class)
public class DetailEditBookingListItem implements DetailListItem {

    //Constructor
    public DetailEditBookingListItem() {}


    //Methods
    @Override
    public boolean hasAction() {
        return false;
    }

    @Override
    public void invalidate() {

    }

    @Override
    public void onBind(Binder binder) {
        binder.onBind(this);
    }
}
