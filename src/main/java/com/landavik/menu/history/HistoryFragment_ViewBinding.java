/*
 * Binds the six view fields of a HistoryFragment to views found by id inside the given root view;
 * unbind clears them again. The lookups run in the constructor. A missing id or a wrong view type
 * fails there, with a message that names the field.
 */
package com.landavik.menu.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    target.bookingHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'bookingHistoryRecyclerView'", RecyclerView.class);
    target.upcomingTripsRecyclerView = Utils.findRequiredViewAsType(source, R.id.upcoming_trip_list, "field 'upcomingTripsRecyclerView'", RecyclerView.class);
    target.historyListHeader = Utils.findRequiredViewAsType(source, R.id.history_list_header, "field 'historyListHeader'", TextView.class);
    target.upcomingTripsHeader = Utils.findRequiredViewAsType(source, R.id.upcoming_trips_header, "field 'upcomingTripsHeader'", TextView.class);
    target.noBookingsLayout = Utils.findRequiredView(source, R.id.no_trips_layout, "field 'noBookingsLayout'");
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // A second unbind call throws, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree, and any later use
    // of them fails.
    target.bookingHistoryRecyclerView = null;
    target.upcomingTripsRecyclerView = null;
    target.historyListHeader = null;
    target.upcomingTripsHeader = null;
    target.noBookingsLayout = null;
    target.swipeContainer = null;
  }
}
