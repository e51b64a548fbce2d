/*
 * Turns addresses into the TripAddress subtype a booking needs, either straight from an Address
 * or, for a BookingLocation, by visiting its StreetLocation. Road addresses keep their street
 * details, area and institution addresses become an id plus pickup data, GPS ones keep coordinates
 * and place ones keep a place id. Area locations reached through a booking become a
 * TripAddressArea instead.
 */
package com.landavik.network;

import com.landavik.api.entity.Address;
import com.landavik.booking.BookingLocation;
import com.landavik.models.address.AreaPointOfInterest;
import com.landavik.models.address.StreetLocation;
import com.landavik.models.address.StreetLocationAddress;
import com.landavik.models.address.StreetLocationArea;
import com.landavik.models.address.StreetLocationType;
import com.landavik.models.address.StreetLocationVisitor;
import com.landavik.network.booking.model.TripAddress;
import com.landavik.network.booking.model.TripAddressArea;
import com.landavik.network.booking.model.TripAddressGps;
import com.landavik.network.booking.model.TripAddressInstitution;
import com.landavik.network.booking.model.TripAddressPlace;
import com.landavik.network.booking.model.TripAddressRoad;

public class TripAddressConverter {

    /**
     * Uses the address's flight number as the pickup data, which only area and institution
     * addresses carry over.
     */
    public static TripAddress from(Address address) {
        return from(address, address.getFlightNumber());
    }

    public static TripAddress from(final Address address, final String pickupData) {
        // A place id overrides the stored type, so an address typed "road" that has a place id is
        // sent as a place.
        StreetLocationType type = address.getPlaceId() != null ? StreetLocationType.PLACE :
                StreetLocationType.from(address.getType());

        switch (type) {
            case UNKNOWN:
                throw new IllegalArgumentException("Cannot handle streetlocation with UNKNOWN type: " + address);
            case ROAD:
                return new TripAddressRoad(
                        address.getId(),
                        address.getCity(),
                        address.getCountryCode(),
                        address.getStreetName(),
                        address.getStreetNumber(),
                        address.getStreetLetter(),
                        address.getZipCode());
            case AREA:
            case INSTITUTION:
                return new TripAddressInstitution(
                        address.getId(),
                        pickupData);
            case GPS:
                return new TripAddressGps(
                        address.getLatitude(),
                        address.getLongitude());
            case PLACE:
                return new TripAddressPlace(
                        address.getPlaceId());
        }
        return null;
    }

    /**
     * A null booking location, or one without a StreetLocation, gives null rather than throwing.
     */
    public static TripAddress from(final BookingLocation location, final String pickupData) {
        if (location == null) {
            return null;
        }
        return new StreetLocationToTripAddressConverter(location.getLocation(), pickupData).convert();
    }

    /**
     * Visitor that stores its result in tripAddress; each instance is built for one location and
     * used once through convert().
     */
    private static class StreetLocationToTripAddressConverter implements StreetLocationVisitor {

        private final StreetLocation streetLocation;
        private TripAddress tripAddress;
        private final String pickId;

        public StreetLocationToTripAddressConverter(StreetLocation streetLocation, String pickId) {
            this.streetLocation = streetLocation;
            this.pickId = pickId;
        }

        /**
         * Relies on accept calling back one of the visit overloads to fill tripAddress; if none
         * runs, null is returned.
         */
        public TripAddress convert() {
            if (streetLocation == null) {
                return null;
            }
            streetLocation.accept(this);
            return tripAddress;
        }

        @Override
        public void visit(StreetLocationArea streetLocation) {
            String areaAddressId = streetLocation.getAreaAddress().getId();
            // Only the first point of interest is used, and it must be an AreaPointOfInterest; an
            // empty list throws IndexOutOfBoundsException.
            String areaPointOfInterestId = ((AreaPointOfInterest) streetLocation.getAreaAddress().getPointsOfInterest().get(0)).getId();

            tripAddress = new TripAddressArea(
                    areaAddressId,
                    areaPointOfInterestId,
                    pickId);
        }

        @Override
        public void visit(StreetLocationAddress streetLocation) {
            Address address = streetLocation.getAddress();

            // Unlike the Address overload above, the type comes from the street location, and a
            // place id does not force PLACE.
            switch (streetLocation.getType()) {
                case UNKNOWN:
                    throw new IllegalArgumentException("Cannot handle streetlocation with UNKNOWN type: " + streetLocation);
                case ROAD:
                    tripAddress = new TripAddressRoad(
                            address.getId(),
                            address.getCity(),
                            address.getCountryCode(),
                            address.getStreetName(),
                            address.getStreetNumber(),
                            address.getStreetLetter(),
                            address.getZipCode());
                    break;
                case AREA:
                case INSTITUTION:
                    tripAddress = new TripAddressInstitution(
                            address.getId(),
                            pickId);
                    break;
                // GPS coordinates come from the street location rather than from the address's
                // latitude and longitude.
                case GPS:
                    tripAddress = new TripAddressGps(
                            streetLocation.getCoordinate().latitude(),
                            streetLocation.getCoordinate().longitude());
                    break;
                case PLACE:
                    tripAddress = new TripAddressPlace(
                            address.getPlaceId());
                    break;
            }
        }
    }

}
