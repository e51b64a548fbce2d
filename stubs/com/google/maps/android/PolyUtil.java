/*
 * Stand-in for android-maps-utils' PolyUtil, because that library is built on the Google Maps
 * library, which draws through the Google Play services app that this device does not have.
 */
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class PolyUtil {

    private PolyUtil() {
    }

    /**
     * Whether the point lies inside the polygon (closed or not). The edges are taken as rhumb
     * lines, straight on a Mercator map, which is what geodesic false asks for; the code only asks
     * for that.
     */
    public static boolean containsLocation(LatLng point, List<LatLng> polygon, boolean geodesic) {
        // Counts the edges crossed by a ray going east from the point, with longitudes taken
        // relative to the point's.
        double y = mercatorY(point.latitude);
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            LatLng a = polygon.get(i);
            LatLng b = polygon.get(j);
            double ya = mercatorY(a.latitude);
            double yb = mercatorY(b.latitude);
            if ((ya > y) != (yb > y)) {
                double xa = new LatLng(0, a.longitude - point.longitude).longitude;
                double xb = new LatLng(0, b.longitude - point.longitude).longitude;
                if (xa + (y - ya) / (yb - ya) * (xb - xa) > 0) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }

    private static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }
}
