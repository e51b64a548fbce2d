package com.landavik.content.booking;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import javax.annotation.Nonnull;

/**
 * Base {@link RecyclerView.ViewHolder} for the search list; binds nothing by default.
 */
class SearchViewHolder extends RecyclerView.ViewHolder {

    public SearchViewHolder(@Nonnull View itemView) {
        super(itemView);
    }

    /**
     * Empty by default; subclasses that show data override this.
     */
    public void bindAddress(@Nonnull SearchItem searchItem) {

    }
}
