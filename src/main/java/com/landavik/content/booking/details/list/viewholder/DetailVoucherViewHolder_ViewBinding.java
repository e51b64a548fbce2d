/*
 * Looks up the four views of a voucher row by id and stores them in the holder's package-visible
 * fields, then clears them again on unbind. Each lookup is required, so a layout that lacks one of
 * the ids, or holds a view of another type there, fails in this constructor instead of at first
 * use.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class DetailVoucherViewHolder_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind; that null is what makes a second unbind call throw.
     */
    private DetailVoucherViewHolder target;

    public DetailVoucherViewHolder_ViewBinding(final DetailVoucherViewHolder target, final View source) {
        this.target = target;

        //noinspection WeakerAccess
        target.icon = Utils.findRequiredViewAsType(source, R.id.booking_detail_item_icon, "field 'icon'", ImageView.class);
        //noinspection WeakerAccess
        target.title = Utils.findRequiredViewAsType(source, R.id.booking_detail_item_title, "field 'title'", TextView.class);
        //noinspection WeakerAccess
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.booking_detail_item_subtitle, "field 'subtitle'", TextView.class);
        //noinspection WeakerAccess
        target.indicatorImage = Utils.findRequiredViewAsType(source, R.id.booking_confirm_item_indicator_image, "field 'indicatorImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the holder's views can still be nulled
        // after the binding drops its own reference.
        final DetailVoucherViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.icon = null;
        target.title = null;
        target.subtitle = null;
        target.indicatorImage = null;
    }
}
