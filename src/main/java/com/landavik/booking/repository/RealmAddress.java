/*
 * Realm copy of an Address that keeps each field flat, including latitude and longitude as plain
 * doubles. The constructor copies an Address and derives a primary key from its fields. toAddress
 * rebuilds an Address, merging street number and letter into one string.
 */
package com.landavik.booking.repository;

import com.landavik.api.entity.Address;
import com.landavik.location.Coordinate;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmAddress extends RealmObject {
    @PrimaryKey
    String uniqueId;

    Integer id;
    String zipCode;
    String streetName;
    Integer streetNumber;
    String streetLetter;
    String city;
    String type;
    String subType;
    Double latitude;
    Double longitude;
    String flightNumber;
    Boolean _hasStreetNumbers;
    String countryCode;
    String placeId;

    public RealmAddress(Address address) {
        id = address.getId();
        zipCode = address.getZipCode();
        streetName = address.getStreetName();
        streetNumber = address.getStreetNumber();
        streetLetter = address.getStreetLetter();
        city = address.getCity();
        type = address.getType();
        subType = address.getSubType();
        latitude = address.getLatitude();
        longitude = address.getLongitude();
        flightNumber = address.getFlightNumber();
        _hasStreetNumbers = address.hasStreetNumbers();
        countryCode = address.getCountryCode();
        placeId = address.getPlaceId();

        // Concatenation turns null parts into the text "null", e.g. id 5, zipCode "123", all else
        // null gives "5123null…null"; equal field values therefore give the same key.
        uniqueId = String.valueOf(id) + zipCode + streetName + streetNumber + streetLetter
                + city + type + subType + flightNumber + countryCode + placeId;
    }

    /**
     * Street number 12 with letter "B" becomes "12B"; when both are null the street number passed
     * on is an empty string, not null.
     */
    Address toAddress() {
        Coordinate coordinate = Coordinate.create(latitude, longitude);

        StringBuilder streetNumbOutput = new StringBuilder();
        if (streetNumber != null) {
            streetNumbOutput.append(streetNumber);
        }
        if (streetLetter != null) {
            streetNumbOutput.append(streetLetter);
        }
        String streetNumb = streetNumbOutput.toString();

        return new Address(
                id, zipCode, streetName, streetNumb, city, type, subType,
                coordinate.latitude(), coordinate.longitude(), flightNumber, _hasStreetNumbers, placeId, countryCode
        );
    }

    /**
     * Realm needs this no-argument constructor to create managed instances.
     */
    public RealmAddress() {
    }
}
