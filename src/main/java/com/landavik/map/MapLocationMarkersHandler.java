/*
 * Keeps booking overlays on a Google map, keyed by BookingLocation.Type: one coordinate marker and
 * one location marker per type, one connector polyline per type, plus trip route polylines and
 * happy-hour polygons. The shapes are created through MarkerFactory and kept in maps, so later
 * calls can show, hide, move, rescale or remove them. drawPolylineToCoordinateMarker hides a
 * coordinate marker and grows a line from an origin to it. It then calls
 * setShowSelectedCoordinateWithAnimation, which swaps in a scaled copy of the marker on each
 * frame. Location markers glide to new positions with one animator per type, which a new move or a
 * removal cancels.
 */
package com.landavik.map;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.collection.ArraySet;

import com.landavik.booking.BookingLocation;
import com.landavik.location.Coordinate;
import com.landavik.util.MapsUtil;
import com.landavik.util.Preconditions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Places markers on the map.
 */
class MapLocationMarkersHandler {
    /**
     * Length of the connector line's growth in drawPolylineToCoordinateMarker.
     */
    private static final long ANIMATION_DURATION_DRAW_POLYLINE_MILLIS = 133;
    /**
     * Length of the scale-in that follows the connector, run by
     * setShowSelectedCoordinateWithAnimation.
     */
    private static final long ANIMATION_DURATION_DRAW_SELECTION_MARKER_MILLIS = 67;

    /**
     * At most one coordinate marker per type. setCoordinateMarker ignores a type that already has
     * one, and the scale animation replaces the entry frame by frame.
     */
    private final Map<BookingLocation.Type, Marker> coordinateMarkers;
    private final Map<BookingLocation.Type, Marker> locationMarkers;
    /**
     * Holds the newest connector line per type. Each frame of the connector animation replaces the
     * entry and removes the previous line from the map.
     */
    private final Map<BookingLocation.Type, Polyline> markerPolylines;
    /**
     * These lines are not keyed by type, so repeated drawTripRoute calls add more lines until
     * clearRoutePolylines runs.
     */
    private final Set<Polyline> routePolylines;

    private final MarkerFactory markerFactory;
    /**
     * Polygons pile up across drawHappyHourArea calls until clearHappyHourZone removes them all.
     */
    private List<Polygon> happyHourPolygon = new ArrayList<>();

    /**
     * Holds the newest position animator per type, so that a later move or removeMarkersOfType can
     * cancel it.
     */
    private final EnumMap<BookingLocation.Type, Animator> animators;

    /**
     * Shared by all types, so only one connector animation exists at a time.
     */
    private ValueAnimator polylineAnimator;

    MapLocationMarkersHandler(final MarkerFactory markerFactory) {
        this.markerFactory = markerFactory;
        coordinateMarkers = new EnumMap<>(BookingLocation.Type.class);
        locationMarkers = new EnumMap<>(BookingLocation.Type.class);
        markerPolylines = new EnumMap<>(BookingLocation.Type.class);
        routePolylines = new ArraySet<>();
        animators = new EnumMap<>(BookingLocation.Type.class);
    }

    /**
     * Sets a coordinateMarker.
     *
     * @param showMarker if true the marker is shown immediately; else its invisible
     */
    void setCoordinateMarker(@Nonnull final BookingLocation.Type locationType,
                             @Nonnull final Coordinate coordinate,
                             final boolean showMarker) {
        // NO_TYPE never gets a marker. An existing marker keeps its position and the new
        // coordinate is dropped, so to move it, call removeMarkersOfType first.
        if (locationType == BookingLocation.Type.NO_TYPE ||
            hasCoordinateMarker(locationType)) {
            return;
        }

        final Marker marker = markerFactory.createCoordinateMarker(locationType, coordinate);
        marker.setVisible(showMarker);
        // A z-index of 1.0 draws the marker above overlays left at the default z-index of 0.
        marker.setZIndex(1.0f);
        coordinateMarkers.put(locationType, marker);
    }

    void setLocationMarker(@Nonnull final BookingLocation.Type locationType,
                           @Nonnull final Coordinate location,
                           final boolean showMarker) {
        // Follows the same rules as setCoordinateMarker: NO_TYPE and an already present type are
        // ignored.
        if (locationType == BookingLocation.Type.NO_TYPE ||
            hasLocationMarker(locationType)) {
            return;
        }

        final Marker marker = markerFactory.createLocationMarker(locationType, location);
        marker.setVisible(showMarker);
        marker.setZIndex(1.0f);
        locationMarkers.put(locationType, marker);
    }

