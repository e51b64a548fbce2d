/*
 * A discount row with a title string resource, optional body text and an optional listener. The
 * listener is not run here; the binder reads it through getAction. invalidate clears it, after
 * which getAction returns null and hasAction is false.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.content.booking.details.list.viewholder.DetailDiscountViewHolder;
import com.landavik.tools.factory.FactoryKey;

@FactoryKey(DetailDiscountViewHolder.class)
public class DetailDiscountListItem implements DetailListItem {

    //Fields
    private final int optionTitle;
    private final String optionBodyFunc;
    private OnClickedListener onClickedListener;

    //Constructor
    public DetailDiscountListItem(int title, String option, OnClickedListener onClickedListener) {
        this.optionTitle = title;
        // ConfirmBookingListItemFactory passes null here when no discount is applied.
        this.optionBodyFunc = option;
        this.onClickedListener  = onClickedListener;
    }

    //Methods
    public int getOptionTitle() {
        return this.optionTitle;
    }

    public String getOptionBody() {
        return optionBodyFunc;
    }

    public OnClickedListener getAction() {
        return this.onClickedListener;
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
