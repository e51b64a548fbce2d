/*
 * Feeds a list of active trips into a RecyclerView and turns row taps into a stream of trip ids.
 * Each holder is created with a callback that pushes the tapped trip's id into one shared
 * BehaviorProcessor. selectedTripObservable exposes that stream with consecutive duplicates
 * removed. setData replaces the whole view model and redraws every row.
 */
package com.landavik.content.booking.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landavik.R;
import com.landavik.booking.trip.TripId;
import com.landavik.content.booking.SelectActiveTripDialogViewModel;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;

import java.util.ArrayList;

import javax.annotation.Nonnull;

class ActiveTripAdapter extends RecyclerView.Adapter<ActiveTripViewHolder> {
    /**
     * Starts as an empty model, so getItemCount reports zero before setData is first called.
     */
    @Nonnull
    private SelectActiveTripDialogViewModel viewModel = SelectActiveTripDialogViewModel.create(new ArrayList<>());
    /**
     * A BehaviorProcessor replays the latest id to new subscribers, so a subscriber attached after
     * a tap still receives that trip.
     */
    @Nonnull
    private final BehaviorProcessor<TripId> clickedTripId = BehaviorProcessor.create();

    public ActiveTripAdapter() {
        setHasStableIds(true);
    }

    public void setData(final SelectActiveTripDialogViewModel viewModel) {
        this.viewModel = viewModel;
        notifyDataSetChanged();
    }

    @Override
    public ActiveTripViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View itemView = layoutInflater.inflate(R.layout.recycler_item_active_trip, parent, false);
        return new ActiveTripViewHolder(itemView, clickedTripId::onNext);
    }

    @Override
    public void onBindViewHolder(final ActiveTripViewHolder holder, final int position) {
        holder.bind(viewModel.trips().get(position));
    }

    public Flowable<TripId> selectedTripObservable() {
        // distinctUntilChanged drops repeated taps on the same trip: tapping A, A, B emits A, then
        // B.
        return clickedTripId.distinctUntilChanged();
    }

    @Override
    public int getItemCount() {
        return viewModel.numberOfTrips();
    }
}
