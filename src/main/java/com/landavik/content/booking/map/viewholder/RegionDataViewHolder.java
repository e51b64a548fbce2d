/*
 * Wraps a region info panel: it binds the panel's title and message labels, sets their text and
 * toggles the panel's visibility.
 */
package com.landavik.content.booking.map.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;

public class RegionDataViewHolder {

    @BindView(R.id.region_title)
    TextView labelRegionTitle;

    @BindView(R.id.region_message)
    TextView labelRegionMessage;

    private final View contentView;

    public RegionDataViewHolder(View promotionLayout) {
        this.contentView = promotionLayout;
        ButterKnife.bind(this, this.contentView);
    }

    /**
     * GONE, not INVISIBLE, so a hidden panel takes no layout space.
     */
    public void setShouldShow(boolean visible) {
        contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        labelRegionTitle.setText(title);
    }

    public void setMessage(String message) {
        labelRegionMessage.setText(message);
    }
}
