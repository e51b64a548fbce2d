/*
 * Holds a point's id, name and coordinate, fixed at construction and readable through getters. It
 * is Serializable, so Java serialization works only if the Coordinate it holds is serializable
 * too.
 */
package com.landavik.models.address;

import com.landavik.location.Coordinate;

import java.io.Serializable;

/**
 * A named point inside an area, such as a terminal of an airport.
 */
public class AreaPointOfInterest implements Serializable {

    /**
     * Keeping this value stable lets instances that were already serialized still be read after
     * compatible changes to the class.
     */
    protected static final long serialVersionUID = 1L;

    private final String id;
    private final String name;
    private final Coordinate coordinate;

    public AreaPointOfInterest(String id, String name, Coordinate coordinate) {
        this.id = id;
        this.name = name;
        this.coordinate = coordinate;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }
}