    /**
     * Hides the coordinate marker, animates a polyline from the coordinate to the coordinate marker
     * and then shows the coordinate marker again with an animation.
     *
     * @param locationType  The type of the coordinate marker
     * @param coordinate The coordinate of the polyline origin
     */
    void drawPolylineToCoordinateMarker(@Nonnull final BookingLocation.Type locationType,
                                        @Nonnull final Coordinate coordinate) {
        if (!hasCoordinateMarker(locationType)) {
            return;
        }

        // Only one connector animation runs at a time; starting another finishes a running one at
        // once, whatever its type.
        if (polylineAnimator != null && polylineAnimator.isStarted()) {
            polylineAnimator.end();
        }

        polylineAnimator = ValueAnimator.ofFloat(0f, 1f);
        polylineAnimator.setDuration(ANIMATION_DURATION_DRAW_POLYLINE_MILLIS);
        polylineAnimator.setInterpolator(new LinearInterpolator());
        // Each frame draws a fresh, longer line instead of editing the old one.
        polylineAnimator.addUpdateListener(animation -> {
            // The marker may have been removed mid-animation by removeMarkersOfType or
            // clearCoordinatesMarkersAndPolyLines. The animation stops then, since the get below
            // would otherwise find nothing.
            if (!hasCoordinateMarker(locationType)) {
                animation.cancel();
                return;
            }

            final float fraction = animation.getAnimatedFraction();
            final double locationLat = coordinate.latitude();
            final double location = coordinate.longitude();
            // The end point is read from the marker on every frame, so the line follows the marker
            // if it moves.
            final LatLng markerLoc = coordinateMarkers.get(locationType).getPosition();
            final double latDiff = markerLoc.latitude - locationLat;
            final double lonDiff = markerLoc.longitude - location;
            // Linear interpolation: for origin (10, 20), marker (12, 24) and fraction 0.5, the
            // line ends at (11, 22).
            final double newLat = locationLat + latDiff * fraction;
            final double newLon = location + lonDiff * fraction;

            final Polyline polyline = markerFactory.createCoordinateMarkerPolyline(
                    locationType,
                    Coordinate.create(locationLat, location),
                    Coordinate.create(newLat, newLon));

            // put returns the line it displaces. Removing that line keeps a single connector per
            // type on the map.
            final Polyline oldPolyline = markerPolylines.put(locationType, polyline);
            if (oldPolyline != null) {
                oldPolyline.remove();
            }


            // On the last frame the animator is stopped and the marker reappears with its
            // scale-in.
            if (animation.getAnimatedFraction() >= 1.0f) {
                polylineAnimator.cancel();
                onPolylineComplete(locationType);
            }
        });

        // The marker is hidden before the line starts, so it shows again only once the line has
        // reached it.
        setShowCoordinateMarker(locationType, false);
        polylineAnimator.start();
    }

    /**
     * Draws the trip route
     */
    public void drawTripRoute(final List<Coordinate> coordinates, @Nullable final Coordinate current) {
        final List<LatLng> latLngs = MapsUtil.toLatLngs(coordinates);
        if (current != null) {
            // With a known current position the route is split into a travelled part and a
            // remaining part.
            drawTravelledRoute(latLngs, current);
        } else {
            final Polyline polyline = markerFactory.createTripRoutePolyline(latLngs, false);
            routePolylines.add(polyline);
        }
    }

