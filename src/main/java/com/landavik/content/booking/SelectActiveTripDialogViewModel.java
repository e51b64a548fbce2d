/*
 * Holds a copied list of trips and its size for the active-trip dialog. isDirectlySelectable is
 * true for exactly one trip.
 */
package com.landavik.content.booking;

import com.landavik.booking.trip.TripId;
import com.landavik.util.Preconditions;
import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

@AutoValue
public abstract class SelectActiveTripDialogViewModel {
    public static SelectActiveTripDialogViewModel create(@Nonnull List<TripViewModel> trips) {
        // Copying the list means later changes to the caller's list leave trips() unchanged, and
        // numberOfTrips stays at the size taken here.
        return new AutoValue_SelectActiveTripDialogViewModel(new ArrayList<>(trips), trips.size());
    }

    public abstract List<TripViewModel> trips();

    public abstract int numberOfTrips();

    public boolean isDirectlySelectable() {
        return numberOfTrips() == 1;
    }

    @Nonnull
    TripId getFirstTripId() {
        // Requires a positive count before reading index 0.
        Preconditions.checkState(numberOfTrips() > 0);
        return trips().get(0).tripId();
    }
}
