/*
 * Fills the vehicle type row from a DetailOrderAttributesV2ListItem. The views are bound once when
 * the holder is built. onBind then sets the texts, the subtitle and arrow visibility, and the
 * row's click behaviour from the item.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailOrderAttributesV2ListItem;

/**
 * Vehicle type row: name and description of the selected order attribute, with an arrow when
 * another one can be chosen.
 */
@DetailViewHolderLayout(R.layout.booking_detail_order_attributes_item)
public class DetailOrderAttributesV2ViewHolder extends DetailItemViewHolder {

    @BindView(R.id.booking_detail_item_title)
    TextView title;
    @BindView(R.id.booking_detail_item_subtitle)
    TextView subtitle;
    @BindView(R.id.booking_confirm_item_indicator_image)
    ImageView arrow;

    public DetailOrderAttributesV2ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(DetailOrderAttributesV2ListItem item) {
        title.setText(item.getAttributeName());
        subtitle.setText(item.getAttributeDesc());
        // TextUtils.isEmpty counts null as empty, so a null or empty description hides the
        // subtitle.
        subtitle.setVisibility(TextUtils.isEmpty(item.getAttributeDesc()) ? View.GONE : View.VISIBLE);
        arrow.setVisibility(item.showArrow ? View.VISIBLE : View.GONE);

        // setOnClickListener also makes the row clickable. When there is no action, the row is
        // explicitly made unclickable instead.
        if (item.hasAction()) {
            getItemView().setOnClickListener(v -> item.getAction().onClick());
        } else {
            getItemView().setClickable(false);
        }
    }
}
