/*
 * Renders one active trip row with an address line and a date or status line, and reports taps by
 * trip id. The click listener is installed once in the constructor and reads the tripId field at
 * tap time, so each bind only has to update that field. When the trip has a booking, the second
 * line shows that booking's status title in an accent colour. Otherwise it shows a relative pickup
 * time in a faded colour.
 */
package com.landavik.content.booking.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.booking.BookingTripDetailsStatus;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;
import com.landavik.content.base.translate.AndroidTranslate;
import com.landavik.content.booking.TripViewModel;
import com.landavik.resource.StringKey;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.DateUtil;
import com.landavik.util.Translate;

import org.joda.time.DateTime;

class ActiveTripViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.to)
    TextView to;
    @BindView(R.id.date)
    TextView date;

    private final Translate translate;
    private final TripClickListener listener;
    /**
     * Initialised with TripId.empty(), so the field already holds a value before the first bind;
     * the listener reads it only at tap time.
     */
    private TripId tripId = TripId.empty();

    public ActiveTripViewHolder(final View itemView, final TripClickListener listener) {
        super(itemView);
        translate = new AndroidTranslate(itemView.getContext());
        this.listener = listener;
        itemView.setOnClickListener(v -> this.listener.onClick(tripId));
        ButterKnife.bind(this, itemView);
    }

    public void bind(final TripViewModel viewModel) {
        // The chosen format string takes the address as its argument, so the same address reads as
        // a destination or as a departure depending on isToAddress.
        final int formatId = viewModel.isToAddress() ? R.string.booking_select_active_trip_dialog_destination : R.string.history_row_departure_format;

        to.setText(to.getResources().getString(formatId, viewModel.address()));

        final DateTime time = viewModel.pickupTime();

        // A non-null booking takes precedence over the pickup time; the time read above is
        // formatted only in the else branch.
        if (viewModel.booking() != null) {
            date.setText(getStatusButton(viewModel.booking()));
            date.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.tangerine));
        } else {
            final StringKey dateTimeString = DateUtil.formatDefaultRelativeDateTime(LandavikDateTimeFormatter.Formatter.ExtendedDate, time);
            date.setText(date.getResources().getString(R.string.booking_select_active_trip_dialog_departure, dateTimeString.toString(translate)));
            date.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.cab_text_faded));
        }

        // Stored last, so the constructor's listener reports the trip this recycled row now shows.
        this.tripId = viewModel.tripId();
    }

    /**
     * Builds a trip-details status for the booking with the row's translator and returns its title
     * text.
     */
    private String getStatusButton(final Booking booking) {
        final BookingTripDetailsStatus bookingTripDetailsStatus =
                BookingTripDetailsStatus.builder(translate).create(booking);
        return bookingTripDetailsStatus.getTitle();
    }

    interface TripClickListener {
        void onClick(TripId tripId);
    }
}
