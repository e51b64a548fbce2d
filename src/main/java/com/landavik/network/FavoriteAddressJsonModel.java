/*
 * Maps a favorite address to and from its Gson JSON form, field by field. One constructor flattens
 * a FavoriteAddress, another builds a new entry from an Address plus a label and scope, and
 * convert() rebuilds a FavoriteAddress from parsed fields. Enum values travel as lowercase
 * strings, and the scope FAVORITE is spelled "favourite" in the JSON in both directions.
 */
package com.landavik.network;

import com.landavik.api.entity.Address;
import com.landavik.api.entity.AddressType;
import com.landavik.location.Coordinate;
import com.landavik.nullability.Nullability;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import javax.annotation.Nonnull;

/**
 * The json representation of a favorite-address
 */
public class FavoriteAddressJsonModel {
    @SerializedName("Id")
    private String id;
    @SerializedName("AddressId")
    private Integer addressId;
    @SerializedName("Label")
    private String label;
    @SerializedName("PlaceId")
    private String placeId;
    /**
     * A primitive, so a payload without Locked leaves it false.
     */
    @SerializedName("Locked")
    private boolean locked;
    @SerializedName("Scope")
    private String scope;
    @SerializedName("StreetLetter")
    private String streetLetter;
    @SerializedName("StreetName")
    private String streetName;
    @SerializedName("StreetNumber")
    private Integer streetNumber;
    @SerializedName("SubType")
    private String subType;
    @SerializedName("Type")
    private String type;
    @SerializedName("ZipCode")
    private String zipCode;
    @SerializedName("City")
    private String city;
    @SerializedName("CountryCode")
    private String countryCode;
    @SerializedName("Latitude")
    private Double latitude;
    @SerializedName("Longitude")
    private Double longitude;

    FavoriteAddressJsonModel(@Nonnull FavoriteAddress favoriteAddress) {
        this.id = favoriteAddress.id();
        this.addressId = favoriteAddress.addressId();
        this.city = favoriteAddress.city();
        this.countryCode = favoriteAddress.countryCode();
        Coordinate coordinate = favoriteAddress.location();
        // An empty coordinate is written as null latitude and longitude, which convert() turns
        // back into Coordinate.EMPTY.
        if (Coordinate.EMPTY.equals(coordinate)) {
            this.latitude = null;
            this.longitude = null;
        } else {
            this.latitude = coordinate.latitude();
            this.longitude = coordinate.longitude();
        }
        this.label = favoriteAddress.label();
        this.locked = favoriteAddress.locked();
        // FAVORITE becomes "favorite" and then "favourite"; HOME and WORK become "home" and
        // "work".
        this.scope = favoriteAddress.scope().name().toLowerCase(Locale.US).replaceAll("favorite", "favourite");
        this.streetLetter = favoriteAddress.streetLetter();
        this.streetName = favoriteAddress.streetName();
        this.streetNumber = favoriteAddress.streetNumber();
        this.subType = favoriteAddress.subType() != null ? favoriteAddress.subType().name().toLowerCase(Locale.US) : null;
        this.type = favoriteAddress.type().name().toLowerCase(Locale.US);
        this.zipCode = favoriteAddress.zipCode();
    }

    /**
     * Used for an entry not yet saved: id stays null, locked stays false, and type and subtype are
     * copied as the Address's raw strings without being checked against the enums.
     */
    FavoriteAddressJsonModel(@Nonnull Address address, @Nonnull String label, @Nonnull FavoriteAddress.Scope scope) {
        this.addressId = address.getId();
        this.city = address.getCity();
        this.countryCode = address.getCountryCode();
        this.latitude = address.getLatitude();
        this.label = label;
        this.longitude = address.getLongitude();
        this.scope = scope.name().toLowerCase(Locale.US).replaceAll("favorite", "favourite");
        this.streetLetter = address.getStreetLetter();
        this.streetName = address.getStreetName();
        this.streetNumber = address.getStreetNumber();
        this.subType = address.getSubType();
        this.type = address.getType();
        this.zipCode = address.getZipCode();
        this.placeId = address.getPlaceId();
    }

    private static FavoriteAddress.AddressType fromTypeString(@Nonnull String type) {
        switch (type.toLowerCase(Locale.ENGLISH)) {
            case "road":
                return FavoriteAddress.AddressType.ROAD;
            case "institution":
                return FavoriteAddress.AddressType.INSTITUTION;
            case "gps":
                return FavoriteAddress.AddressType.GPS;
            case "area":
                return FavoriteAddress.AddressType.AREA;
            case "place":
                return FavoriteAddress.AddressType.PLACE;
            case "unknown":
                return FavoriteAddress.AddressType.UNKNOWN;
            default:
                // Unlike AddressType.fromValue, any other string makes convert() fail instead of
                // falling back to UNKNOWN; a null type fails too, at toLowerCase.
                throw new IllegalStateException(String.format(
                        Locale.US, "No %s for string %s", AddressType.class.getSimpleName(), type));
        }
    }

    @Nonnull
    private static FavoriteAddress.AddressSubType fromSubTypeString(@Nonnull String subType) {
        switch (subType.toLowerCase(Locale.ENGLISH)) {
            case "airport":
                return FavoriteAddress.AddressSubType.AIRPORT;
            default:
                throw new IllegalStateException(String.format(
                        Locale.US, "No %s for string %s", FavoriteAddress.AddressSubType.class.getSimpleName(), subType));
        }
    }

    /**
     * Fields left null by the payload are defaulted before reaching the builder, because its
     * setters reject null for non-null properties. Id, addressId, scope and type get no default,
     * so a payload missing any of them fails here.
     */
    @Nonnull
    FavoriteAddress convert() {
        final Coordinate coordinate;
        // Both parts are needed; a payload with only one of them yields Coordinate.EMPTY.
        if (latitude != null && longitude != null) {
            coordinate = Coordinate.create(latitude, longitude);
        } else {
            coordinate = Coordinate.EMPTY;
        }
        // Street letter is defaulted to "" rather than null, which toAddress handles the same way
        // since it only appends the string. Subtype is null when absent or empty, and otherwise
        // must be "airport".
        return FavoriteAddress.builder()
                .setId(id)
                .setAddressId(addressId)
                .setCity(Nullability.valueOrDefault(city, ""))
                .setCountryCode(Nullability.valueOrDefault(countryCode, ""))
                .setLocation(coordinate)
                .setLabel(Nullability.valueOrDefault(label, ""))
                .setLocked(locked)
                .setScope(fromScopeString(scope))
                .setStreetLetter(Nullability.valueOrDefault(streetLetter, ""))
                .setStreetName(Nullability.valueOrDefault(streetName, ""))
                .setStreetNumber(streetNumber)
                .setSubType(subType != null && !subType.isEmpty() ? fromSubTypeString(subType) : null)
                .setType(fromTypeString(type))
                .setZipCode(Nullability.valueOrDefault(zipCode, ""))
                .setPlaceId(placeId)
                .build();
    }

    /**
     * Any string other than home or work, including "favorite", yields FAVORITE; a null scope
     * throws at toLowerCase.
     */
    @Nonnull
    private static FavoriteAddress.Scope fromScopeString(@Nonnull String scope) {
        switch (scope.toLowerCase(Locale.ENGLISH)) {
            case "home":
                return FavoriteAddress.Scope.HOME;
            case "work":
                return FavoriteAddress.Scope.WORK;
            case "favourite":
                return FavoriteAddress.Scope.FAVORITE;
            default:
                return FavoriteAddress.Scope.FAVORITE;
        }
    }
}