    private void drawTravelledRoute(final List<LatLng> latLngs, @Nonnull final Coordinate current) {
        final List<LatLng> latLngsTravelled = new ArrayList<>();
        final List<LatLng> latLngsStartFromNearest = new ArrayList<>();
        // The -1 never takes part in a comparison, because the i == 0 case seeds the minimum with
        // the first point's distance.
        float distanceToNearestPoint = -1;
        int nearestIndex = 0;
        for (int i = 0; i < latLngs.size(); i++) {
            final float distance = MapsUtil.distanceBetween(MapsUtil.toCoordinate(latLngs.get(i)),
                                                            current);
            // The strict < keeps the earlier index when two points are equally near.
            if (distance < distanceToNearestPoint || i == 0) {
                distanceToNearestPoint = distance;
                nearestIndex = i;
            }
        }

        // Points before the nearest one count as travelled; the nearest point and every point
        // after it are remaining. With five points and nearest index 2, travelled is [p0, p1] and
        // remaining is [p2, p3, p4].
        for (int i = 0; i < latLngs.size(); i++) {
            final LatLng latLng = latLngs.get(i);
            if (nearestIndex > i) {
                latLngsTravelled.add(latLng);
            } else {
                latLngsStartFromNearest.add(latLng);
            }
        }

        // If the nearest point is the first, nothing is travelled and one line shows the whole
        // route. Otherwise the current position ends the travelled line and starts the remaining
        // one, so in the example above they become [p0, p1, cur] and [cur, p2, p3, p4] and meet at
        // cur.
        if (!latLngsTravelled.isEmpty()) {
            final LatLng currentLatLng = new LatLng(current.latitude(), current.longitude());
            latLngsTravelled.add(currentLatLng);
            latLngsStartFromNearest.add(0, currentLatLng);
            final Polyline travelledPolyline = markerFactory.createTripRoutePolyline(latLngsTravelled,
                                                                             true);
            routePolylines.add(travelledPolyline);
        }

        // For an empty input the remaining list is also empty and is still passed to the factory.
        final Polyline notTravelledPolyline = markerFactory.createTripRoutePolyline(latLngsStartFromNearest,
                                                                            false);
        routePolylines.add(notTravelledPolyline);
    }

    /**
     * Show the coordinateMarker marker
     */
    private void onPolylineComplete(final BookingLocation.Type locationType) {
        setShowSelectedCoordinateWithAnimation(locationType, true);
    }

    /**
     * Map.get returns null for a type with no marker, so callers check hasCoordinateMarker first.
     */
    public void setShowCoordinateMarker(final BookingLocation.Type coordinateType,
                                  final boolean show) {
        coordinateMarkers.get(coordinateType).setVisible(show);
    }

    public void setShowLocationMarker(final BookingLocation.Type coordinateType,
                                   final boolean show) {
        locationMarkers.get(coordinateType).setVisible(show);
    }

