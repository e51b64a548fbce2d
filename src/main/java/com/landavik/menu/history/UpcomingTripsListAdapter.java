/*
 * Lists upcoming trips as expandable rows, each backed by a mutable UpcomingTripsViewModel whose
 * isExpanded flag a row click toggles. Expanding a row asks the listener for a fresh trip status
 * and collapses another expanded row. An expanded row shows the status text, an optional cancel
 * button and a map of the route that is loaded asynchronously through onMapReady. Status results
 * come back through onTripStatusUpdated, which patches the matching model and refreshes its row
 * with a payload; it removes the row once the trip is completed and tells the listener when the
 * list becomes empty. The listener must be set before rows are clicked or updates arrive, because
 * it is used without null checks.
 */
package com.landavik.menu.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripRoute;
import com.landavik.location.Coordinate;
import com.landavik.map.ListMapViewHolder;
import com.landavik.util.MapsUtil;
import com.landavik.util.Translate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.ArrayList;
import java.util.List;

public class UpcomingTripsListAdapter extends RecyclerView.Adapter<UpcomingTripsListAdapter.UpComingTripsViewHolder> {

    /**
     * Payload marker passed to notifyItemChanged; the payload bind compares it by identity, so the
     * same constant must be used on both sides.
     */
    private static final String TRIP_STATUS_UPDATED = "TRIP_STATUS_UPDATED";
    /**
     * Owned by the adapter: update copies the given items into this list, while the model objects
     * themselves are shared with the caller and mutated here.
     */
    private List<UpcomingTripsViewModel> dataSource = new ArrayList<>();
    private OnUpcomingTripsItemClickedListener onUpcomingTripsItemClickedListener;
    private final Translate translate;

    public UpcomingTripsListAdapter(Translate translate) {
        this.translate = translate;
    }

