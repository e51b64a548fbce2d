/*
 * A row pairing an icon resource and a title resource with optional body text and an optional
 * click listener. invalidate clears the listener, so hasAction becomes false afterwards.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.content.booking.details.list.viewholder.DetailIconOptionViewHolder;
import com.landavik.tools.factory.FactoryKey;

@FactoryKey(DetailIconOptionViewHolder.class)
public class DetailIconOptionListItem implements DetailListItem {
    //Fields
    private final int optionIcon;
    private final int optionTitle;
    /**
     * Null when there is nothing to show, such as blank flight data or no driver message from
     * ConfirmBookingListItemFactory.
     */
    private final String optionBodyFunc;
    private OnClickedListener onClickedListener;

    public DetailIconOptionListItem(int icon, int title, String option, OnClickedListener onClickedListener){
        this.optionIcon = icon;
        this.optionTitle = title;
        this.optionBodyFunc = option;
        this.onClickedListener  = onClickedListener;
    }

    //Methods
    public int getOptionIcon(){
        return this.optionIcon;
    }

    public int getOptionTitle(){
        return this.optionTitle;
    }

    public String getOptionBody() {
        return optionBodyFunc;
    }

    /**
     * Calls the listener directly; hasAction reports whether one is present.
     */
    public void doAction() {
        onClickedListener.onClick();
    }

    public boolean hasAction() {
        return onClickedListener != null;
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
