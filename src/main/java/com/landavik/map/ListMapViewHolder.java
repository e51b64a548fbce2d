/*
 * Drives a GoogleMap for a list screen: fits the camera around a set of coordinates, and passes
 * location markers and route drawing to a MapLocationMarkersHandler built on a MarkerFactory for
 * the same map.
 */
package com.landavik.map;

import android.content.Context;

import com.landavik.booking.BookingLocation;
import com.landavik.location.Coordinate;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

import javax.annotation.Nonnull;

public class ListMapViewHolder {

    public static final int DEFAULT_MAP_PADDING = 25;

    private final GoogleMap map;
    private final MapLocationMarkersHandler mapLocationMarkersHandler;
    private final MarkerFactory markerFactory;

    public ListMapViewHolder(Context context, GoogleMap map) {
        this.map = map;
        markerFactory = new MarkerFactory(context, map);
        mapLocationMarkersHandler = new MapLocationMarkersHandler(markerFactory);
    }

    public void zoomCameraToCoordinates(@Nonnull List<Coordinate> coordinates) {
        // LatLngBounds.Builder.build throws when no point was included, so an empty list returns
        // before building.
        if (coordinates.isEmpty()) {
            return;
        }

        // The padding is in pixels, and this bounds overload needs the map view to have been laid
        // out already, otherwise moveCamera throws.
        CameraUpdate bounds = CameraUpdateFactory.newLatLngBounds(getLatLngBounds(coordinates), DEFAULT_MAP_PADDING);
        map.moveCamera(bounds);
    }

    private LatLngBounds getLatLngBounds(List<Coordinate> coordinates) {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (Coordinate coordinate : coordinates) {
            // A single coordinate yields zero-size bounds, so the camera centres on that point.
            boundsBuilder.include(new LatLng(coordinate.latitude(), coordinate.longitude()));
        }
        return boundsBuilder.build();
    }

    public void setLocationMarker(BookingLocation.Type locationType, Coordinate coordinate) {
        // Earlier markers of this type are cleared first, so each call replaces that location's
        // marker instead of adding another.
        mapLocationMarkersHandler.removeMarkersOfType(locationType);
        mapLocationMarkersHandler.setLocationMarker(locationType, coordinate, true);
    }

    public void showTripRoute(List<Coordinate> routeCoordinates) {
        // Old route polylines are cleared first, so repeated calls replace the drawn route instead
        // of stacking routes.
        mapLocationMarkersHandler.clearRoutePolylines();
        mapLocationMarkersHandler.drawTripRoute(routeCoordinates, null);
    }
}
