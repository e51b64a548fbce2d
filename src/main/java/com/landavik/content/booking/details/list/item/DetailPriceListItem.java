/*
 * A price row holding the formatted price, an optional original price, flags for price presence,
 * estimation and a top separator, a payment display model and an optional listener. A voucher
 * counts as applied when an original price is present. invalidate clears the listener, so
 * hasAction becomes false.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.content.booking.details.list.viewholder.DetailPriceViewHolder;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.tools.factory.FactoryKey;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@FactoryKey(DetailPriceViewHolder.class)
public class DetailPriceListItem implements DetailListItem {
    //Fields
    private final String price;
    private final String originalPrice;
    private final boolean hasPrice;

    /**
     * ConfirmBookingListItemFactory always passes a new model here; it holds a null payment when
     * no payment is available to set.
     */
    private final PaymentDisplayModel paymentDisplayModel;
    private OnClickedListener onClickedListener;
    private final boolean isSeparatorTop;
    private final boolean isEstimatedPrice;

    public static DetailPriceListItem create( @Nonnull String price, @Nullable String originalPrice, boolean hasPrice, boolean isEstimatedPrice, boolean isSeparatorTop, @Nonnull PaymentDisplayModel paymentDisplayModel, OnClickedListener onClickedListener) {
        return new DetailPriceListItem(price, originalPrice, hasPrice,isEstimatedPrice, paymentDisplayModel, onClickedListener, isSeparatorTop);
    }

    //Constructor
    public DetailPriceListItem(@Nullable String price, @Nullable String originalPrice, boolean hasPrice,boolean isEstimatedPrice, @Nonnull PaymentDisplayModel paymentDisplayModel, OnClickedListener onClickedListener, boolean isSeparatorTop) {
        this.price = price;
        this.originalPrice = originalPrice;
        this.hasPrice= hasPrice;
        this.paymentDisplayModel = paymentDisplayModel;
        this.onClickedListener = onClickedListener;
        this.isSeparatorTop = isSeparatorTop;
        this.isEstimatedPrice = isEstimatedPrice;
    }
    //Methods
    public boolean isSeparatorTop() { return isSeparatorTop; }

    public String getPrice() {
        return this.price;
    }

    public String getOriginalPrice() {
        return this.originalPrice;
    }

    /**
     * True exactly when originalPrice was given. Example: price "20" with original "30" reports a
     * voucher, and original null does not.
     */
    public boolean isVoucherApplied() {
        return (this.originalPrice != null);
    }

    public boolean hasPrice() {
        return this.hasPrice;
    }

    public boolean isEstimatedPrice() {
        return this.isEstimatedPrice;
    }

    public PaymentDisplayModel getPaymentDisplayModel() {
        return paymentDisplayModel;
    }

    /**
     * Calls the listener directly; hasAction reports whether one is set, which is false after
     * invalidate.
     */
    public void doAction() {
        onClickedListener.onClick();
    }

    @Override
    public boolean hasAction() {
        return (onClickedListener != null);
    }

    @Override
    public void invalidate() {
        this.onClickedListener = null;
    }

    @Override
    public void onBind(Binder binder) {
        binder.onBind(this);
    }
}
