package com.landavik.api.entity;

/**
 * Kind of an Address; an airport institution is told apart by its "airport" subtype.
 */
public enum AddressType {
    ROAD,
    INSTITUTION,
    GPS,
    AREA,
    PLACE,
    /**
     * Address.getAddressType checks the airport subtype before the type.
     */
    AIRPORT,
    UNKNOWN
}
