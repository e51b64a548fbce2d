/*
 * Draws a DetailIconOptionListItem. The item's icon is set first. A non-blank body is shown as the
 * title with an arrow indicator; a blank body falls back to the option title with a plus
 * indicator. Row clicks go to the item's action when it has one.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailIconOptionListItem;

import org.apache.commons.lang.StringUtils;

@DetailViewHolderLayout(R.layout.booking_detail_icon_option_item)
public class DetailIconOptionViewHolder extends DetailItemViewHolder {

    @BindView(R.id.booking_detail_item_icon)
    ImageView icon;

    @BindView(R.id.booking_detail_item_title)
    TextView title;

    @BindView(R.id.booking_confirm_item_indicator_image)
    ImageView indicatorImage;

    /**
     * A separate reference to the same root view that the base holds, used for the click wiring.
     */
    private final View itemView;
    private final Drawable arrowDrawable;
    private final Drawable plusDrawable;

    public DetailIconOptionViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // Both indicator drawables are resolved once per holder, using the view's theme, and
        // reused on every bind instead of being loaded each time.
        this.arrowDrawable = ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.row_icon_arrow, itemView.getContext().getTheme());
        this.plusDrawable = ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.row_icon_plus, itemView.getContext().getTheme());
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(DetailIconOptionListItem item) {
        icon.setImageResource(item.getOptionIcon());
        String optionBody = item.getOptionBody();

        // StringUtils.isBlank is true for null, "" and whitespace-only text. For example, a body
        // of "  " takes the plus branch and shows the option title.
        if(!StringUtils.isBlank(optionBody)) {
            title.setText(optionBody);
            indicatorImage.setImageDrawable(arrowDrawable);
        } else {
            title.setText(item.getOptionTitle());
            indicatorImage.setImageDrawable(plusDrawable);
        }

        // Setting a listener makes the row clickable. Without an action, the row is made
        // non-clickable instead.
        if(item.hasAction()) {
            itemView.setOnClickListener(v -> item.doAction());
        } else {
            itemView.setClickable(false);
        }
    }
}
