/*
 * Builds the map objects for bookings on a GoogleMap: location and coordinate markers whose
 * bitmaps come from BookingLocationResourceFactory by booking location type, invisible car pins
 * wrapped in MarkerCarHandler for CarsOnMapController, and dashed, solid or dotted lines and
 * zones. Every create method adds its object to the map at once and returns it, so removing it is
 * up to the caller. Line widths and pattern lengths are kept in dp and multiplied by the screen
 * density on each call to get the pixel sizes the map API takes.
 */
package com.landavik.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.landavik.R;
import com.landavik.booking.BookingLocation;
import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.content.booking.map.cars.Car;
import com.landavik.content.booking.map.viewholder.CarsOnMapController;
import com.landavik.location.Coordinate;
import com.landavik.util.MapsUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;

import java.util.Arrays;
import java.util.List;

public class MarkerFactory implements CarsOnMapController.CarHandlerFactory {

    /**
     * Sizes in dp; with density 2.0 the polylines come out 6 px wide, with 20 px dashes and 12 px
     * gaps.
     */
    private static final float POLYLINE_WIDTH_DP = 3f;
    private static final float POLYLINE_DASH_LENGTH_DP = 10f;
    private static final float POLYLINE_GAP_LENGTH_DP = 6f;
    /**
     * With density 3.0 the happy hour outline is 15 px wide, with 18 px gaps between the dots.
     */
    private static final float HAPPY_HOUR_POLYGON_STROKE_WIDTH_DP = 5f;
    private static final float HAPPY_HOUR_POLYGON_GAP_LENGTH_DP = 6f;

    private final GoogleMap googleMap;
    private final BookingLocationResourceFactory bookingLocationResourceFactory;
    private final Context context;

    MarkerFactory(Context context, GoogleMap googleMap) {
        this.bookingLocationResourceFactory = new BookingLocationResourceFactory(context);
        this.context = context;
        this.googleMap = googleMap;
    }

