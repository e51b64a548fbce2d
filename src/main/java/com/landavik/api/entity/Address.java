/*
 * Holds an address parsed by Gson from the backend's capitalised JSON names, or built in code
 * through the two constructors. The street number and letter are stored apart but go in and out as
 * one string: setStreetNumberAndLetter splits it, getStreetNumberAndLetter joins it, and the copy
 * constructor and description methods go through these. The type and subType strings are compared
 * case-insensitively to classify the address, and equals and hashCode cover all fourteen fields.
 */
package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

/**
 * An address as the backend returns it from search, reverse geocoding and trip calculation.
 */
public class Address implements Serializable {

    /**
     * Pins the serialization version instead of letting the JVM compute one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("Id")
    private Integer id;
    @SerializedName("ZipCode")
    private String zipCode;
    @SerializedName("StreetName")
    private String streetName;
    @SerializedName("StreetNumber")
    private Integer streetNumber;
    @SerializedName("StreetLetter")
    private String streetLetter;
    @SerializedName("City")
    private String city;
    @SerializedName("Type")
    private String type;
    @SerializedName("SubType")
    private String subType;
    @SerializedName("Latitude")
    private Double latitude;
    @SerializedName("Longitude")
    private Double longitude;
    @SerializedName("FlightNumber")
    private String flightNumber;
    @SerializedName("HasStreetNumbers")
    private Boolean hasStreetNumbers;
    @SerializedName("CountryCode")
    private String countryCode;
    @SerializedName("PlaceId")
    private String placeId;

    /**
     * Gson can use this no-argument constructor and then fill the fields by reflection.
     */
    public Address() {
    }

    public Address(Address other) {
        // Copies through the joined street string, so number 12 with letter "B" becomes "12B" and
        // is split back to 12 and "B"; placeId is passed before countryCode to match the parameter
        // order.
        this(other.id, other.zipCode, other.streetName, other.getStreetNumberAndLetter(), other.city, other.type,
                other.subType, other.latitude, other.longitude, other.flightNumber, other.hasStreetNumbers,
                other.placeId, other.countryCode);
    }

    /**
     * streetNumberAndLetter is the number and letter joined, e.g. "12B", "12", "B"; null or "" for
     * neither.
     */
    public Address(Integer id, String zipCode, String streetName, String streetNumberAndLetter, String city,
                   String type, String subType, Double latitude, Double longitude, String flightNumber,
                   Boolean hasStreetNumbers, String placeId, String countryCode) {
        this.id = id;
        this.zipCode = zipCode;
        this.streetName = streetName;
        // Goes through the parser instead of storing the string, so streetNumber and streetLetter
        // are always derived from it.
        setStreetNumberAndLetter(streetNumberAndLetter);
        this.city = city;
        this.type = type;
        this.subType = subType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.flightNumber = flightNumber;
        this.hasStreetNumbers = hasStreetNumbers;
        this.placeId = placeId;
        this.countryCode = countryCode;
    }

