package com.landavik.content.booking.details.list.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailStatusListItem;

/**
 * Status row of a booked trip: title and subtitle, a progress bar while a car is searched for, and
 * the driver's rating once there is one.
 */
@DetailViewHolderLayout(R.layout.booking_detail_status_item)
public class DetailStatusViewHolder extends DetailItemViewHolder {

    @BindView(R.id.booking_detail_item_title)
    TextView title;
    @BindView(R.id.booking_detail_item_subtitle)
    TextView subtitle;
    @BindView(R.id.booking_detail_status_progress)
    ProgressBar progressBar;
    @BindView(R.id.booking_detail_status_rating)
    RatingBar ratingBar;
    @BindView(R.id.booking_detail_status_additional_info)
    TextView additionalInformation;

    public DetailStatusViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Every view's text or visibility is set on each bind, so a reused holder keeps nothing
     * visible from an earlier item.
     */
    @Override
    public void onBind(DetailStatusListItem item) {
        title.setText(item.getTitle());
        subtitle.setText(item.getSubtitle());
        progressBar.setVisibility(item.showProgressBar() ? View.VISIBLE : View.GONE);

        // getDriverRating unboxes, so it is read only when the rating is to be shown.
        if (item.showRating()) {
            // Cast to float because RatingBar takes a float rating.
            ratingBar.setRating((float) item.getDriverRating());
            ratingBar.setVisibility(View.VISIBLE);
        } else {
            ratingBar.setVisibility(View.GONE);
        }

        // Without additional information the view is only hidden; its earlier text stays but is
        // not shown.
        if (item.hasAdditionalInformation()) {
            additionalInformation.setText(item.getAdditionalInformation());
            additionalInformation.setVisibility(View.VISIBLE);
        } else {
            additionalInformation.setVisibility(View.GONE);
        }
    }
}
