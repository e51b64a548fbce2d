/*
 * Holds a street trip address whose Type is fixed to "road": id, city, country code and street
 * name, plus an optional number, letter and zip code. It defines value equality over those seven
 * fields. As a result, two road addresses built from the same data compare equal and hash alike,
 * for example as map keys or set members.
 */
package com.landavik.network.booking.model;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@SuppressWarnings("unused, WeakerAccess")
public class TripAddressRoad implements TripAddress {

    @SerializedName("Type")
    private final String type;

    @SerializedName("Id")
    private final Integer id;

    @SerializedName("City")
    private final String city;

    @SerializedName("CountryCode")
    private final String countryCode;

    @SerializedName("StreetName")
    private final String streetName;

    @SerializedName("StreetNumber")
    private final Integer streetNumber;

    @SerializedName("StreetLetter")
    private final String streetLetter;

    @SerializedName("ZipCode")
    private final String zipCode;

    public TripAddressRoad(
            Integer id,
            String city,
            String countryCode,
            String streetName,
            @Nullable Integer streetNumber,
            @Nullable String streetLetter,
            @Nullable String zipCode
    ) {
        // The type field is left out of equals and hashCode. It holds the same constant for every
        // instance, so leaving it out changes no result.
        type = "road";

        this.id = id;
        this.city = city;
        this.countryCode = countryCode;
        this.streetName = streetName;
        this.streetNumber = streetNumber;
        this.streetLetter = streetLetter;
        this.zipCode = zipCode;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class comparison, so an instance of a subclass can compare
        // equal to a TripAddressRoad.
        if (!(o instanceof TripAddressRoad)) return false;

        TripAddressRoad that = (TripAddressRoad) o;

        // Each field check treats two nulls as equal and a null against a non-null as unequal. The
        // method returns false at the first field that differs.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (city != null ? !city.equals(that.city) : that.city != null) return false;
        if (countryCode != null ? !countryCode.equals(that.countryCode) : that.countryCode != null)
            return false;
        if (streetName != null ? !streetName.equals(that.streetName) : that.streetName != null)
            return false;
        if (streetNumber != null ? !streetNumber.equals(that.streetNumber) : that.streetNumber != null)
            return false;
        if (streetLetter != null ? !streetLetter.equals(that.streetLetter) : that.streetLetter != null)
            return false;
        return zipCode != null ? zipCode.equals(that.zipCode) : that.zipCode == null;
    }

    @Override
    public int hashCode() {
        // Seeds the hash with "road".hashCode() in place of the type field, then folds in each
        // field by multiplying by 31 and adding, using 0 for null. For example, with all seven
        // fields null the result is "road".hashCode() times 31 to the seventh power, with int
        // overflow wrapping silently.
        int result = "road".hashCode();
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
        result = 31 * result + (streetName != null ? streetName.hashCode() : 0);
        result = 31 * result + (streetNumber != null ? streetNumber.hashCode() : 0);
        result = 31 * result + (streetLetter != null ? streetLetter.hashCode() : 0);
        result = 31 * result + (zipCode != null ? zipCode.hashCode() : 0);
        return result;
    }
}
