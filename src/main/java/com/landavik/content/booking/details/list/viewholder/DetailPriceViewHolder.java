/*
 * Fills the price row from a DetailPriceListItem. The payment icon and title come from the item's
 * PaymentDisplayModel. The visibility of the price, the estimated label and the struck-through
 * original price follows the item's flags. The holder keeps one Translate, built from its view
 * context, to resolve the payment title.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.content.base.translate.AndroidTranslate;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailPriceListItem;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.util.Translate;

/**
 * Price row: the payment method on the left and the price on the right. With a voucher the
 * original price is shown struck through next to the reduced one.
 */
@DetailViewHolderLayout(R.layout.booking_detail_price_item)
public class DetailPriceViewHolder extends DetailItemViewHolder {

    @BindView(R.id.booking_detail_item_top_separator)
    View separatorTop;
    @BindView(R.id.booking_detail_item_icon)
    ImageView paymentIcon;
    @BindView(R.id.booking_detail_item_title)
    TextView paymentTitle;
    @BindView(R.id.booking_detail_price)
    TextView price;
    @BindView(R.id.booking_detail_original_price)
    TextView originalPrice;
    @BindView(R.id.booking_detail_estimated_price)
    TextView estimatedPrice;

    private final Translate translate;

    public DetailPriceViewHolder(View itemView) {
        super(itemView);
        // Translate is built once per holder, from the item view's context, and reused on every
        // bind.
        translate = new AndroidTranslate(itemView.getContext());
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(DetailPriceListItem item) {
        separatorTop.setVisibility(item.isSeparatorTop() ? View.VISIBLE : View.GONE);

        PaymentDisplayModel paymentDisplayModel = item.getPaymentDisplayModel();
        paymentIcon.setImageResource(paymentDisplayModel.getImageResource());
        paymentTitle.setText(paymentDisplayModel.getTitle(translate));

        // The text is set even when the price view is then hidden.
        price.setText(item.getPrice());
        price.setVisibility(item.hasPrice() ? View.VISIBLE : View.GONE);
        // The estimated label needs both a price and the estimated flag. For example, hasPrice
        // false with isEstimatedPrice true leaves the label hidden.
        estimatedPrice.setVisibility(item.hasPrice() && item.isEstimatedPrice() ? View.VISIBLE : View.GONE);

        if (item.isVoucherApplied()) {
            originalPrice.setText(item.getOriginalPrice());
            // OR adds strike-through and keeps the existing paint flags. Without a voucher, the
            // view is only hidden, and the flag is not cleared.
            originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            originalPrice.setVisibility(View.VISIBLE);
        } else {
            originalPrice.setVisibility(View.GONE);
        }

        if (item.hasAction()) {
            // This row calls item.doAction rather than fetching the action itself.
            getItemView().setOnClickListener(v -> item.doAction());
        } else {
            getItemView().setClickable(false);
        }
    }
}
