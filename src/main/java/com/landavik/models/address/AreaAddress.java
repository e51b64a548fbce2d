/*
 * Holds a named area, such as an airport, with its points of interest and the coordinates of its
 * border, and is Serializable so it can be passed whole. The area type is kept as an enum but set
 * from a string, so the constructor and setType both go through getByName, which falls back to
 * Other for any name it does not know.
 */
package com.landavik.models.address;

import com.landavik.location.Coordinate;

import java.io.Serializable;
import java.util.List;

public class AreaAddress implements Serializable {

    protected static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private AreaAddressType type;
    private List<AreaPointOfInterest> pointsOfInterest;
    private List<Coordinate> borderCoordinates;

    public AreaAddress(String id, String name, String type, List<AreaPointOfInterest> pointsOfInterest, List<Coordinate> borderCoordinates) {
        this.id = id;
        this.name = name;
        this.type = AreaAddressType.getByName(type);
        // The lists are kept by reference, not copied.
        this.pointsOfInterest = pointsOfInterest;
        this.borderCoordinates = borderCoordinates;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AreaAddressType getType() {
        return type;
    }

    public void setType(String type) {
        this.type = AreaAddressType.getByName(type);
    }

    public List<AreaPointOfInterest> getPointsOfInterest() {
        return pointsOfInterest;
    }

    public void setPointsOfInterest(List<AreaPointOfInterest> pointsOfInterest) {
        this.pointsOfInterest = pointsOfInterest;
    }

    public List<Coordinate> getBorderCoordinates() {
        return borderCoordinates;
    }

    public void setBorderCoordinates(List<Coordinate> borderCoordinates) {
        this.borderCoordinates = borderCoordinates;
    }

    public enum AreaAddressType {
        Other("other"),
        Airport("airport");

        private final String name;

        public static AreaAddressType getByName(String name) {
            for (AreaAddressType type : values()) {
                // Matches the constant's own identifier rather than the stored lower-case name,
                // ignoring case, so "airport" and "AIRPORT" both give Airport; a null name never
                // matches and ends in Other.
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }

            return Other;
        }

        AreaAddressType(String name) {
            this.name = name;
        }
    }
}
