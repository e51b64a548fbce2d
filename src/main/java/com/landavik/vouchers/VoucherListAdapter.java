/*
 * Shows vouchers in a RecyclerView, one inflated voucher_item row per voucher. Each row shows the
 * price and expiry date, hides its arrow when the screen was opened from a booking, and shows a
 * mark on the selected voucher. update() swaps in a new list and lets DiffUtil work out the row
 * changes by voucher id and by equality. onBindViewHolder fills a row through
 * VoucherItemHolder.bind. When a click listener is set, a tap on the row is passed on with that
 * row's voucher.
 */
package com.landavik.vouchers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.content.base.translate.JodaDateTimeFormatter;
import com.landavik.util.BookingPriceFormatter;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.Translate;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class VoucherListAdapter extends RecyclerView.Adapter<VoucherListAdapter.VoucherItemHolder> {

    private LayoutInflater layoutInflater;
    private Translate translate;
    private boolean fromBooking;
    /**
     * An empty string marks no voucher as selected. bind calls isEmpty() on this value, so it must
     * not be null.
     */
    private String selectedVoucherId;

    private List<Voucher> vouchers = new ArrayList<>();

    private VoucherItemClickListener voucherItemClickListener;

    public VoucherListAdapter(LayoutInflater layoutInflater,
                              Translate translate,
                              Boolean fromBooking,
                              String selectedVoucherId) {
        this.layoutInflater = layoutInflater;
        this.translate = translate;
        this.fromBooking = fromBooking;
        this.selectedVoucherId = selectedVoucherId;
    }

    @Override
    public VoucherItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.voucher_item, parent, false);
        return new VoucherItemHolder(view);
    }

    @Override
    public void onBindViewHolder(VoucherItemHolder holder, int position) {
        Voucher voucher = vouchers.get(position);
        holder.bind(voucher,
                translate,
                fromBooking,
                selectedVoucherId);
        // A listener set after rows were bound reaches only rows bound after that. The lambda
        // captures the voucher of this row.
        if (voucherItemClickListener != null) {
            holder.setOnClickListener(view -> voucherItemClickListener.onVoucherSelected(voucher));
        }
    }

    @Override
    public int getItemCount() {
        return vouchers.size();
    }

    public void setVoucherItemClickListener(VoucherItemClickListener voucherItemClickListener) {
        this.voucherItemClickListener = voucherItemClickListener;
    }

    public void update(List<Voucher> vouchers) {
        // The diff is computed against the current list before the field is replaced, and only
        // then dispatched. So the adapter already reports the new count when RecyclerView gets the
        // insert, remove and change notifications. The list passed in is stored as is and becomes
        // the old side of the next diff.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(this.vouchers, vouchers));
        this.vouchers = vouchers;
        diffResult.dispatchUpdatesTo(this);
    }

    public interface VoucherItemClickListener {
        void onVoucherSelected(Voucher voucher);
    }

    static class DiffCallback extends DiffUtil.Callback {

        @Nonnull
        private final List<Voucher> oldModels;
        @Nonnull
        private final List<Voucher> newModels;

        DiffCallback(@Nonnull final List<Voucher> oldModels, @Nonnull final List<Voucher> newModels) {
            this.oldModels = oldModels;
            this.newModels = newModels;
        }

        @Override
        public int getOldListSize() {
            return oldModels.size();
        }

        @Override
        public int getNewListSize() {
            return newModels.size();
        }

        @Override
        public boolean areItemsTheSame(final int oldPos, final int newPos) {
            return oldModels.get(oldPos).getId().equals(newModels.get(newPos).getId());
        }

        @Override
        public boolean areContentsTheSame(final int oldPos, final int newPos) {
            // Runs only for pairs whose ids matched, and relies on Voucher.equals to decide
            // whether the row must be bound again.
            return oldModels.get(oldPos).equals(newModels.get(newPos));
        }
    }

    public static class VoucherItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.voucher_price)
        TextView price;
        @BindView(R.id.voucher_expiry_date)
        TextView expiryDate;
        @BindView(R.id.voucher_item_arrow)
        ImageView arrowIcon;
        @BindView(R.id.voucher_selected_icon)
        ImageView selectedVoucherIcon;

        public VoucherItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(Voucher voucher, Translate translate, Boolean fromBooking, String selectedVoucherId) {
            String formattedPrice = BookingPriceFormatter.formatPrice((int) voucher.getAmount(), voucher.getCurrency(), "", false);
            price.setText(formattedPrice);
            // Formats the validity as a full date without time in the default locale and puts it
            // into the translated expiry string.
            String expiryText = translate.fromId(R.string.menu_voucher_detail_expiry_text, JodaDateTimeFormatter.formatDateDefaultLocale(LandavikDateTimeFormatter.Formatter.FullDateWithoutTime, voucher.getValidity()));
            expiryDate.setText(expiryText);
            if (fromBooking) {
                arrowIcon.setVisibility(View.GONE);
            }
            // The mark is set both ways because rows are recycled: a row that showed the mark for
            // an earlier voucher must hide it again. Example: with selectedVoucherId "v2", only
            // the row whose voucher id equals "v2" shows the mark.
            if (!selectedVoucherId.isEmpty() && voucher.getId().equals(selectedVoucherId)) {
                selectedVoucherIcon.setVisibility(View.VISIBLE);
            } else {
                selectedVoucherIcon.setVisibility(View.GONE);
            }
        }

        void setOnClickListener(View.OnClickListener onClickListener) {
            itemView.setOnClickListener(onClickListener);
        }
    }
}
