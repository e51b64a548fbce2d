/*
 * Shows favorite addresses in a RecyclerView. New lists arrive through update, which sorts them by
 * scope. On the first load it swaps the list in whole; after that it diffs old against new with
 * DiffCallback, so only rows that changed are updated. ItemHolder shows a model's icon and
 * translated text. Clicks go to the listener set through setOnFavoritesItemClickedListener, which
 * must be set before rows are bound, because onBindViewHolder attaches it then.
 */
package com.landavik.menu.favorite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.network.FavoriteAddress;
import com.landavik.util.Translate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class FavoritesListAdapter extends RecyclerView.Adapter<FavoritesListAdapter.ItemHolder> {

	private final LayoutInflater inflater;
	/**
	 * update replaces this reference rather than editing it, so the adapter holds the caller's own
	 * list object from then on.
	 */
	List<FavoriteItemModel> models = new ArrayList<>();
	private final RecyclerView listView;
	private final com.landavik.util.Translate translate;
	private OnFavoritesItemClickedListener onFavoritesItemClickedListener;

	public FavoritesListAdapter(LayoutInflater inflater, RecyclerView listView, com.landavik.util.Translate translate) {
		super();
		this.inflater = inflater;
		this.listView = listView;
		this.translate = translate;
	}

	@Override
	public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(com.landavik.R.layout.favorites_item, parent, false);
		return new ItemHolder(view, translate);
	}

	@Override
	public void onBindViewHolder(ItemHolder holder, int position) {
		final FavoriteItemModel model = models.get(position);
		holder.bind(model);
		if (onFavoritesItemClickedListener != null) {
			// The lambda captures this position's model, so a click reports the item that the row
			// currently shows.
			holder.setOnClickListener(view -> onFavoritesItemClickedListener.onFavoritesItemClicked(model));
		}
	}

	@Override
	public int getItemCount() {
		return models.size();
	}

	void update(List<FavoriteItemModel> models) {
		// Sorts the caller's list in place, so the caller sees the new order as well.
		sortModels(models);
		// With nothing shown yet there is nothing to animate, so a full refresh is enough.
		if (this.models.isEmpty()) {
			this.models = models;
			notifyDataSetChanged();
		} else {
			// The diff is computed while this.models still holds the old list, because
			// DiffCallback needs both lists.
			DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(this.models, models));
			// Example: before [HOME, fav, fav] gives numNonFavoriteBefore 1; after [HOME, WORK,
			// fav] gives numNonFavoriteAfter 2, so the list scrolls to position 0.
			int numNonFavoriteAfter = 0, numNonFavoriteBefore = 0;
			for (FavoriteItemModel model : models) {
				if (model.scope != FavoriteAddress.Scope.FAVORITE) {
					numNonFavoriteAfter++;
				}
			}
			for (FavoriteItemModel model : this.models) {
				if (model.scope != FavoriteAddress.Scope.FAVORITE) {
					numNonFavoriteBefore++;
				}
			}
			// The new list must be in place before dispatch, because the notify calls make the
			// RecyclerView read getItemCount and rebind from models.
			this.models = models;
			result.dispatchUpdatesTo(this);

			// Non-favorite scopes sort first, so show the top when one was added
			if (numNonFavoriteAfter > numNonFavoriteBefore) {
				listView.scrollToPosition(0);
			}
		}
	}

	public void setOnFavoritesItemClickedListener(OnFavoritesItemClickedListener onFavoritesItemClickedListener) {
		this.onFavoritesItemClickedListener = onFavoritesItemClickedListener;
	}

	public interface OnFavoritesItemClickedListener {
		void onFavoritesItemClicked(FavoriteItemModel model);
	}

	static void sortModels(List<FavoriteItemModel> models) {
		// Sorts by each Scope's declaration order. For example, ordinals 0 and 2 give 0 - 2 = -2,
		// so the lower ordinal comes first. Collections.sort is stable, so items with equal scope
		// keep their incoming order.
		Collections.sort(models, (first, second) -> first.scope.ordinal() - second.scope.ordinal());
	}

	static class ItemHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.favorites_item_icon) ImageView icon;
		@BindView(R.id.favorites_item_title) TextView title;
		@BindView(R.id.favorites_item_description) TextView description;
		@BindView(R.id.favorite_updating_loader) ProgressBar loaderView;

		Translate translate;
		FavoriteItemModel model;

		public ItemHolder(View view, Translate translate) {
			super(view);
			this.translate = translate;
			ButterKnife.bind(this, view);
		}

		/**
		 * Each bind hides the loader, so a row rebound after a diff shows no progress state.
		 */
		void bind(FavoriteItemModel model) {
			this.model = model;
			icon.setImageResource(model.imageResource);
			title.setText(model.title.toString(translate));
			description.setText(model.description.toString(translate));
			loaderView.setVisibility(View.GONE);
		}

		public void setOnClickListener(View.OnClickListener onClickListener) {
			itemView.setOnClickListener(onClickListener);
		}
	}

	/**
	 * Rows match when their ids are equal and count as unchanged when the FavoriteItemModel
	 * objects are equal. A favorite that keeps its id but changes scope is therefore moved and
	 * rebound, not removed and re-added.
	 */
	static class DiffCallback extends DiffUtil.Callback {
		@Nonnull private final List<FavoriteItemModel> oldModels;
		@Nonnull private final List<FavoriteItemModel> newModels;

		DiffCallback(@Nonnull List<FavoriteItemModel> oldModels, @Nonnull List<FavoriteItemModel> newModels) {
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
		public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
			// Assumes every model has a non-null id; a null id on the old side would throw.
			return oldModels.get(oldItemPosition).id.equals(newModels.get(newItemPosition).id);
		}

		@Override
		public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
			return oldModels.get(oldItemPosition).equals(newModels.get(newItemPosition));
		}
	}
}
