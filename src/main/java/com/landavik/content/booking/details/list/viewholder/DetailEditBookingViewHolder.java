/*
 * Holder for the edit-booking row. It binds its title view but changes nothing when an item is
 * bound, so the row shows its layout as inflated.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailEditBookingListItem;

@DetailViewHolderLayout(R.layout.booking_detail_edit_booking_item)
public class DetailEditBookingViewHolder extends DetailItemViewHolder {
    @BindView(R.id.booking_detail_item_title)
    TextView title;

    public DetailEditBookingViewHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);
    }

    @Override
    public void onBind(DetailEditBookingListItem item) {
        // The base version is an empty method, so binding an edit-booking item leaves all views
        // unchanged.
        super.onBind(item);
    }
}
