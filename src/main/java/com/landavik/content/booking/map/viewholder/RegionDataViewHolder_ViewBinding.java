/*
 * Binds RegionDataViewHolder's two labels by id on construction and clears them in unbind.
 * findRequiredViewAsType fails at construction if a view is missing or is not a TextView, and the
 * field description names the field in that error.
 */
package com.landavik.content.booking.map.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class RegionDataViewHolder_ViewBinding implements Unbinder {
    private RegionDataViewHolder target;

    public RegionDataViewHolder_ViewBinding(RegionDataViewHolder target, View source) {
        this.target = target;

        target.labelRegionTitle = Utils.findRequiredViewAsType(source, R.id.region_title, "field 'labelRegionTitle'", TextView.class);
        target.labelRegionMessage = Utils.findRequiredViewAsType(source, R.id.region_message, "field 'labelRegionMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        RegionDataViewHolder target = this.target;
        // The first unbind clears target, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelRegionTitle = null;
        target.labelRegionMessage = null;
    }
}
