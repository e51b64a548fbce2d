/*
 * Data for one voucher option row: an icon and a title held as ints for the view to read, subtitle
 * and body strings, and an optional click listener. hasAction reports whether the listener is
 * still set, and invalidate clears it so the row stops acting on clicks.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.content.booking.details.list.viewholder.DetailVoucherViewHolder;
import com.landavik.tools.factory.FactoryKey;

@FactoryKey(DetailVoucherViewHolder.class)
public class DetailVoucherOptionListItem implements DetailListItem {
    private final int optionIcon;
    private final int optionTitle;
    private final String optionSubtitle;
    private final String optionBodyFunc;
    /**
     * Not final so that invalidate can clear it.
     */
    private OnClickedListener onClickedListener;

    public DetailVoucherOptionListItem(int optionIcon, int optionTitle, String optionBodyFunc, String optionSubtitle, OnClickedListener onClickedListener) {
        this.optionIcon = optionIcon;
        this.optionTitle = optionTitle;
        this.optionSubtitle = optionSubtitle;
        this.optionBodyFunc = optionBodyFunc;
        this.onClickedListener = onClickedListener;
    }

    public int getOptionIcon() {
        return optionIcon;
    }

    public int getOptionTitle() {
        return optionTitle;
    }

    public String getOptionSubtitle() {
        return optionSubtitle;
    }

    public String getOptionBody() {
        return optionBodyFunc;
    }

    public void doAction() {
        // There is no null check here, so callers must test hasAction first. With a null listener,
        // or after invalidate, this throws NullPointerException.
        onClickedListener.onClick();
    }

    @Override
    public boolean hasAction() {
        return onClickedListener != null;
    }

    @Override
    public void invalidate() {
        // After this call hasAction returns false.
        onClickedListener = null;
    }

    @Override
    public void onBind(Binder binder) {
        binder.onBind(this);
    }
}
