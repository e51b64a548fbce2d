/*
 * Shows one voucher or payment option row in the booking details list: an icon, a title, an
 * optional subtitle and a trailing indicator. When the item carries a non-blank body, the row
 * shows that body as its title, with the subtitle and an arrow. Otherwise it shows the item's
 * title alone, with a plus icon. Both indicator drawables are loaded once per holder and swapped
 * on each bind, and the row is wired to the item's action only when the item reports one.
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
import com.landavik.content.booking.details.list.item.DetailVoucherOptionListItem;

import org.apache.commons.lang.StringUtils;

@DetailViewHolderLayout(R.layout.booking_detail_voucher_option_item)
public class DetailVoucherViewHolder extends DetailItemViewHolder<DetailVoucherOptionListItem> {

    /**
     * Kept so onBind can attach the click listener to the whole row rather than to one child view.
     */
    private final View itemView;
    /**
     * Resolved once with the context theme, so each bind only swaps references instead of loading
     * the resource again.
     */
    private final Drawable arrowDrawable;
    private final Drawable plusDrawable;

    @BindView(R.id.booking_detail_item_icon)
    ImageView icon;
    @BindView(R.id.booking_detail_item_title)
    TextView title;
    @BindView(R.id.booking_detail_item_subtitle)
    TextView subtitle;
    @BindView(R.id.booking_confirm_item_indicator_image)
    ImageView indicatorImage;

    public DetailVoucherViewHolder(final View itemView) {
        super(itemView);
        this.itemView = itemView;

        arrowDrawable = ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.row_icon_arrow, itemView.getContext().getTheme());
        plusDrawable = ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.row_icon_plus, itemView.getContext().getTheme());

        // Fills the @BindView fields that onBind relies on, so this must run before the first
        // bind.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(final DetailVoucherOptionListItem item) {
        icon.setImageResource(item.getOptionIcon());

        final String body = item.getOptionBody();

        // isBlank treats null, empty and whitespace-only bodies alike, so a body of "  " takes the
        // add-data branch.
        if (!StringUtils.isBlank(body)) {
            // there is payment data
            title.setText(body);
            subtitle.setText(item.getOptionSubtitle());
            subtitle.setVisibility(View.VISIBLE);

            indicatorImage.setImageDrawable(arrowDrawable);
        } else {
            // there is no payment data, its supposed to add data
            title.setText(item.getOptionTitle());

            // The blank-body branch hides the subtitle and the other branch sets it back to
            // visible, so a recycled holder never keeps the visibility it last had.
            subtitle.setVisibility(View.GONE);

            indicatorImage.setImageDrawable(plusDrawable);
        }

        // The lambda captures the item of this bind, so a recycled holder that is rebound to an
        // actionable item runs the new item's action.
        if (item.hasAction()) {
            itemView.setOnClickListener(view -> item.doAction());
        } else {
            itemView.setClickable(false);
        }
    }
}
