/*
 * Maps an address sub-type string to an enum, ignoring case; only Airport is distinguished and any
 * other value falls to Unknown.
 */
package com.landavik.models.address;

public enum StreetLocationSubType {
    Unknown("Unknown"),
    Airport("airport");

    /**
     * Cached once because values() returns a fresh array copy on every call.
     */
    private static final StreetLocationSubType[] values = values();
    private final String enumName;

    private StreetLocationSubType(String enumName) {
        this.enumName = enumName;
    }

    public static StreetLocationSubType from(String enumName) {
        for (StreetLocationSubType streetLocationSubType : values) {
            if (streetLocationSubType.enumName.equalsIgnoreCase(enumName)) {
                return streetLocationSubType;
            }
        }

        return Unknown;
    }
}