    @Override
    public UpComingTripsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upcoming_trip_list_item, parent, false);
        return new UpComingTripsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UpComingTripsViewHolder holder, int position) {
        final UpcomingTripsViewModel model = dataSource.get(position);
        holder.bind(model);
        // The lambda captures the model bound at this position, so a click toggles that model's
        // own expansion flag.
        holder.setOnClickListener(v -> {
            model.isExpanded = !model.isExpanded;
            if (model.isExpanded) {
                onUpcomingTripsItemClickedListener.fetchUpdatedTripStatus(model.getBookingId());
                // Only the first other expanded item is collapsed, which is enough while at most
                // one row is expanded at a time.
                for (UpcomingTripsViewModel item : dataSource) {
                    if (item.isExpanded && item.getBookingId() != model.getBookingId()) {
                        item.isExpanded = false;
                        break;
                    }
                }
            }
            // A full refresh rebinds every row, so both the toggled row and the collapsed row
            // redraw.
            notifyDataSetChanged();
        });
    }

    @Override
    public void onBindViewHolder(UpComingTripsViewHolder holder, int position, List<Object> payloads) {
        // The base method delegates to the two-argument bind, so the row is fully rebound; a
        // TRIP_STATUS_UPDATED payload then also refreshes the status text and the cancel button.
        super.onBindViewHolder(holder, position, payloads);

        if (!payloads.isEmpty()) {
            final Object payload = payloads.get(0);
            if (payload == TRIP_STATUS_UPDATED) {
                holder.bindTripStatus();
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    /**
     * Replaces all rows; each row's expansion state comes from the incoming model's isExpanded
     * flag.
     */
    public void update(List<UpcomingTripsViewModel> newItems) {
        dataSource.clear();
        dataSource.addAll(newItems);
        notifyDataSetChanged();
    }

    void setOnHistoryItemClickedListener(OnUpcomingTripsItemClickedListener onUpcomingTripsItemClickedListener) {
        this.onUpcomingTripsItemClickedListener = onUpcomingTripsItemClickedListener;
    }

    void onTripStatusUpdated(Booking booking) {
        // i is declared outside the loop: it ends at the matching index on a break, or equals the
        // list size when no item matched.
        int i = 0;
        for (; i < dataSource.size(); i++) {
            final UpcomingTripsViewModel item = dataSource.get(i);
            // A match needs the same booking and a different status; an unchanged status falls
            // through, leaving i at the list size, so nothing is removed.
            if (item.getBookingId().isSame(booking.id()) && item.getTripStatus() != booking.status()) {
                item.setUpdatedTripStatus(booking.status());
                item.setCancel(booking.canCancel());

                notifyItemChanged(i, TRIP_STATUS_UPDATED);
                break;
            }
        }

        // Only remove when the updated trip was found in the list
        if (i < dataSource.size() && booking.status().isCompleted()) {
            // For example, with three items and a completed match at index 1, the row is first
            // refreshed and then removed, leaving two; the empty callback fires only when the last
            // item goes.
            dataSource.remove(i);
            notifyItemRemoved(i);
            if (dataSource.size() == 0) {
                onUpcomingTripsItemClickedListener.onUpdatedTripsListIsEmpty();
            }
        }
    }

    @Override
    public void onViewRecycled(UpComingTripsViewHolder holder) {
        // Clearing the map and setting MAP_TYPE_NONE stops a reused row from showing the previous
        // trip's markers and route; initMap sets the type back to normal.
        if (holder != null && holder.map != null) {
            holder.map.clear();
            holder.map.setMapType(GoogleMap.MAP_TYPE_NONE);
        }
        super.onViewRecycled(holder);
    }

    /**
     * Row holder that also receives the asynchronous map; bind must set upcomingTripModel before
     * onMapReady runs, because initMap reads it.
     */
    class UpComingTripsViewHolder extends RecyclerView.ViewHolder implements OnMapReadyCallback {
        @BindView(R.id.labelTitle)
        TextView title;
        @BindView(R.id.labelDescription)
        TextView description;
        @BindView(R.id.iconArrow)
        ImageView iconArrow;
        @BindView(R.id.mapsFrame)
        MapView mapView;
        @BindView(R.id.trip_status)
        TextView tripStatus;
        @BindView(R.id.cancel_trip_text)
        TextView cancelTripButton;
        @BindView(R.id.show_trip_text)
        TextView showTripButton;

        Context context;
        private ViewGroup expandableViewGroup;
        UpcomingTripsViewModel upcomingTripModel;
        GoogleMap map;

        UpComingTripsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setTag(this);

            this.context = v.getContext();
            expandableViewGroup = v.findViewById(R.id.expandableViewGroup);
        }

        void bind(UpcomingTripsViewModel upcomingTripModel) {
            this.upcomingTripModel = upcomingTripModel;

            title.setText(upcomingTripModel.getTitle());
            description.setText(upcomingTripModel.getDescription());

            // Expanded rows show the detail group and request the map on every bind; the arrow is
            // rotated to 270 degrees when expanded and 90 when collapsed.
            if (upcomingTripModel.isExpanded) {
                expandableViewGroup.setVisibility(View.VISIBLE);
                tripStatus.setText(getTripDetailStatus());
                cancelTripButton.setVisibility(upcomingTripModel.isCancelable() ? View.VISIBLE : View.GONE);
                mapView.onCreate(null);
                mapView.getMapAsync(this);
                iconArrow.setRotation(270);
            } else {
                expandableViewGroup.setVisibility(View.GONE);
                cancelTripButton.setVisibility(View.GONE);
                iconArrow.setRotation(90);
            }

            cancelTripButton.setOnClickListener(view -> onUpcomingTripsItemClickedListener.onCancelUpcomingTripClicked(upcomingTripModel.getBookingId()));
            showTripButton.setOnClickListener(view -> onUpcomingTripsItemClickedListener.onUpcomingTripSelected(upcomingTripModel.getBookingId()));
        }

        void setOnClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
            // The row is disabled when the listener is null, so touches on it do not fire a click.
            itemView.setEnabled(listener != null);
        }

        @Override
        public void onMapReady(GoogleMap googleMap) {
            // The maps library is initialized before the map is used; the map is then kept for
            // initMap and for clearing in onViewRecycled.
            MapsInitializer.initialize(context);
            map = googleMap;
            initMap();
        }

        private void initMap() {
            if (map == null) {
                return;
            }
            // Map clicks are consumed and ignored
            map.setOnMapClickListener(latLng -> {
            });

            // coordinates gathers every point the camera must fit: the from, to and via markers
            // plus all route points, while only the route points are drawn as the line.
            List<Coordinate> coordinates = new ArrayList<>();
            ListMapViewHolder holder = new ListMapViewHolder(context, map);

            TripRoute route = upcomingTripModel.getRoute();

            if (route.hasFrom()) {
                holder.setLocationMarker(BookingLocation.Type.FROM, upcomingTripModel.getRoute().getFrom().getCoordinate());
                coordinates.add(route.getFrom().getCoordinate());
            }
            if (route.hasTo()) {
                holder.setLocationMarker(BookingLocation.Type.TO, route.getTo().getCoordinate());
                coordinates.add(route.getTo().getCoordinate());
            }
            if (route.hasVia()) {
                holder.setLocationMarker(BookingLocation.Type.VIA, route.getVia().getCoordinate());
                coordinates.add(route.getVia().getCoordinate());
            }

            // Route points are converted from the model's CoordinateModel list to LatLng and then
            // to Coordinate.
            List<Coordinate> coordinates1 = MapsUtil.toCoordinates(MapsUtil.latLngs(upcomingTripModel.getCoordinates()));
            coordinates.addAll(coordinates1);
            holder.showTripRoute(coordinates1);
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            holder.zoomCameraToCoordinates(coordinates);
        }

        /**
         * Partial refresh used by the payload bind; it leaves the title, the map and the expansion
         * state untouched.
         */
        void bindTripStatus() {
            tripStatus.setText(getTripDetailStatus());
            cancelTripButton.setVisibility(upcomingTripModel.isCancelable() ? View.VISIBLE : View.GONE);
        }

        private String getTripDetailStatus() {
            String tripStatus;
            // Idle, SearchingForCar and Pending all read as booked; any status not listed yields
            // an empty string, which blanks the text view.
            switch (upcomingTripModel.getTripStatus()) {
                case Idle:
                case SearchingForCar:
                case Pending:
                    tripStatus = translate.fromId(R.string.menu_trip_status_booked);
                    break;
                case Underway:
                    tripStatus = translate.fromId(R.string.menu_trip_status_underway);
                    break;
                case WithCustomer:
                    tripStatus = translate.fromId(R.string.menu_trip_status_with_customer);
                    break;
                case External:
                    tripStatus = translate.fromId(R.string.booking_short_status_external);
                    break;
                default:
                    tripStatus = "";
                    break;
            }

            return tripStatus;
        }
    }

    /**
     * Host callbacks; onUpdatedTripsListIsEmpty is called only from onTripStatusUpdated, after the
     * last row is removed.
     */
    public interface OnUpcomingTripsItemClickedListener {
        void onUpcomingTripSelected(TripId tripId);

        void onCancelUpcomingTripClicked(TripId bookingId);

        void fetchUpdatedTripStatus(TripId bookingId);

        void onUpdatedTripsListIsEmpty();
    }
}
