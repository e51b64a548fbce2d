/*
 * Declares a getter and setter pair for each stored field of an address. It covers the street
 * parts, zip code, city and country code, map coordinates, place id, flight number, type and
 * subtype, and a street-number flag.
 */
package io.realm;

public interface com_landavik_booking_repository_RealmAddressRealmProxyInterface {
    public Integer realmGet$id();
    public String realmGet$uniqueId();
    public String realmGet$countryCode();
    public String realmGet$city();
    public String realmGet$streetName();
    /**
     * The street number is a nullable Integer, and any letter suffix is kept apart in its own
     * string.
     */
    public Integer realmGet$streetNumber();
    public String realmGet$streetLetter();
    public String realmGet$zipCode();
    /**
     * Latitude and longitude are boxed Double values, so an address can exist without coordinates.
     */
    public Double realmGet$latitude();
    public Double realmGet$longitude();
    public String realmGet$type();
    public String realmGet$subType();
    public String realmGet$placeId();
    public String realmGet$flightNumber();
    /**
     * A boxed Boolean has three states, so null here is distinct from false.
     */
    public Boolean realmGet$_hasStreetNumbers();
    public void realmSet$id(Integer value);
    public void realmSet$uniqueId(String value);
    public void realmSet$countryCode(String value);
    public void realmSet$city(String value);
    public void realmSet$streetName(String value);
    public void realmSet$streetNumber(Integer value);
    public void realmSet$streetLetter(String value);
    public void realmSet$zipCode(String value);
    public void realmSet$latitude(Double value);
    public void realmSet$longitude(Double value);
    public void realmSet$type(String value);
    public void realmSet$subType(String value);
    public void realmSet$placeId(String value);
    public void realmSet$flightNumber(String value);
    public void realmSet$_hasStreetNumbers(Boolean value);
}
