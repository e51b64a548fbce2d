/*
 * A row for a V2 order attribute: a translated name and description, an arrow flag and an optional
 * listener. The binder reads the listener through getAction. invalidate clears the listener but
 * leaves showArrow unchanged.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.content.booking.details.list.viewholder.DetailOrderAttributesV2ViewHolder;
import com.landavik.tools.factory.FactoryKey;

@FactoryKey(DetailOrderAttributesV2ViewHolder.class)
public class DetailOrderAttributesV2ListItem implements DetailListItem {

    //Fields
    private final String attributeName;
    private final String attributeDesc;
    /**
     * Public and mutable, unlike the other fields. ConfirmBookingListItemFactory sets it true
     * exactly when it also passes a listener.
     */
    public boolean showArrow;
    private OnClickedListener onClickedListener;


    //Constructor
    public DetailOrderAttributesV2ListItem(String name, String desc, boolean showArrow, OnClickedListener onClickedListener) {
        // The name and description are empty strings, not null, when no attribute is selected.
        this.attributeName = name;
        this.attributeDesc = desc;
        this.showArrow = showArrow;
        this.onClickedListener = onClickedListener;
    }

    //Methods
    public String getAttributeName() {
        return attributeName;
    }

    public OnClickedListener getAction() {
        return onClickedListener;
    }

    public String getAttributeDesc() {
        return attributeDesc;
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
