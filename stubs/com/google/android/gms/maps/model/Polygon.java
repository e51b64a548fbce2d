/*
 * Stand-in for Google Maps' Polygon, because the real map library draws through the Google Play
 * services app, which this device does not have. It holds its options while it is on the map.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polygon {

    private final PolygonOptions options;
    private final List<Polygon> shownOn;

    /**
     * For GoogleMap.addPolygon; remove() takes it out of the map's list.
     */
    public Polygon(PolygonOptions options, List<Polygon> shownOn) {
        this.options = options;
        this.shownOn = shownOn;
    }

    public void remove() {
        shownOn.remove(this);
    }
}
