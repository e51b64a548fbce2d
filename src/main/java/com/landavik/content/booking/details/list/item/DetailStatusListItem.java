/*
 * Immutable data for the booking status row: title, subtitle, an optional driver rating, extra
 * text, and flags telling the view whether to show a progress bar and the rating. It has no click
 * action, and invalidate has nothing to clear.
 */
package com.landavik.content.booking.details.list.item;

import android.text.TextUtils;

import com.landavik.content.booking.details.list.viewholder.DetailStatusViewHolder;
import com.landavik.tools.factory.FactoryKey;

@FactoryKey(DetailStatusViewHolder.class)
public class DetailStatusListItem implements DetailListItem {

    private final String title;
    private final String subtitle;
    private final boolean showProgressBar;
    /**
     * Boxed so that it can be null when there is no rating.
     */
    private final Double driverRating;
    private final boolean showRating;
    private final String additionalInformation;

    public DetailStatusListItem(String title, String subtitle, Double driverRating, boolean showProgressBar, boolean showRating, String additionalInformation) {
        this.title = title;
        this.subtitle = subtitle;
        this.showProgressBar = showProgressBar;
        this.driverRating = driverRating;
        this.showRating = showRating;
        this.additionalInformation = additionalInformation;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Unboxes driverRating to a double, so it throws NullPointerException if the rating was passed
     * in as null. Call it only when a rating was supplied.
     */
    public double getDriverRating() {
        return driverRating;
    }

    public boolean showProgressBar() {
        return showProgressBar;
    }

    public boolean showRating() {
        return showRating;
    }

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public boolean hasAdditionalInformation() {
        // TextUtils.isEmpty is true for both null and "", so either value counts as having no
        // additional information.
        return !TextUtils.isEmpty(additionalInformation);
    }

    @Override
    public void onBind(Binder binder) {
        binder.onBind(this);
    }

    @Override
    public void invalidate() {

    }

    @Override
    public boolean hasAction() {
        return false;
    }
}
