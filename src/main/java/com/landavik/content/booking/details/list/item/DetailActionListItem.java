/*
 * A row holding a title resource, an icon resource and an optional click listener. doAction runs
 * the listener only if it is set, and invalidate drops it so hasAction turns false. onBind hands
 * the row to the Binder overload for this type.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.content.booking.details.list.viewholder.DetailActionViewHolder;
import com.landavik.tools.factory.FactoryKey;

import javax.annotation.Nullable;

@FactoryKey(DetailActionViewHolder.class)
public class DetailActionListItem implements DetailListItem {

    //Fields
    private int title;
    private int icon;
    private OnClickedListener onClickedListener;

    //Constructor
    public DetailActionListItem(int title, int icon, @Nullable OnClickedListener onClickedListener){
        this.title = title;
        this.icon = icon;
        this.onClickedListener = onClickedListener;
    }

    //Methods
    public int getTitle(){
        return title;
    }

    public int getIcon(){
        return icon;
    }

    /**
     * Does nothing once invalidate has cleared the listener or when none was given.
     */
    public void doAction() {
        if (onClickedListener != null) {
            onClickedListener.onClick();
        }
    }

    public boolean hasAction() {
        return (onClickedListener != null);
    }

    @Override
    public void invalidate() {
        onClickedListener = null;
    }

    @Override
    public void onBind(Binder binder) {
        binder.onBind(this);
    }
}
