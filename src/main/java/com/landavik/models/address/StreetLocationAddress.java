/*
 * Adapts an API Address into a StreetLocation; create derives every field up front and hands them
 * to AutoValue_StreetLocationAddress, while street name and airport flag are read from the wrapped
 * address on each call.
 */
package com.landavik.models.address;

import com.landavik.api.entity.Address;
import com.landavik.location.Coordinate;

import javax.annotation.Nonnull;

public abstract class StreetLocationAddress implements StreetLocation {

    protected static final long serialVersionUID = 1L;

    public static StreetLocationAddress create(@Nonnull Address address) {
        final Double latitude = address.getLatitude();
        final Double longitude = address.getLongitude();
        // Both parts must be present; a missing latitude or longitude gives Coordinate.EMPTY
        // rather than a half-filled point.
        final Coordinate coordinate = latitude != null && longitude != null ? Coordinate.create(latitude, longitude) : Coordinate.EMPTY;

        // A place id wins over the address's own type string, which otherwise maps through
        // StreetLocationType.from.
        final StreetLocationType type = address.getPlaceId() != null ?
                StreetLocationType.PLACE : StreetLocationType.from(address.getType());

        String city = address.getCity() != null ? address.getCity() : "";
        return new AutoValue_StreetLocationAddress(type, address.getFullStreetDescription(), city, coordinate, address);
    }

    @Nonnull
    public abstract Address getAddress();

    @Nonnull
    @Override
    public String getStreetName() {
        return getAddress().getFullStreetDescription();
    }

    @Override
    public boolean isAirport() {
        return StreetLocationSubType.Airport == StreetLocationSubType.from(getAddress().getSubType());
    }

    @Override
    public void accept(StreetLocationVisitor visitor) {
        visitor.visit(this);
    }
}
