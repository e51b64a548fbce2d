package com.landavik.api.config;

import com.landavik.location.Coordinate;

/**
 * The service area the map opens on. Any bound may be null when the server sent no box.
 */
public class MapBoundingBox {
    private final Double south;
    private final Double north;
    private final Double west;
    private final Double east;

    public MapBoundingBox(Double south, Double north, Double west, Double east) {
        this.south = south;
        this.north = north;
        this.west = west;
        this.east = east;
    }

    /**
     * A missing bound or an empty box is not valid.
     */
    public boolean isNotValid() {
        // Equal bounds count as empty, so a box with no area is not valid either.
        return south == null || north == null || west == null || east == null || south >= north || west >= east;
    }

    public Coordinate getSouthWestCoordinate() {
        // Use only after isNotValid is false; otherwise a null bound is passed on.
        return Coordinate.create(south, west);
    }

    public Coordinate getNorthEastCoordinate() {
        return Coordinate.create(north, east);
    }
}
