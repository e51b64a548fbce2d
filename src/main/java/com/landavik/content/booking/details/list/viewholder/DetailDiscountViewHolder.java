/*
 * Draws a DetailDiscountListItem into the campaign-row layout. The body text goes into the title
 * view, and a row click runs the item's action when it has one.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailDiscountListItem;

@DetailViewHolderLayout(R.layout.booking_detail_campaign_item)
public class DetailDiscountViewHolder extends DetailItemViewHolder {

    @BindView(R.id.booking_detail_item_title)
    TextView title;

    public DetailDiscountViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(DetailDiscountListItem item) {
        // A null body leaves the title text as it already was rather than clearing it.
        if(item.getOptionBody() != null) {
            title.setText(item.getOptionBody());
        }

        if(item.hasAction()) {
            // getAction is called when the click happens, not when the row is bound.
            getItemView().setOnClickListener(v -> item.getAction().onClick());
        } else {
            getItemView().setClickable(false);
        }
    }
}
