/*
 * Data for the booking time row: a travel-now flag, pickup and arrival time strings, a
 * local-time-label flag, the ride duration text and an optional click listener. The view reads
 * these through getters and routes row clicks to doAction. invalidate drops the listener so later
 * clicks do nothing.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.content.booking.details.list.viewholder.DetailWhenViewHolder;
import com.landavik.tools.factory.FactoryKey;

@FactoryKey(DetailWhenViewHolder.class)
public class DetailWhenListItem implements DetailListItem {
    private final boolean showTravelNow;
    private final String pickupTime;
    private final String arrivalTime;
    private final boolean showIsLocalTimeLabel;
    private String rideDuration;
    /**
     * Null means the row has no action. invalidate also sets it to null.
     */
    private OnClickedListener onClickedListener;


    public DetailWhenListItem(boolean showTravelNow, String pickupTime, String arrivalTime, boolean showIsLocalTimeLabel, String rideDuration, OnClickedListener onClickedListener) {
        this.showTravelNow = showTravelNow;
        this.pickupTime = pickupTime;
        this.arrivalTime = arrivalTime;
        this.showIsLocalTimeLabel = showIsLocalTimeLabel;
        this.rideDuration = rideDuration;
        this.onClickedListener = onClickedListener;
    }

    public boolean isShowTravelNow() {
        return showTravelNow;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getRideDuration() {
        return rideDuration;
    }

    public boolean showIsLocalTimeLabel() {
        return showIsLocalTimeLabel;
    }

    public void doAction() {
        // Guarded by hasAction, so a click after invalidate or without a listener is a silent
        // no-op.
        if(hasAction()) {
            onClickedListener.onClick();
        }
    }

    @Override
    public boolean hasAction() {
        return onClickedListener != null;
    }

    @Override
    public void invalidate() {
        // After this call hasAction returns false and doAction does nothing.
        onClickedListener = null;
    }

    @Override
    public void onBind(Binder binder) {
        binder.onBind(this);
    }
}
