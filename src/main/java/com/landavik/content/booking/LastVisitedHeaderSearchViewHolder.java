/*
 * Header row for recently visited items. The constructor tags the view, sets a fixed title and
 * hides the toggle, so bindAddress has nothing to do for each item.
 */
package com.landavik.content.booking;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;

import javax.annotation.Nonnull;

class LastVisitedHeaderSearchViewHolder extends SearchViewHolder {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.show_more)
    TextView showMore;

    LastVisitedHeaderSearchViewHolder(@Nonnull View itemView) {
        super(itemView);
        itemView.setTag(SearchItem.ViewType.HISTORY_HEADER);
        ButterKnife.bind(this, itemView);

        title.setText(R.string.booking_search_lastvisited);
        // GONE, unlike the favorites header, because this header never offers a toggle.
        showMore.setVisibility(View.GONE);
    }

    @Override
    public void bindAddress(@Nonnull SearchItem searchItem) {

    }
}
