/*
 * Shows a route as a list of stop rows inside one container. On each bind, onBind empties the
 * container and inflates one row layout per address item. It wraps each row in an AddressRow that
 * binds the views and applies the item's texts, visibility and click actions. The AddressRow
 * objects are not stored; the listeners they attach keep working through the row views.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailRouteListItem;

/**
 * Route row: one line per stop (pickup, via, destination) with its indicator, title, address and
 * city. Also used on its own by BookTripDialog, whose layout carries the same list id.
 */
@DetailViewHolderLayout(R.layout.booking_detail_route_item)
public class DetailRouteViewHolder extends DetailItemViewHolder {

    @BindView(R.id.booking_detail_route_list)
    ViewGroup addressList;

    public DetailRouteViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(DetailRouteListItem item) {
        // Rows are rebuilt on every bind, so a rebind never shows stops twice.
        addressList.removeAllViews();
        // The inflater comes from the container's context, so the rows get the same theme as the
        // list.
        LayoutInflater inflater = LayoutInflater.from(addressList.getContext());
        for (DetailRouteListItem.AddressItem addressItem : item.getAddressItemList()) {
            // attachToRoot is false, so the row takes its layout params from addressList but is
            // not added yet; it is added explicitly below.
            View rowView = inflater.inflate(R.layout.booking_detail_route_address_item, addressList, false);
            // The binding must run before addView so the row is complete when it appears.
            new AddressRow(rowView).bind(addressItem);
            addressList.addView(rowView);
        }
    }

    /**
     * Holds the views of one stop row and fills them from an AddressItem. It needs the row view so
     * it can set the row's own click listener.
     */
    static class AddressRow {
        @BindView(R.id.booking_detail_route_indicator)
        ImageView indicator;
        @BindView(R.id.booking_detail_item_title)
        TextView title;
        @BindView(R.id.booking_detail_route_address)
        TextView address;
        @BindView(R.id.booking_detail_route_city)
        TextView city;
        @BindView(R.id.booking_detail_route_local_time)
        View localTimeLabel;
        @BindView(R.id.booking_detail_route_detail_button)
        View detailButton;

        private final View rowView;

        AddressRow(View rowView) {
            this.rowView = rowView;
            ButterKnife.bind(this, rowView);
        }

        void bind(DetailRouteListItem.AddressItem addressItem) {
            indicator.setImageBitmap(addressItem.getIndicator());
            title.setText(addressItem.getTitle());
            address.setText(addressItem.getAddress());
            city.setText(addressItem.getCity());
            // A null or empty city hides the city line.
            city.setVisibility(TextUtils.isEmpty(addressItem.getCity()) ? View.GONE : View.VISIBLE);
            localTimeLabel.setVisibility(addressItem.getIsLocalTime() ? View.VISIBLE : View.GONE);

            // A whole-row tap runs the item's click. Without an action, the row is made
            // unclickable.
            if (addressItem.hasAction()) {
                rowView.setOnClickListener(v -> addressItem.doOnClick());
            } else {
                rowView.setClickable(false);
            }

            // The detail button is shown and wired only when the item has a location detail
            // action; otherwise it is hidden, and no listener is set.
            if (addressItem.hasLocationDetailAction()) {
                detailButton.setVisibility(View.VISIBLE);
                detailButton.setOnClickListener(v -> addressItem.doOnLocationDetailClick());
            } else {
                detailButton.setVisibility(View.GONE);
            }
        }
    }
}
