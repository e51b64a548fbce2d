/*
 * Pairs a vehicle position with an ETA as final fields; the constructor rejects a null position,
 * and equals and hashCode use both values, so two statuses match only on an equal position and the
 * same ETA.
 */
package com.landavik.booking;

import com.landavik.location.Coordinate;

import javax.annotation.Nonnull;

/**
 * Immutable vehicle position and ETA; the position is required.
 */
final class AutoValue_ImmutableTripVehicleStatus extends ImmutableTripVehicleStatus {

  private final Coordinate vehiclePosition;
  private final int vehicleEta;

  AutoValue_ImmutableTripVehicleStatus(
      Coordinate vehiclePosition,
      int vehicleEta) {
    if (vehiclePosition == null) {
      throw new NullPointerException("Null vehiclePosition");
    }
    this.vehiclePosition = vehiclePosition;
    this.vehicleEta = vehicleEta;
  }

  @Nonnull
  @Override
  public Coordinate getVehiclePosition() {
    return vehiclePosition;
  }

  @Override
  public int getVehicleEta() {
    return vehicleEta;
  }

  @Override
  public String toString() {
    return "ImmutableTripVehicleStatus{"
        + "vehiclePosition=" + vehiclePosition + ", "
        + "vehicleEta=" + vehicleEta
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImmutableTripVehicleStatus) {
      ImmutableTripVehicleStatus that = (ImmutableTripVehicleStatus) o;
      return (this.vehiclePosition.equals(that.getVehiclePosition()))
           && (this.vehicleEta == that.getVehicleEta());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.vehiclePosition.hashCode();
    h *= 1000003;
    // The ETA is XORed in as its own int value, so two statuses that differ only in ETA end with
    // different hashes.
    h ^= this.vehicleEta;
    return h;
  }

}
