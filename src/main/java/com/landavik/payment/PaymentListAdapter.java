/*
 * Shows payment methods in a RecyclerView and reports taps on them. update() replaces the row list
 * and the default payment id together, and DiffUtil works out which rows changed so only those are
 * rebound. onBindViewHolder hands each row its model and the current default id, and the row
 * decides which of its labels to show. The click listener field is read at tap time, so clearing
 * it stops callbacks for rows already bound.
 */
package com.landavik.payment;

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
import com.landavik.content.base.translate.AndroidTranslate;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.util.Translate;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PaymentListAdapter extends RecyclerView.Adapter<PaymentListAdapter.ItemHolder> {

    static class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.payment_item_icon) ImageView icon;
        @BindView(R.id.payment_item_title) TextView title;
        @BindView(R.id.payment_item_description) TextView description;
        @BindView(R.id.payment_default_label) TextView defaultLabel;
        @BindView(R.id.payment_warning_label) TextView expireWarningLabel;
        private final Translate translate;

        PaymentDisplayModel model;

        ItemHolder(View itemView, Translate translate) {
            super(itemView);
            this.translate = translate;
            ButterKnife.bind(this, itemView);
        }

        void bind(PaymentDisplayModel model, int default_id) {
            this.model = model;
            icon.setImageResource(model.getImageResource());
            title.setText(model.getTitle(translate));
            description.setText(model.getSubTitle(translate));
            // An empty subtitle hides the description with GONE, so the row takes no space for it
            // instead of showing a blank line.
            description.setVisibility(description.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);

            expireWarningLabel.setText(model.notification.warningMessage(translate));
            expireWarningLabel.setVisibility(expireWarningLabel.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
            // The warning wins over the default badge. Example: with default_id 7 and a model with
            // id 7 and a non-empty warning, only the warning shows; with an empty warning, the
            // default label shows instead.
            if (expireWarningLabel.getVisibility() == View.VISIBLE) {
                defaultLabel.setVisibility(View.GONE);
            } else {
                defaultLabel.setVisibility(default_id == model.id ? View.VISIBLE : View.GONE);
            }
        }

        void setOnClickListener(View.OnClickListener onClickListener) {
            itemView.setOnClickListener(onClickListener);
        }
    }

    /**
     * OnPaymentItemClickedListener is used as a delegate for click action on a specific paymentDisplayModel item.
     */
    public interface OnPaymentItemClickedListener {

        /**
         * This method will be called once paymentDisplayModel list item (element) will be clicked.
         * @param model model associated with clicked list item
         */
        void onPaymentItemClicked(PaymentDisplayModel model);
    }
    private final  LayoutInflater inflater;
    private final Translate translate;

    private @Nullable
    OnPaymentItemClickedListener onPaymentItemClickedListener;

    /**
     * Starts at -1 and is replaced, together with models, only in update().
     */
    private int deafultPaymentId;
    List<PaymentDisplayModel> models = new ArrayList<>();

    public PaymentListAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
        // One translator, built from the inflater's context, is shared by every row holder.
        translate = new AndroidTranslate(inflater.getContext());
        deafultPaymentId = -1;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.payment_item, parent, false);
        return new ItemHolder(view, translate);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        PaymentDisplayModel model = models.get(position);
        // The default id is passed in because a row's default label depends on it as well as on
        // its model.
        holder.bind(model, this.deafultPaymentId);
        // The listener is attached only if one is set at bind time. The lambda reads the field
        // again on each tap, so setting it to null later makes taps do nothing.
        if (onPaymentItemClickedListener != null) {
            holder.setOnClickListener(v -> {
                OnPaymentItemClickedListener listener = onPaymentItemClickedListener;
                if (listener != null) {
                    listener.onPaymentItemClicked(model);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    void update(List<PaymentDisplayModel> models, int defaultPaymentId) {
        // The diff must be computed against the old list and old default id before the fields are
        // replaced. dispatchUpdatesTo then tells RecyclerView which positions changed.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(this.models, models, this.deafultPaymentId, defaultPaymentId));

        this.deafultPaymentId = defaultPaymentId;
        this.models = models;
        diffResult.dispatchUpdatesTo(this);
    }

    static class DiffCallback extends DiffUtil.Callback {

        @Nonnull
        private final List<PaymentDisplayModel> oldModels;
        @Nonnull
        private final List<PaymentDisplayModel> newModels;
        private final int defaultPaymentId;
        private final int oldDefaultPaymentId;

        DiffCallback(
                @Nonnull List<PaymentDisplayModel> oldModels, @Nonnull List<PaymentDisplayModel> newModels ,
                int oldDefaultPaymentId, int defaultPaymentId) {
            this.oldModels = oldModels;
            this.newModels = newModels;
            this.defaultPaymentId = defaultPaymentId;
            this.oldDefaultPaymentId = oldDefaultPaymentId;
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
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows with the same id count as the same card, so a card that changed position is
            // reported as a move, not as a removal and an insertion.
            return oldModels.get(oldItemPosition).id == newModels.get(newItemPosition).id;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            PaymentDisplayModel oldPaymentDisplayModel = oldModels.get(oldItemPosition);
            PaymentDisplayModel newPaymentDisplayModel = newModels.get(newItemPosition);
            // When the default changes, the row losing it and the row gaining it are forced to
            // rebind even if their models are equal, so the label moves. Example: default goes
            // from 3 to 5; rows 3 and 5 return false here, and every other row falls through to
            // equals().
            if (oldDefaultPaymentId != defaultPaymentId
                    && (newPaymentDisplayModel.id == oldDefaultPaymentId
                    || newPaymentDisplayModel.id == defaultPaymentId)) {
                return false;
            }
            return oldPaymentDisplayModel.equals(newPaymentDisplayModel);
        }
    }

    /**
     * Takes effect on the next tap for rows bound while a listener was set, because their tap
     * lambda reads this field.
     */
    public void setOnPaymentItemClicked(@Nullable OnPaymentItemClickedListener onPaymentItemClickedListener) {
        this.onPaymentItemClickedListener = onPaymentItemClickedListener;
    }
}
