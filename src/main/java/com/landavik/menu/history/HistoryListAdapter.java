/*
 * Feeds HistoryViewModel rows into a RecyclerView. A row shows a title, a description and an
 * optional arrow. When its model is empty, it shows only a progress spinner and serves as a
 * loading row. Binding also wires the row's tap listener and, while a bottom listener is set,
 * reports when the last row is bound so the caller can load more. update replaces all rows and
 * redraws the whole list.
 */
package com.landavik.menu.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.HistoryViewHolder> {

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_list_item, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        HistoryViewModel viewModel = dataSource.get(position);
        holder.bind(viewModel);

        // Empty models never get a click listener, so loading rows can't be tapped. A null
        // listener also disables the row's view.
        if (onHistoryItemClickedListener != null && !viewModel.isEmpty()) {
            holder.setOnClickListener(view -> onHistoryItemClickedListener.onHistoryItemClicked(viewModel));
        } else {
            holder.setOnClickListener(null);
        }

        // Use this to tell when we have scrolled to the bottom of the list
        if (onBottomReachedListener != null && dataSource.size() > 0) {
            // Example: with 20 rows the callback fires when position 19 is bound. Any rebind of
            // that row, such as after notifyDataSetChanged, fires it again, so the listener may be
            // called more than once.
            if (position == dataSource.size() - 1) {
                onBottomReachedListener.onBottomReached(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public void update(List<HistoryViewModel> newDataSource) {
        // The rows are copied into the adapter's own list, so later adds or removes on the
        // caller's list don't change what is shown.
        dataSource.clear();
        dataSource.addAll(newDataSource);

        notifyDataSetChanged();
    }

    public void showItemDetailsIndicators() {
        for (HistoryViewModel viewModel : dataSource) {
            // Changes the model objects themselves, so anyone else holding these models also sees
            // the new flag.
            viewModel.setShowDetailsIndicator(true);
        }
        notifyDataSetChanged();
    }

    public void hideItemDetailsIndicators() {
        for (HistoryViewModel viewModel : dataSource) {
            viewModel.setShowDetailsIndicator(false);
        }
        notifyDataSetChanged();
    }

    public void setOnHistoryItemClickedListener(OnHistoryItemClickedListener listener) {
        onHistoryItemClickedListener = listener;
    }

    public void setOnBottomReachedListener(OnBottomReachedListener listener) {
        onBottomReachedListener = listener;
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.labelTitle) TextView title;
        @BindView(R.id.labelDescription) TextView description;
        @BindView(R.id.iconArrow) ImageView iconArrow;
        @BindView(R.id.historyProgressIndicator) ProgressBar progressBar;

        HistoryViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }

        void bind(HistoryViewModel viewModel) {
            // INVISIBLE, rather than GONE, keeps the text views' space in the layout while the
            // spinner shows.
            if (viewModel.isEmpty()) {
                title.setVisibility(View.INVISIBLE);
                description.setVisibility(View.INVISIBLE);
                iconArrow.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                title.setText(viewModel.getTitle());
                description.setText(viewModel.getDescription());
                title.setVisibility(View.VISIBLE);
                description.setVisibility(View.VISIBLE);
                // The arrow follows the model's flag, which showItemDetailsIndicators and
                // hideItemDetailsIndicators set.
                iconArrow.setVisibility(viewModel.shouldShowDetailsIndicator() ? View.VISIBLE : View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }
        }

        void setOnClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
            // A row without a listener is also disabled, so enabled state always matches whether a
            // tap does anything.
            itemView.setEnabled(listener != null);
        }
    }

    private List<HistoryViewModel> dataSource = new ArrayList<>();
    private OnHistoryItemClickedListener onHistoryItemClickedListener;
    private OnBottomReachedListener onBottomReachedListener;

    public interface OnHistoryItemClickedListener {
        void onHistoryItemClicked(HistoryViewModel historyItem);
    }

    public interface OnBottomReachedListener {
        void onBottomReached(int position);
    }
}