    public Integer getId() {
        return id;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getStreetName() {
        return streetName;
    }

    public Integer getStreetNumber() {
        return streetNumber;
    }

    public String getStreetLetter() {
        return streetLetter;
    }

    /**
     * Null when there is neither a number nor a letter.
     */
    public String getStreetNumberAndLetter() {
        // Either part may be missing: number 12 alone gives "12", letter "B" alone gives "B".
        if (streetNumber == null && streetLetter == null) {
            return null;
        }
        return (streetNumber != null ? streetNumber.toString() : "") + (streetLetter != null ? streetLetter : "");
    }

    /**
     * The leading digits become the number and the rest the letter, so "12B" gives 12 and "B".
     */
    public void setStreetNumberAndLetter(String streetNumberAndLetter) {
        // Null counts as empty and gives null for both parts; outer spaces are trimmed, inner ones
        // kept, so "12 B" gives 12 and " B".
        String value = streetNumberAndLetter != null ? streetNumberAndLetter.trim() : "";
        int digits = 0;
        while (digits < value.length() && Character.isDigit(value.charAt(digits))) {
            digits++;
        }
        // A digit run too large for int, such as "99999999999", makes Integer.valueOf throw
        // NumberFormatException.
        streetNumber = digits > 0 ? Integer.valueOf(value.substring(0, digits)) : null;
        // Everything after the leading digits becomes the letter, so "B12" gives no number and the
        // letter "B12".
        streetLetter = digits < value.length() ? value.substring(digits) : null;
    }

    public String getCity() {
        return city;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public Boolean hasStreetNumbers() {
        return hasStreetNumbers;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPlaceId() {
        return placeId;
    }

    /**
     * Street name and number, e.g. "Main St 12B"; never null.
     */
    public String getFullStreetDescription() {
        String street = streetName != null ? streetName : "";
        String numberAndLetter = getStreetNumberAndLetter();
        // Without number or letter there is no trailing space, e.g. "Main St"; with a number but
        // no street name the result is " 12".
        return numberAndLetter != null ? street + " " + numberAndLetter : street;
    }

    /**
     * Gives the formats FavoriteAddress and BookingLocation describe themselves in: "Main St 12,
     * Town" with both flags, "Main St, Town" without the number, "Main St 12" without the city.
     */
    public String getDescription(boolean includeStreetNumber, boolean includeCity) {
        // With includeStreetNumber false only the bare street name is used, never the number or
        // letter.
        String description = includeStreetNumber ? getFullStreetDescription() : (streetName != null ? streetName : "");
        // A null city still adds the comma, giving e.g. "Main St 12, ".
        return includeCity ? description + ", " + (city != null ? city : "") : description;
    }

    public String getDescription() {
        return getDescription(true, true);
    }

    /**
     * A road that has street numbers but none chosen yet.
     */
    public boolean needsAStreetNumber() {
        // A null hasStreetNumbers counts as false, so an address without that flag never needs a
        // number.
        return "road".equalsIgnoreCase(type) && Boolean.TRUE.equals(hasStreetNumbers) && streetNumber == null;
    }

    public AddressType getAddressType() {
        // The subtype is checked first, so an airport is AIRPORT whatever its type.
        if ("airport".equalsIgnoreCase(subType)) {
            return AddressType.AIRPORT;
        }
        // Lower-casing with Locale.US keeps the match the same in locales with other case rules; a
        // null type falls through to UNKNOWN.
        switch (type != null ? type.toLowerCase(Locale.US) : "") {
            case "road":
                return AddressType.ROAD;
            case "institution":
                return AddressType.INSTITUTION;
            case "gps":
                return AddressType.GPS;
            case "area":
                return AddressType.AREA;
            case "place":
                return AddressType.PLACE;
            default:
                return AddressType.UNKNOWN;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Address)) {
            return false;
        }
        Address that = (Address) o;
        // Every field takes part, so two addresses that differ only in id, for example, are not
        // equal.
        return Objects.equals(id, that.id) && Objects.equals(zipCode, that.zipCode)
                && Objects.equals(streetName, that.streetName) && Objects.equals(streetNumber, that.streetNumber)
                && Objects.equals(streetLetter, that.streetLetter) && Objects.equals(city, that.city)
                && Objects.equals(type, that.type) && Objects.equals(subType, that.subType)
                && Objects.equals(latitude, that.latitude) && Objects.equals(longitude, that.longitude)
                && Objects.equals(flightNumber, that.flightNumber) && Objects.equals(hasStreetNumbers, that.hasStreetNumbers)
                && Objects.equals(countryCode, that.countryCode) && Objects.equals(placeId, that.placeId);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, which keeps the two consistent.
        return Objects.hash(id, zipCode, streetName, streetNumber, streetLetter, city, type, subType, latitude,
                longitude, flightNumber, hasStreetNumbers, countryCode, placeId);
    }
}