    Marker createLocationMarker(BookingLocation.Type type, Coordinate coordinate) {
        LatLng latLngAdress = new LatLng(coordinate.latitude(), coordinate.longitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLngAdress);
        // The centred anchor puts the middle of the bitmap, not its bottom edge, on the
        // coordinate.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.icon(
        BitmapDescriptorFactory.fromBitmap(
                bookingLocationResourceFactory.getResource(type).getMapLocationMarker()));
        Marker marker = googleMap.addMarker(markerOptions);
        return marker;
    }

    Marker createCoordinateMarker(BookingLocation.Type type, Coordinate coordinate) {
        LatLng latLngAdress = new LatLng(coordinate.latitude(), coordinate.longitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLngAdress);
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.icon(
        BitmapDescriptorFactory.fromBitmap(
                bookingLocationResourceFactory.getResource(type).getMapCoordinateMarker()));
        Marker marker = googleMap.addMarker(markerOptions);
        return marker;
    }

    /**
     * Adds a second marker at the unscaled marker's position, with an icon sized for cameraZoom;
     * the unscaled marker stays on the map, so removing it is up to the caller.
     */
    Marker createScaledCoordinateMarker(BookingLocation.Type type, Marker unscaledMarker, float cameraZoom) {
        LatLng latLngAdress = new LatLng(
                unscaledMarker.getPosition().latitude,
                unscaledMarker.getPosition().longitude);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLngAdress);
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.icon(
        BitmapDescriptorFactory.fromBitmap(
                bookingLocationResourceFactory.getResource(type).getScaledMapCoordinateMarker(cameraZoom)));
        Marker marker = googleMap.addMarker(markerOptions);
        return marker;
    }

    public Marker createCarPin(Coordinate coordinate) {
        LatLng latLngAdress = new LatLng(coordinate.latitude(), coordinate.longitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLngAdress);
        markerOptions.anchor(0.5f, 0.5f);
        // Created fully transparent: MarkerCarHandler.createShowAnimator fades it in, and
        // isVisible reports false until then.
        markerOptions.alpha(0f);
        markerOptions.icon(getCarOnMapBitmapDescriptor());
        Marker marker = googleMap.addMarker(markerOptions);
        return marker;
    }

    /**
     * Rasterises the car drawable at its intrinsic size into an ARGB_8888 bitmap, because
     * BitmapDescriptorFactory.fromBitmap takes a bitmap and not a Drawable; a new bitmap is made
     * on every call.
     */
    private BitmapDescriptor getCarOnMapBitmapDescriptor() {
        Drawable icon = ContextCompat.getDrawable(context, R.drawable.car_on_map);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        // Bounds must be set before draw, or the drawable has no area to fill on the canvas.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        icon.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    public CarsOnMapController.CarHandler createCarHandler(Car destinationCar) {
        // The pin is created at Coordinate.EMPTY and then moved to the car, and it gets the car's
        // direction as its rotation so later rotate animations start from there.
        Marker carMarker = createCarPin(Coordinate.EMPTY);
        carMarker.setPosition(MapsUtil.toLatLng(destinationCar.getPosition()));
        carMarker.setRotation(destinationCar.getDirection());
        return new MarkerCarHandler(destinationCar, carMarker);
    }

    public Polyline createCoordinateMarkerPolyline(BookingLocation.Type type,
                                                   Coordinate pickupLocation,
                                                   Coordinate destinationLocation) {
        // The line colour is the dark colour from the resources of the booking location type.
        int polylineColor = bookingLocationResourceFactory.getResource(type).getColorDark();

        float density = context.getResources().getDisplayMetrics().density;

        float dashLengthPx = density * POLYLINE_DASH_LENGTH_DP;
        float gapLengthPx = density * POLYLINE_GAP_LENGTH_DP;
        Dash dash = new Dash(dashLengthPx);
        Gap gap = new Gap(gapLengthPx);

        // Create a polyline between pickup and destination
        Polyline polyline = googleMap.addPolyline(new PolylineOptions()
                .add(new LatLng(pickupLocation.latitude(), pickupLocation.longitude()),
                        new LatLng(destinationLocation.latitude(), destinationLocation.longitude()))
                .width(density * POLYLINE_WIDTH_DP)
                .color(polylineColor)
                .pattern(Arrays.<PatternItem>asList(dash, gap))
                .startCap(new RoundCap())
                .endCap(new RoundCap())
                .jointType(JointType.ROUND)
                .clickable(false));

        return polyline;
    }

    /**
     * Draws the route as a solid line through tripRoute in list order; finished routes are warm
     * grey and all others greyish brown.
     */
    public Polyline createTripRoutePolyline(List<LatLng> tripRoute, boolean finished) {
        float density = context.getResources().getDisplayMetrics().density;
        int colorId = finished ? R.color.warm_grey : R.color.greyish_brown;

        int color = ContextCompat.getColor(context, colorId);

        Polyline polyline = googleMap.addPolyline(new PolylineOptions()
                .addAll(tripRoute)
                .width(density * POLYLINE_WIDTH_DP)
                .color(color)
                .startCap(new RoundCap())
                .endCap(new RoundCap())
        );

        return polyline;
    }

    /**
     * Outlines the zone with a dotted stroke, a dot followed by a density-scaled gap repeated
     * around the polygon through the given coordinates in order; no fill colour is set here.
     */
    public Polygon createHappyHourZone(List<LatLng> happyHourOutlineCoords) {
        float density = context.getResources().getDisplayMetrics().density;
        float gapLengthPx = density * HAPPY_HOUR_POLYGON_GAP_LENGTH_DP;
        Dot dot = new Dot();
        Gap gap = new Gap(gapLengthPx);
        PolygonOptions options = new PolygonOptions();

        options.addAll(happyHourOutlineCoords);
        options.strokePattern(Arrays.<PatternItem>asList(dot, gap));
        options.strokeWidth(density * HAPPY_HOUR_POLYGON_STROKE_WIDTH_DP);

        return googleMap.addPolygon(options);
    }

}
