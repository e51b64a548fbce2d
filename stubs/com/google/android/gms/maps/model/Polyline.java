/*
 * Stand-in for Google Maps' Polyline, because the real map library draws through the Google Play
 * services app, which this device does not have. It holds its options while it is on the map.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {

    private final PolylineOptions options;
    private final List<Polyline> shownOn;

    /**
     * For GoogleMap.addPolyline; remove() takes it out of the map's list.
     */
    public Polyline(PolylineOptions options, List<Polyline> shownOn) {
        this.options = options;
        this.shownOn = shownOn;
    }

    public void remove() {
        shownOn.remove(this);
    }
}