    /**
     * Rescales by swapping in a new scaled copy on each frame. With show false the fraction runs
     * backwards, so at a quarter of the way the scale is 0.75.
     */
    public void setShowSelectedCoordinateWithAnimation(final BookingLocation.Type locationType,
                                                          final boolean show) {
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_DURATION_DRAW_SELECTION_MARKER_MILLIS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            if (!hasCoordinateMarker(locationType)) {
                animation.cancel();
                return;
            }

            float fraction = animation.getAnimatedFraction();
            if (!show) {
                fraction = 1 - fraction;
            }

            final Marker marker = markerFactory.createScaledCoordinateMarker(locationType,
                                                                             coordinateMarkers.get(locationType),
                                                                             fraction);
            // The old marker leaves the map before its copy takes the slot, so only one is drawn
            // at a time.
            coordinateMarkers.get(locationType).remove();
            coordinateMarkers.remove(locationType);
            coordinateMarkers.put(locationType, marker);
        });
        animator.start();
    }

    void moveLocationMarkerTo(final BookingLocation.Type locationType,
                              @Nonnull final LatLng toTo) {
        if (!hasLocationMarker(locationType)) {
            return;
        }

        // Jumps at once and makes the marker visible; a position animation already running for
        // this type keeps going.
        locationMarkers.get(locationType).setPosition(toTo);
        setShowLocationMarker(locationType, true);
    }

    void animateLocationMarkerTo(final BookingLocation.Type locationType,
                                 final Coordinate to) {
        if (!hasLocationMarker(locationType)) {
            return;
        }

        // Under Android's ValueAnimator, cancel also fires onAnimationEnd. The earlier animation
        // therefore snaps its marker to its own target before the new one reads the start
        // position.
        final Animator prevAnimation = animators.get(locationType);
        if (prevAnimation != null && prevAnimation.isStarted()) {
            prevAnimation.cancel();
        }

        final Marker marker = locationMarkers.get(locationType);
        // The exact target position is set when the animation ends
        final Coordinate realTo = Preconditions.checkNotNull(to);
        // Starts from wherever the marker is now, so a move that was cut short carries on from
        // that point.
        final ValueAnimator animation = ValueAnimator.ofObject(new LatLngTypeEvaluator(),
                                                               marker.getPosition(),
                                                               MapsUtil.toLatLng(realTo));
        // Decelerate moves the marker quickly at first and slows it near the target.
        animation.setInterpolator(new DecelerateInterpolator());
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {

            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                marker.setPosition(MapsUtil.toLatLng(realTo));
            }

            @Override
            public void onAnimationCancel(final Animator animation) {

            }

            @Override
            public void onAnimationRepeat(final Animator animation) {

            }
        });

        // Each frame places the marker at the straight-line point that LatLngTypeEvaluator
        // computes.
        animation.addUpdateListener(animationAction ->
                marker.setPosition((LatLng) animationAction.getAnimatedValue()));

        animators.put(locationType, animation);
        animation.start();
        // The marker is shown as soon as it starts moving, even if it was hidden.
        setShowLocationMarker(locationType, true);
    }

    @Nullable
    public Coordinate removeMarkersOfType(final BookingLocation.Type locationType) {
        // Returns the position of the removed location marker, or else of the removed coordinateMarker
        Coordinate locationCoordinate = null;

        // Each overlay is taken out of its map and removed from the view. A type with nothing
        // stored returns null.
        final Marker coordinateMarker = coordinateMarkers.remove(locationType);
        if (coordinateMarker != null) {
            final LatLng position = coordinateMarker.getPosition();
            locationCoordinate = Coordinate.create(position.latitude, position.longitude);
            coordinateMarker.remove();
        }

        final Marker marker = locationMarkers.remove(locationType);
        if (marker != null) {
            final LatLng position = marker.getPosition();
            locationCoordinate = Coordinate.create(position.latitude, position.longitude);
            marker.remove();
        }

        final Polyline polyline = markerPolylines.remove(locationType);
        if (polyline != null) {
            polyline.remove();
        }

        // Stops any position animation still moving the removed location marker.
        final Animator animation = animators.remove(locationType);
        if (animation != null) {
            animation.cancel();
        }

        return locationCoordinate;
    }

    public boolean hasCoordinateMarker(final BookingLocation.Type locationType) {
        return coordinateMarkers.containsKey(locationType);
    }

    public boolean hasLocationMarker(final BookingLocation.Type locationType) {
        return locationMarkers.containsKey(locationType);
    }

    public LatLng getLocationMarkerPosition(final BookingLocation.Type locationType) {
        // Has no guard, so call hasLocationMarker first.
        return locationMarkers.get(locationType).getPosition();
    }

    /**
     * Location markers, route polylines and happy-hour polygons are left as they are. Running
     * scale animations stop themselves through their hasCoordinateMarker check.
     */
    public void clearCoordinatesMarkersAndPolyLines() {
        for (final Polyline polyline : markerPolylines.values()) {
            polyline.remove();
        }
        markerPolylines.clear();

        for (final Marker marker : coordinateMarkers.values()) {
            marker.remove();
        }
        coordinateMarkers.clear();

        if (polylineAnimator != null) {
            polylineAnimator.cancel();
            // Cleared so the next connector draw creates a new animator.
            polylineAnimator = null;
        }
    }

    public void clearRoutePolylines() {
        for (final Polyline polyline : routePolylines) {
            polyline.remove();
        }
        routePolylines.clear();
    }

    /**
     * Each call adds a polygon, and earlier ones stay on the map.
     */
    void drawHappyHourArea(@Nonnull final List<Coordinate> coordinates) {
        final Polygon polygon =
                markerFactory.createHappyHourZone(
                        MapsUtil.toLatLngs(coordinates));
        happyHourPolygon.add(polygon);
    }

    void clearHappyHourZone() {
        if (happyHourPolygon.isEmpty()) {
            return;
        }
        for (final Polygon polygon : happyHourPolygon) {
            polygon.remove();
        }
        happyHourPolygon.clear();
    }

    /**
     * Interpolates latitude and longitude separately as straight lines. From (0, 0) to (10, 20) at
     * fraction 0.3 it gives (3, 6).
     */
    private static class LatLngTypeEvaluator implements TypeEvaluator<LatLng> {
        @Override
        public LatLng evaluate(final float fraction,
                               @Nonnull final LatLng startValue,
                               @Nonnull final LatLng endValue) {
            final double remaining = 1.0 - fraction;
            final double lat = startValue.latitude * remaining + endValue.latitude * fraction;
            final double lng = remaining * startValue.longitude + fraction * endValue.longitude;
            return new LatLng(lat, lng);
        }
    }
}
