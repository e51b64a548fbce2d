/*
 * A passenger row holding the chosen passenger option's name and an optional listener, both
 * nullable. It is built only through createWith because the constructor is private. The binder
 * reads the listener through getAction, and invalidate clears it.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.content.booking.details.list.viewholder.DetailPassengersViewHolder;
import com.landavik.tools.factory.FactoryKey;

import javax.annotation.Nullable;

@FactoryKey(DetailPassengersViewHolder.class)
public class DetailPassengersListItem implements DetailListItem {

    //Fields
    @Nullable
    private final String selectedPassengerOption;
    @Nullable
    private OnClickedListener onClickedListener;

    //Constructor
    private DetailPassengersListItem(@Nullable String selectedPassengerOption, @Nullable OnClickedListener onClickedListener) {
        this.selectedPassengerOption = selectedPassengerOption;
        this.onClickedListener = onClickedListener;
    }

    public static DetailPassengersListItem createWith(String selectedPassengerOption, OnClickedListener onClickedListener) {
        return new DetailPassengersListItem(selectedPassengerOption, onClickedListener);
    }

    //Methods
    @Nullable
    public String getSelectedPassengerOption() {
        return selectedPassengerOption;
    }

    @Nullable
    public OnClickedListener getAction() {
        return onClickedListener;
    }

    @Override
    public boolean hasAction() {
        return (onClickedListener != null);
    }

    @Override
    public void invalidate() {
        this.onClickedListener = null;
    }

    @Override
    public void onBind(Binder binder) {
        binder.onBind(this);
    }
}
