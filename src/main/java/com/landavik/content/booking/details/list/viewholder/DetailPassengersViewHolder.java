/*
 * Shows the passenger choice of a booking in a single title view. onBind uses the item's selected
 * option, or a prompt string resource when none is set, and applies the row's click behaviour.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailPassengersListItem;

/**
 * Passenger row: the chosen passenger option, or the "number of passengers" prompt when none is
 * chosen.
 */
@DetailViewHolderLayout(R.layout.booking_detail_passengers_item)
public class DetailPassengersViewHolder extends DetailItemViewHolder {

    @BindView(R.id.booking_detail_item_title)
    TextView title;

    public DetailPassengersViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(DetailPassengersListItem item) {
        String selectedPassengerOption = item.getSelectedPassengerOption();
        // Only null switches to the prompt. An empty string is shown as it is.
        if (selectedPassengerOption != null) {
            title.setText(selectedPassengerOption);
        } else {
            title.setText(R.string.booking_confirm_passengers_dialog_title);
        }

        // With an action, tapping the row runs it. Without one, the row is made unclickable.
        if (item.hasAction()) {
            getItemView().setOnClickListener(v -> item.getAction().onClick());
        } else {
            getItemView().setClickable(false);
        }
    }
}
