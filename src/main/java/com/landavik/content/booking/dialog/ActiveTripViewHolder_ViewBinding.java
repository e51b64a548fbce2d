/*
 * Looks up the two text views of an active trip row by id for the holder and nulls them again on
 * unbind. A lookup fails at construction if an id is missing or its view is not a TextView. A
 * second unbind throws, because the first one clears the target.
 */
package com.landavik.content.booking.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class ActiveTripViewHolder_ViewBinding implements Unbinder {
    private ActiveTripViewHolder target;

    public ActiveTripViewHolder_ViewBinding(final ActiveTripViewHolder target, final View view) {
        this.target = target;

        target.to = Utils.findRequiredViewAsType(view, R.id.to, "field 'to'", TextView.class);
        target.date = Utils.findRequiredViewAsType(view, R.id.date, "field 'date'", TextView.class);
    }

    @Override
    public void unbind() {
        final ActiveTripViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.to = null;
        target.date = null;
    }
}
