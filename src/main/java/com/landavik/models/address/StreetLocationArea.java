/*
 * Presents an AreaAddress as a StreetLocation: the first point of interest supplies the title and
 * coordinate, and the area's name serves as both subtitle and street name. The type is always
 * AREA, and the airport flag follows the area's type.
 */
package com.landavik.models.address;

import com.landavik.location.Coordinate;

import javax.annotation.Nonnull;

public class StreetLocationArea implements StreetLocation {

    private static final long serialVersionUID = 1L;

    private final AreaAddress areaAddress;

    public StreetLocationArea(AreaAddress areaAddress) {
        this.areaAddress = areaAddress;
    }

    public AreaAddress getAreaAddress() {
        return areaAddress;
    }

    @Nonnull
    @Override
    public StreetLocationType getType() {
        return StreetLocationType.AREA;
    }

    @Nonnull
    @Override
    public String getTitle() {
        // Requires at least one point of interest; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        return areaAddress.getPointsOfInterest().get(0).getName();
    }

    @Nonnull
    @Override
    public String getSubtitle() {
        return areaAddress.getName();
    }

    @Nonnull
    @Override
    public Coordinate getCoordinate() {
        if (areaAddress.getPointsOfInterest().size() > 0) {
            return areaAddress.getPointsOfInterest().get(0).getCoordinate();
        } else {
            return null;
        }
    }

    @Override
    public boolean isAirport() {
        // True only for AreaAddressType.Airport, which getByName gives for names such as
        // "airport".
        return areaAddress.getType().equals(AreaAddress.AreaAddressType.Airport);
    }

    @Override
    public void accept(StreetLocationVisitor visitor) {
        visitor.visit(this);
    }

    @Nonnull
    @Override
    public String getStreetName() {
        return areaAddress.getName();
    }
}
