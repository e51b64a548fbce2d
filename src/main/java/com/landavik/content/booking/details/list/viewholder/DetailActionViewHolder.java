/*
 * Draws a DetailActionListItem into the action-row layout. It sets the title and icon resource,
 * then wires a click on the whole row to the item's action when the item has one.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailActionListItem;

@DetailViewHolderLayout(R.layout.booking_detail_action_item)
public class DetailActionViewHolder extends DetailItemViewHolder {
    @BindView(R.id.booking_confirm_item_icon)
    ImageView icon;

    @BindView(R.id.booking_detail_item_title)
    TextView title;

    public DetailActionViewHolder(View itemView) {
        super(itemView);
        // Fills icon and title from the inflated view. This must happen before onBind, which
        // writes to both.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(DetailActionListItem item) {
        title.setText(item.getTitle());
        this.icon.setImageResource(item.getIcon());
        if(item.hasAction()) {
            // The lambda captures this item, so a click runs the action of the item bound at that
            // time.
            getItemView().setOnClickListener(v -> item.doAction());
        } else {
            // With no action, the row is made non-clickable instead of being given a listener.
            getItemView().setClickable(false);
        }
    }
}
