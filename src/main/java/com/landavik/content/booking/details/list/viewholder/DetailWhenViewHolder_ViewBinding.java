/*
 * Connects a "when" row holder to its seven views by resource id and releases them on unbind. Six
 * lookups cast to a concrete widget type, and the separator is fetched as a plain View because the
 * holder declares it that way. A missing id or a wrong widget type throws during construction.
 * Calling unbind twice throws, because the first call clears the target reference.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class DetailWhenViewHolder_ViewBinding implements Unbinder {

    private DetailWhenViewHolder target;

    /**
     * Runs every lookup eagerly, so the holder's fields are filled as soon as this constructor
     * returns and before any onBind.
     */
    public DetailWhenViewHolder_ViewBinding(final DetailWhenViewHolder target, final View source) {
        this.target = target;

        //noinspection WeakerAccess
        target.title = Utils.findRequiredViewAsType(source, R.id.booking_detail_item_title, "field 'title'", TextView.class);
        //noinspection WeakerAccess
        target.time = Utils.findRequiredViewAsType(source, R.id.booking_confirm_item_time, "field 'time'", TextView.class);
        //noinspection WeakerAccess
        target.estimatedTime = Utils.findRequiredViewAsType(source, R.id.booking_confirm_item_estimated_time, "field 'estimatedTime'", TextView.class);
        //noinspection WeakerAccess
        target.labelIsLocalTime = Utils.findRequiredViewAsType(source, R.id.booking_confirm_item_local_time, "field 'labelIsLocalTime'", TextView.class);
        //noinspection WeakerAccess
        target.separator = Utils.findRequiredView(source, R.id.booking_detail_item_bottom_separator, "field 'separator'");
        //noinspection WeakerAccess
        target.arrowIcon = Utils.findRequiredViewAsType(source, R.id.iconArrowWhenTime, "field 'arrowIcon'", ImageView.class);
        // Last of the required lookups; like the others, it throws if the layout has no view with
        // this id or that view is not a TextView.
        target.rideDuration = Utils.findRequiredViewAsType(source, R.id.estimated_ride_duration, "field 'rideDuration'", TextView.class);
    }

    @Override
    public void unbind() {
        final DetailWhenViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first marks the binding as spent, so a later unbind reaches the
        // IllegalStateException above.
        this.target = null;

        target.title = null;
        target.time = null;
        target.estimatedTime = null;
        target.labelIsLocalTime = null;
        target.separator = null;
        target.arrowIcon = null;
        target.rideDuration = null;
    }
}
