/*
 * Immutable value holder for the active-trip selection dialog, with value-based equals, hashCode
 * and toString. The trip list may not be null. numberOfTrips is stored as given rather than
 * derived from the list, so both values take part in equality.
 */
package com.landavik.content.booking;

import java.util.List;

final class AutoValue_SelectActiveTripDialogViewModel extends SelectActiveTripDialogViewModel {

  private final List<TripViewModel> trips;
  private final int numberOfTrips;

  AutoValue_SelectActiveTripDialogViewModel(
      List<TripViewModel> trips,
      int numberOfTrips) {
    if (trips == null) {
      throw new NullPointerException("Null trips");
    }
    this.trips = trips;
    this.numberOfTrips = numberOfTrips;
  }

  @Override
  public List<TripViewModel> trips() {
    return trips;
  }

  @Override
  public int numberOfTrips() {
    return numberOfTrips;
  }

  @Override
  public String toString() {
    return "SelectActiveTripDialogViewModel{"
        + "trips=" + trips + ", "
        + "numberOfTrips=" + numberOfTrips
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SelectActiveTripDialogViewModel is compared through its accessors, not only this
    // concrete class.
    if (o instanceof SelectActiveTripDialogViewModel) {
      SelectActiveTripDialogViewModel that = (SelectActiveTripDialogViewModel) o;
      return (this.trips.equals(that.trips()))
          && (this.numberOfTrips == that.numberOfTrips());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Multiplying by 1000003 before each XOR mixes the fields in sequence, so the hash depends on
    // field order.
    h$ *= 1000003;
    h$ ^= trips.hashCode();
    h$ *= 1000003;
    h$ ^= numberOfTrips;
    return h$;
  }

}
