/*
 * Binds the four views of ReturnTripMessageViewHolder by id on construction and sets them to null
 * in unbind. The two labels are checked as TextViews; the button and the box only need to exist,
 * since their fields are plain Views. A missing view fails construction with an error that names
 * the field.
 */
package com.landavik.content.booking.map.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class ReturnTripMessageViewHolder_ViewBinding implements Unbinder {
    private ReturnTripMessageViewHolder target;

    public ReturnTripMessageViewHolder_ViewBinding(ReturnTripMessageViewHolder target, View source) {
        this.target = target;

        target.labelTitle = Utils.findRequiredViewAsType(source, R.id.return_trip_title, "field 'labelTitle'", TextView.class);
        target.labelMessage = Utils.findRequiredViewAsType(source, R.id.return_trip_message, "field 'labelMessage'", TextView.class);
        target.imageBookReturn = Utils.findRequiredView(source, R.id.image_book_return, "field 'imageBookReturn'");
        target.layoutMessageBox = Utils.findRequiredView(source, R.id.trip_return_view, "field 'layoutMessageBox'");
    }

    @Override
    public void unbind() {
        ReturnTripMessageViewHolder target = this.target;
        // The first unbind clears target, so each binding can be unbound only once; a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelTitle = null;
        target.labelMessage = null;
        target.imageBookReturn = null;
        target.layoutMessageBox = null;
    }
}
