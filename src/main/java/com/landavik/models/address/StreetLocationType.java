/*
 * Maps an address type string to a StreetLocationType, ignoring case, with a cached values array
 * for lookups.
 */
package com.landavik.models.address;

public enum StreetLocationType {
    UNKNOWN("Unknown"),
    ROAD("road"),
    INSTITUTION("institution"),
    GPS("gps"),
    AREA("area"),
    PLACE("place");

    private static final StreetLocationType[] values = values();
    private final String enumName;

    private StreetLocationType(String enumName) {
        this.enumName = enumName;
    }

    /**
     * For example "ROAD" or "road" gives ROAD, while null or an unlisted string like "street"
     * gives UNKNOWN.
     */
    public static StreetLocationType from(String enumName) {
        for (StreetLocationType streetLocationType : values) {
            if (streetLocationType.enumName.equalsIgnoreCase(enumName)) {
                return streetLocationType;
            }
        }

        return UNKNOWN;
    }
}
