/*
 * Fills the "when" row of the booking details list. For a trip that departs now, it shows a fixed
 * "now" title plus an arrow and, when known, the ride duration. Otherwise it shows the departure
 * title with pickup and arrival times and an optional local-time label. Each bind sets the
 * separator and the views its branch owns, and the row is wired to the item's action when one
 * exists.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailWhenListItem;

@DetailViewHolderLayout(R.layout.booking_detail_when_item)
public class DetailWhenViewHolder extends DetailItemViewHolder<DetailWhenListItem> {

    @BindView(R.id.booking_detail_item_title)
    TextView title;
    @BindView(R.id.booking_confirm_item_time)
    TextView time;
    @BindView(R.id.booking_confirm_item_estimated_time)
    TextView estimatedTime;
    @BindView(R.id.booking_confirm_item_local_time)
    TextView labelIsLocalTime;
    @BindView(R.id.booking_detail_item_bottom_separator)
    View separator;
    @BindView(R.id.iconArrowWhenTime)
    ImageView arrowIcon;
    @BindView(R.id.estimated_ride_duration)
    TextView rideDuration;

    /**
     * Package-visible reference to the row root, used by onBind to attach the click listener.
     */
    View itemView;

    public DetailWhenViewHolder(final View itemView) {
        super(itemView);
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(final DetailWhenListItem item) {
        // Set visible on every bind, so a recycled holder shows the separator whatever its earlier
        // state.
        separator.setVisibility(View.VISIBLE);

        if (item.isShowTravelNow()) {
            title.setText(R.string.booking_confirm_datetime_now);
            time.setVisibility(View.GONE);
            estimatedTime.setVisibility(View.GONE);

            arrowIcon.setVisibility(View.VISIBLE);
            // The duration text is written only when the item provides one.
            if (item.getRideDuration() != null) {
                rideDuration.setVisibility(View.VISIBLE);
                rideDuration.setText(item.getRideDuration());
            }
        } else {
            title.setText(R.string.booking_confirm_datetime_departure);
            time.setText(item.getPickupTime());
            time.setVisibility(View.VISIBLE);
            estimatedTime.setText(item.getArrivalTime());
            estimatedTime.setVisibility(View.VISIBLE);

            arrowIcon.setVisibility(View.GONE);
            rideDuration.setVisibility(View.GONE);

            // Decided only in the departure branch, since the label qualifies the pickup and
            // arrival times shown there.
            if (item.showIsLocalTimeLabel()) {
                labelIsLocalTime.setVisibility(View.VISIBLE);
            } else {
                labelIsLocalTime.setVisibility(View.GONE);
            }
        }

        // The listener captures this bind's item, so a rebound holder runs the action of the item
        // it now shows.
        if (item.hasAction()) {
            itemView.setOnClickListener(view -> item.doAction());
        } else {
            itemView.setClickable(false);
        }
    }
}
