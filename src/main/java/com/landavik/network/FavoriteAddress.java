/*
 * Holds a saved address as an immutable AutoValue value, created through its builder and tagged
 * with a Scope of home, work or favorite. toAddress turns it into the api Address entity, sending
 * empty strings and an empty coordinate as nulls. fromAddressDetails goes the other way,
 * refreshing the address fields from an Address while keeping this entry's id, label and locked
 * flag. The nested enums map the lowercase type strings used by Address back to constants.
 */
package com.landavik.network;

import com.landavik.api.entity.Address;
import com.landavik.location.Coordinate;
import com.landavik.nullability.Nullability;
import com.landavik.util.StringUtil;
import com.google.auto.value.AutoValue;

import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@AutoValue
public abstract class FavoriteAddress {
    public enum Scope {
        HOME,
        WORK,
        FAVORITE
    }

    public enum AddressType {
        ROAD,
        INSTITUTION,
        GPS,
        AREA,
        PLACE,
        UNKNOWN;

        /**
         * Matches names case-insensitively, so "road" or "Road" give ROAD; a null or unmatched
         * string gives UNKNOWN instead of failing.
         */
        @Nonnull
        public static AddressType fromValue(String value) {
            for (AddressType t : values()) {
                if (t.name().equalsIgnoreCase(value)) {
                    return t;
                }
            }
            return UNKNOWN;
        }
    }

    public enum AddressSubType {
        AIRPORT;

        /**
         * Unlike AddressType there is no fallback constant, so anything other than a
         * case-insensitive "airport" gives null.
         */
        @Nullable
        public static AddressSubType fromValue(String value) {
            for (AddressSubType t : values()) {
                if (t.name().equalsIgnoreCase(value)) {
                    return t;
                }
            }
            return null;
        }
    }

    /**
     * The builder class is generated by AutoValue; its build() fails when a required property was
     * never set.
     */
    public static Builder builder() {
        return new AutoValue_FavoriteAddress.Builder();
    }

    public Address toAddress() {
        Double latitude = null;
        Double longitude = null;
        // An empty location is sent as null latitude and longitude rather than as its stored
        // numbers.
        if (!Coordinate.EMPTY.equals(location())) {
            latitude = location().latitude();
            longitude = location().longitude();
        }
        // Street number and letter are joined without a space, e.g. 12 and "B" give "12B"; with
        // both null the string is empty and is passed on as null below.
        StringBuilder sb = new StringBuilder();
        if (streetNumber() != null) {
            sb.append(streetNumber());
        }
        if (streetLetter() != null) {
            sb.append(streetLetter());
        }
        String streetNumberAndLetter = sb.toString();
        // Empty strings from the non-null properties are passed as null, and enum names are
        // lowercased with Locale.US, e.g. INSTITUTION gives "institution", which
        // AddressType.fromValue reads back.
        return new Address(
                addressId(),
                zipCode().isEmpty() ? null : zipCode(),
                streetName().isEmpty() ? null : streetName(),
                streetNumberAndLetter.isEmpty() ? null : streetNumberAndLetter,
                city().isEmpty() ? null : city(),
                type().name().toLowerCase(Locale.US),
                Nullability.safe(() -> subType().name().toLowerCase(Locale.US)),
                latitude,
                longitude,
                null,
                false,
                placeId(),
                countryCode());
    }

    /**
     * Gets whether this address is complete e.g. coordinate might be empty <br/>
     * after parsing a json address, due it not being there
     */
    public boolean isComplete() {
        return !Coordinate.EMPTY.equals(location());
    }

    /**
     * Only id, label and locked come from this instance; every other field, including type and
     * subtype, is rebuilt from the address, and the scope is the one passed in. Null city, street
     * name and zip code become empty strings because the builder rejects null for those non-null
     * properties.
     */
    public FavoriteAddress fromAddressDetails(Address address, Scope scope) {
        return FavoriteAddress.builder()
                .setId(this.id())
                .setLabel(this.label())
                .setLocked(this.locked())
                .setAddressId(address.getId())
                .setCity(address.getCity() == null ? "" : address.getCity())
                .setCountryCode(address.getCountryCode())
                .setLocation(Coordinate.create(address.getLatitude(), address.getLongitude()))
                .setPlaceId(address.getPlaceId())
                .setStreetName(address.getStreetName() == null ? "" : address.getStreetName())
                .setStreetNumber(address.getStreetNumber())
                .setStreetLetter(address.getStreetLetter())
                .setZipCode(address.getZipCode() == null ? "" : address.getZipCode())
                .setCountryCode(address.getCountryCode())
                .setType(FavoriteAddress.AddressType.fromValue(address.getType()))
                .setSubType(StringUtil.isEmpty(address.getSubType()) ? null : FavoriteAddress.AddressSubType.fromValue(address.getSubType()))
                .setScope(scope)
                .build();
    }

    @Nonnull
    public abstract String id();

    public abstract int addressId();

    @Nonnull
    public abstract Coordinate location();

    @Nonnull
    public abstract String streetName();

    @Nullable
    public abstract Integer streetNumber();

    @Nullable
    public abstract String streetLetter();

    @Nonnull
    public abstract String city();

    @Nonnull
    public abstract String countryCode();

    @Nonnull
    public abstract String zipCode();

    @Nonnull
    public abstract String label();

    @Nullable
    public abstract String placeId();

    @Nonnull
    public abstract AddressType type();

    @Nullable
    public abstract AddressSubType subType();

    public abstract boolean locked();

    @Nonnull
    public abstract Scope scope();

    /**
     * Returns a builder prefilled with this value's properties, for making an altered copy.
     */
    public abstract Builder toBuilder();

    public String getLocalDescription() {
        return String.format("%s, %s", streetName(), streetNumber());
    }

    public String getNationalDescription() {
        return String.format("%s, %s", streetName(), city());
    }

    /**
     * Falls back to street name and city when there is no number, e.g. "Main St, Springfield";
     * otherwise it gives "Main St 12, Springfield".
     */
    public String getFullAddressDescription() {
        if (streetNumber() == null) {
            return getNationalDescription();
        } else {
            return String.format("%s %s, %s", streetName(), streetNumber(), city());
        }
    }

    /**
     * Setters for non-null properties throw on null and build() throws if a required property is
     * missing, so callers must supply every property not marked nullable, including the primitive
     * addressId and locked.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setId(String value);

        public abstract Builder setAddressId(int value);

        public abstract Builder setLocation(@Nonnull Coordinate value);

        public abstract Builder setStreetName(String value);

        public abstract Builder setStreetNumber(@Nullable Integer value);

        public abstract Builder setStreetLetter(String value);

        public abstract Builder setCity(String value);

        public abstract Builder setZipCode(String value);

        public abstract Builder setCountryCode(String value);

        public abstract Builder setLabel(String value);

        public abstract Builder setPlaceId(@Nullable String value);

        public abstract Builder setType(@Nonnull AddressType value);

        public abstract Builder setSubType(@Nullable AddressSubType value);

        public abstract Builder setLocked(boolean value);

        public abstract Builder setScope(Scope value);

        public abstract FavoriteAddress build();
    }
}
