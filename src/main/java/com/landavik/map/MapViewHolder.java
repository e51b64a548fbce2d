/*
 * Wraps a GoogleMap and its view, configuring gestures and camera listeners when a map is
 * attached, moving or animating the camera to points and areas, and passing marker, polyline,
 * route and zone drawing on to a location-marker handler. setMap has to run before several camera
 * calls, which use the map without a null check; replacing the map carries typed location markers
 * over to a fresh handler. Animated moves share one guard that blocks user interaction and drops
 * new animations while one is running. Area fits briefly swap in a larger show-area padding and
 * then restore the base padding. Car cluster items are cached locally and pushed into or cleared
 * from the cluster manager according to zoom.
 */
package com.landavik.map;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.landavik.R;
import com.landavik.booking.BookingLocation;
import com.landavik.location.Coordinate;
import com.landavik.util.MapsUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.ClusterRenderer;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import timber.log.Timber;

public class MapViewHolder {
  /**
   * Sweden, Finland.
   */
  public static final Coordinate SWEDEN_SOUTHWEST = Coordinate.create(50, 2.5);
  /**
   * Each pair is a southwest and northeast corner in latitude, longitude order, the form
   * moveCameraToArea(Coordinate, Coordinate) takes.
   */
  public static final Coordinate SWEDEN_NORTHEAST = Coordinate.create(68, 27.6);
  public static final Coordinate FINLAND_SOUTHWEST = Coordinate.create(57, 15.0);
  public static final Coordinate FINLAND_NORTHEAST = Coordinate.create(70, 38);

  public static final float DEFAULT_ZOOM = 15;
  public static final float MY_POSITION_ZOOM = 17;
  /**
   * A selected coordinate no farther than this from the camera target clears the selection markers
   * instead of drawing one.
   */
  private static final float MINIMUM_SELECTION_MARKER_DISTANCE_METERS = 10;
  /**
   * Below this zoom the cluster manager is emptied; at or above it the cached car items are loaded
   * into it.
   */
  private static final float MIN_ZOOM_LEVEL_TO_CLUSTER = 14f;
  /**
   * Areas whose diagonal is shorter than this are shown at MY_POSITION_ZOOM around their center
   * instead of being fitted.
   */
  private static final float MINIMUM_NARROW_ZOOM_DISTANCE_METERS = 100;

  public static final float MIN_ZOOM_LEVEL_TO_SHOW_CURRENT_LOCATION = 13.0f;

  /**
   * Tolerance for float zoom comparison in zoomToPosition, so a current zoom of 15.00005 counts as
   * the requested 15.
   */
  private static final float EPSILON = 0.0001f;
  private final Context context;
  private GoogleMap map;
  private MarkerFactory markerFactory;
  private GoogleMapView mapView;
  /**
   * One listener instance serves move-started, move and idle events, and keeps the registered
   * MapViewMoveListener across map changes.
   */
  private GoogleCameraListener googleMoveListener = new GoogleCameraListener();
  private MapLocationMarkersHandler mapLocationMarkersHandler;
  /**
   * Holds the base padding applied to the map and the separate show-area padding used only while
   * fitting areas.
   */
  private final MapPadding mapPadding = new MapPadding();
  private boolean hasMyLocationPermission = false;
  private boolean userInteractionEnabled = true;
  /**
   * Set for the whole of an animation; disableAndAnimateCamera ignores new requests until onFinish
   * or onCancel clears it.
   */
  private boolean isAnimatingCamera = false;

  /**
   * Kept even while the cluster manager is emptied at low zoom, so the items can be loaded again
   * when zooming back in.
   */
  private List<CarClusterItem> clusterItems = new ArrayList<>();
  private ClusterManager<CarClusterItem> clusterManager;
  private ClusterRenderer clusterRenderer;

  public MapViewHolder(Context context) {
    // 88 dp converted to pixels by screen density, e.g. density 3 gives 264 px of top show-area
    // padding.
    mapPadding.setShowAreaPaddingTop((int) (88f * context.getResources().getDisplayMetrics().density));
    mapPadding.setShowAreaPaddingBottom(context.getResources().getDimensionPixelSize(R.dimen.grid_4x));
    mapPadding.setShowAreaPaddingLeft(context.getResources().getDimensionPixelSize(R.dimen.grid_6x));
    mapPadding.setShowAreaPaddingRight(context.getResources().getDimensionPixelSize(R.dimen.grid_6x));
    this.context = context;
  }

  public void setMap(GoogleMap map) {
    // Unhook the old map so its camera events no longer reach the shared listener.
    if (this.map != null) {
      this.map.setOnCameraMoveStartedListener(null);
      this.map.setOnCameraIdleListener(null);
    }

    this.map = map;
    markerFactory = new MarkerFactory(context, map);
    map.getUiSettings().setRotateGesturesEnabled(false);
    map.getUiSettings().setCompassEnabled(false);
    map.getUiSettings().setIndoorLevelPickerEnabled(false);
    map.getUiSettings().setTiltGesturesEnabled(false);
    map.getUiSettings().setMyLocationButtonEnabled(false);
    // Consume marker clicks so the default marker info is not triggered.
    map.setOnMarkerClickListener(marker -> true);

    // Checked once per setMap; either fine or coarse permission is enough, and setShowMyLocation
    // relies on this cached result, so a grant made later only counts after the next setMap.
    hasMyLocationPermission = ActivityCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        || ActivityCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

    map.setOnCameraMoveStartedListener(googleMoveListener);
    map.setOnCameraIdleListener(googleMoveListener);
    map.setOnCameraMoveListener(googleMoveListener);

    // Each map gets a new cluster manager; the cached clusterItems survive and reach it on the
    // next updateCarsCluster.
    clusterManager = new ClusterManager<>(context, map);
    clusterRenderer = new CarClusterRenderer(context, map, clusterManager);
    clusterManager.setRenderer(clusterRenderer);

    // The old handler is kept so its typed markers can be rebuilt on the new map.
    MapLocationMarkersHandler prevLocationMarkersHandler = this.mapLocationMarkersHandler;
    this.mapLocationMarkersHandler = new MapLocationMarkersHandler(markerFactory);

    if (prevLocationMarkersHandler != null) {
      prevLocationMarkersHandler.setCoordinateMarker(BookingLocation.Type.NO_TYPE, null, false);
      for (BookingLocation.Type type : BookingLocation.Type.values()) {
        // removeMarkersOfType yields the removed marker's coordinate, or null when that type had
        // none; each found marker is recreated on the new handler at the same spot.
        Coordinate coordinate = prevLocationMarkersHandler.removeMarkersOfType(type);
        if (coordinate != null) {
          this.mapLocationMarkersHandler.setLocationMarker(type, coordinate, false);
          this.mapLocationMarkersHandler.animateLocationMarkerTo(type, coordinate);
        }
      }
    }
  }

  public void setMapView(GoogleMapView mapView) {
    this.mapView = mapView;
  }

  public void setShowMyLocation(boolean showMyLocation) {
    // Without permission this does nothing; with it the map must already be set.
    if (hasMyLocationPermission) {
      map.setMyLocationEnabled(showMyLocation);
    }
  }

  public void setEnableUserInteraction(boolean userInteractionEnabled) {
    // With no view attached the requested state is not recorded either.
    if (mapView == null) {
      return;
    }
    this.userInteractionEnabled = userInteractionEnabled;
    mapView.enableUserInteraction(userInteractionEnabled);
  }

  public boolean isUserInteractionEnabled() {
    return userInteractionEnabled;
  }

  /**
   * northeast is dereferenced just like southwest, so both must be non-null.
   */
  public void moveCameraToArea(@Nonnull Coordinate southwest, Coordinate northeast) {
    moveCameraToArea(
        southwest.latitude(), southwest.longitude(), northeast.latitude(), northeast.longitude());
  }

  private void moveCameraToArea(double lat0, double lng0, double lat1, double lng1) {
    LatLng v0 = new LatLng(lat0, lng0);
    LatLng v1 = new LatLng(lat1, lng1);

    // The bounds come from the included points, so the corners are built before the map check.
    LatLngBounds mapBounds = new LatLngBounds.Builder().include(v0).include(v1).build();
    if (map == null) {
      return;
    }
    // Uses whatever padding the map currently has, the base padding, not the show-area padding.
    map.moveCamera(CameraUpdateFactory.newLatLngBounds(mapBounds, 0));
  }

  public void zoomCameraToArea(@Nonnull List<Coordinate> areaCoordinates) {
    zoomCameraToArea(areaCoordinates, null);
  }

  /**
   * Measures the diagonal of the points' bounding box: two points 40 m apart, or a single point at
   * distance 0, give a centered zoom 17 view, while wider areas are fitted to the bounds.
   */
  public void zoomCameraToArea(@Nonnull List<Coordinate> areaCoordinates, @Nullable Consumer<Boolean> completeCallback) {
    if (areaCoordinates.isEmpty()) {
      return;
    }
    LatLngBounds latLngBounds = getLatLngBounds(areaCoordinates);
    float distance = MapsUtil.distanceBetween(latLngBounds.northeast, latLngBounds.southwest);
    CameraUpdate cameraUpdate = distance < MINIMUM_NARROW_ZOOM_DISTANCE_METERS
        ? CameraUpdateFactory.newLatLngZoom(latLngBounds.getCenter(), MY_POSITION_ZOOM)
        : CameraUpdateFactory.newLatLngBounds(latLngBounds, 0);
    // The show-area padding is set only around the animateCamera call, and the base padding is
    // restored right after it.
    mapPadding.pushShowAreaPadding(map);
    disableAndAnimateCamera(cameraUpdate, completeCallback);
    mapPadding.popShowAreaPadding(map);
  }

  /**
   * Instant variant with the same padding swap, but with no narrow-area zoom fallback and no null
   * check on the map.
   */
  public void moveCameraToArea(@Nonnull List<Coordinate> areaCoordinates) {
    if (areaCoordinates.size() == 0) {
      return;
    }

    LatLngBounds.Builder builder = new LatLngBounds.Builder();

    for (Coordinate coordinate : areaCoordinates) {
      LatLng v = new LatLng(coordinate.latitude(), coordinate.longitude());
      builder.include(v);
    }
    LatLngBounds mapBounds = builder.build();
    mapPadding.pushShowAreaPadding(map);
    map.moveCamera(CameraUpdateFactory.newLatLngBounds(mapBounds, 0));
    mapPadding.popShowAreaPadding(map);
  }

  public void setToPosition(@Nonnull Coordinate newCoordinate, float zoom) {
    LatLng newPos = new LatLng(newCoordinate.latitude(), newCoordinate.longitude());
    map.moveCamera(CameraUpdateFactory.newLatLngZoom(newPos, zoom));
  }

  @Nonnull
  public void zoomToPosition(@Nonnull Coordinate newCoordinate, float zoom, @Nullable Consumer<Boolean> completeCallback) {
    LatLng targetPos = new LatLng(newCoordinate.latitude(), newCoordinate.longitude());
    float currentZoom_ = map.getCameraPosition().zoom;
    // Position is compared with Coordinate equality, so any tiny offset from the target still
    // starts an animation.
    if (currentPosition().equals(newCoordinate) && (currentZoom_ <= zoom + EPSILON && currentZoom_ >= zoom - EPSILON)) {
      // Already zoomed to position.
      try {
        // Reports success at once; the try also absorbs a null callback.
        completeCallback.accept(true);
      } catch (Exception ignored) {
      }
      return;
    }

    // If another animation is running this request is dropped and the callback is never called.
    disableAndAnimateCamera(CameraUpdateFactory.newLatLngZoom(targetPos, zoom), completeCallback);
  }

  @Nonnull
  public void zoomToLocationMarker(BookingLocation.Type type) {
    if (mapLocationMarkersHandler == null) {
      return;
    }
    // A missing marker is logged as an error and the camera stays put.
    if (!mapLocationMarkersHandler.hasLocationMarker(type)) {
      Timber.e(new IllegalStateException("Missing marker for type " + type));
      return;
    }
    LatLng targetPos = mapLocationMarkersHandler.getLocationMarkerPosition(type);
    disableAndAnimateCamera(CameraUpdateFactory.newLatLngZoom(targetPos, DEFAULT_ZOOM), null);
  }

  @Nonnull
  public void zoomToLocationMarkers(BookingLocation.Type... types) {
    ArrayList<Coordinate> list = new ArrayList<>();
    for (BookingLocation.Type type : types) {
      if (mapLocationMarkersHandler != null && mapLocationMarkersHandler.hasLocationMarker(type)) {
        LatLng latLng = mapLocationMarkersHandler.getLocationMarkerPosition(type);
        if (latLng.latitude != 0 && latLng.longitude != 0) {
          list.add(MapsUtil.toCoordinate(latLng));
        }
      }
    }
    zoomCameraToArea(list);
  }

  @Nonnull
  private void disableAndAnimateCamera(@Nonnull CameraUpdate cameraUpdate, @Nullable Consumer<Boolean> completeCallback) {
    if (isAnimatingCamera) {
      return;
    }
    this.isAnimatingCamera = true;
    // Interaction is disabled on the view directly, leaving userInteractionEnabled unchanged so
    // completion can restore the caller's chosen state.
    mapView.enableUserInteraction(false);
    map.animateCamera(cameraUpdate, new GoogleMap.CancelableCallback() {
      @Override
      public void onFinish() {
        isAnimatingCamera = false;
        setEnableUserInteraction(isUserInteractionEnabled());
        try {
          // The try also absorbs a null callback.
          completeCallback.accept(true);
        } catch (Exception ignored) {
        }
      }

      @Override
      public void onCancel() {
        isAnimatingCamera = false;
        setEnableUserInteraction(isUserInteractionEnabled());
        try {
          // A cancelled animation reports false to the callback.
          completeCallback.accept(false);
        } catch (Exception ignored) {
        }
      }
    });
  }

  /**
   * Returns Coordinate.EMPTY rather than null when there is no map or camera position.
   */
  public Coordinate currentPosition() {
    if (map == null || map.getCameraPosition() == null) {
      return Coordinate.EMPTY;
    }
    return Coordinate.create(map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude);
  }

  public void moveLocationMarker(BookingLocation.Type type, @Nonnull Coordinate coordinate) {
    if (mapLocationMarkersHandler != null) {
      mapLocationMarkersHandler.animateLocationMarkerTo(type, coordinate);
    }
  }

  public void registerMoveListener(MapViewMoveListener listener) {
    // Only one listener is held; registering replaces the previous one.
    this.googleMoveListener.setMoveListenerWhenIdle(listener);
  }

  public void unregisterMoveListener() {
    this.googleMoveListener.setMoveListenerWhenIdle(null);
  }

  public void setLocationMarker(BookingLocation.Type type, Coordinate coordinate) {
    if (mapLocationMarkersHandler != null) {
      // Existing markers of the type are removed first, so each type keeps a single location
      // marker.
      mapLocationMarkersHandler.removeMarkersOfType(type);
      mapLocationMarkersHandler.setLocationMarker(type, coordinate, true);
    }
  }

  public void removeMarkersOfType(BookingLocation.Type type) {
    if (mapLocationMarkersHandler != null) {
      mapLocationMarkersHandler.removeMarkersOfType(type);
    }
  }

  /**
   * A coordinate more than 10 m from the camera target gets a marker, plus a polyline from the
   * target when drawPolyline is set; at 8 m, or with a null coordinate which measures 0, every
   * coordinate marker and polyline is cleared instead.
   */
  public void setSelectedCoordinateMarker(@Nonnull BookingLocation.Type type, Coordinate coordinate, boolean drawPolyline) {
    if (mapLocationMarkersHandler == null) {
      return;
    }
    float distance = getDistanceToCurrentPosition(coordinate);
    if (distance > MINIMUM_SELECTION_MARKER_DISTANCE_METERS) {
      if (drawPolyline) {
        mapLocationMarkersHandler.setCoordinateMarker(type, coordinate, false);
        mapLocationMarkersHandler.drawPolylineToCoordinateMarker(type, currentPosition());
      }
      else {
        mapLocationMarkersHandler.setCoordinateMarker(type, coordinate, true);
      }
    }
    else {
      mapLocationMarkersHandler.clearCoordinatesMarkersAndPolyLines();
    }
  }

  public boolean hasLocationMarker(BookingLocation.Type type) {
    return (mapLocationMarkersHandler != null && mapLocationMarkersHandler.hasLocationMarker(type));
  }

  public MarkerFactory getMarkerFactory() {
    return markerFactory;
  }

  public void addLineToSelectedCoordinate(BookingLocation.Type type) {
    if (mapLocationMarkersHandler != null) {
      mapLocationMarkersHandler.drawPolylineToCoordinateMarker(type, currentPosition());
    }
  }

  public void clearCoordinateMarkers() {
    if (mapLocationMarkersHandler != null) {
      mapLocationMarkersHandler.clearCoordinatesMarkersAndPolyLines();
    }
  }

  public int currentMapBottomPadding() {
    // Base bottom padding only; the show-area overlay is not included.
    return mapPadding.bottom;
  }

  public void setMapBottomPadding(int bottom) {
    // Replaces all four base values, so left, right and top are reset to zero.
    mapPadding.setPadding(0, 0, 0, bottom);
    mapPadding.apply(map);
  }

  public boolean setShowAreaMapBottomPadding(int bottom) {
    // Stored for the next area fit; the map is not updated here.
    return mapPadding.setShowAreaOverlayPaddingBottom(bottom);
  }

  public boolean setShowAreaMapBottomPaddingDpi(int bottomDpi) {
    // dp to pixels with truncation, e.g. 100 dp at density 2.625 gives 262 px.
    return setShowAreaMapBottomPadding((int) (bottomDpi * context.getResources().getDisplayMetrics().density));
  }

  private float getDistanceToCurrentPosition(Coordinate coordinate) {
    Coordinate currentCoordinate = currentPosition();
    if (currentCoordinate == null || coordinate == null) {
      return 0;
    }
    return MapsUtil.distanceBetween(coordinate, currentCoordinate);
  }

  private LatLngBounds getLatLngBounds(List<Coordinate> areaCoordinates) {
    // Callers return early on an empty list before reaching here.
    LatLngBounds.Builder builder = new LatLngBounds.Builder();

    for (Coordinate coordinate : areaCoordinates) {
      LatLng v = new LatLng(coordinate.latitude(), coordinate.longitude());
      builder.include(v);
    }
    return builder.build();
  }

  public void showTripRoute(List<Coordinate> waypoints, @Nullable Coordinate vehicle) {
    if (mapLocationMarkersHandler != null) {
      // The previous route is cleared so only one route is drawn at a time.
      mapLocationMarkersHandler.clearRoutePolylines();
      mapLocationMarkersHandler.drawTripRoute(waypoints, vehicle);
    }
  }

  public float getMapZoomLevel() {
    // Requires the map to be set.
    return map.getCameraPosition().zoom;
  }

  /**
   * @return if current zoom level is above the minimum threshold.
   */
  public boolean isWithinZoomLevel() {
    // Strictly greater, so a zoom of exactly 13 does not count.
    return getMapZoomLevel() > MIN_ZOOM_LEVEL_TO_SHOW_CURRENT_LOCATION;
  }

  public void clearRoutePolylines() {
    if (mapLocationMarkersHandler != null) {
      mapLocationMarkersHandler.clearRoutePolylines();
    }
  }

  public void showHappyHourZone(@Nonnull List<Coordinate> coordinates) {
    if (mapLocationMarkersHandler == null) {
      return;
    }
    mapLocationMarkersHandler.drawHappyHourArea(coordinates);
  }

  public void hideHappyHourZone() {
    if (mapLocationMarkersHandler == null) {
      return;
    }
    mapLocationMarkersHandler.clearHappyHourZone();
  }

  public void resetCarCluster() {
    clusterItems.clear();
    clusterManager.clearItems();
    // cluster() re-renders so cars already on the map disappear.
    clusterManager.cluster();
  }

  public void setCarsClusterItems(List<CarClusterItem> updatedClusterItems) {
    // Only replaces the cache; nothing is shown until updateCarsCluster runs.
    clusterItems.clear();
    clusterItems.addAll(updatedClusterItems);
  }

  public void updateCarsCluster() {
    // With an empty cache nothing changes, even if the manager still holds older items; at zoom 12
    // the manager is emptied, and at zoom 15 it is reloaded.
    if (clusterItems.isEmpty()) {
      return;
    }
    if (getMapZoomLevel() < MIN_ZOOM_LEVEL_TO_CLUSTER) {
      removeCarsCluster();
    }
    else {
      enableCarClustering();
    }
  }

  private void enableCarClustering() {
    if (clusterItems.isEmpty()) {
      return;
    }
    // Clearing before adding keeps repeated calls from duplicating items.
    clusterManager.clearItems();
    clusterManager.addItems(clusterItems);
    clusterManager.cluster();
  }

  private void removeCarsCluster() {
    if (clusterItems.isEmpty()) {
      return;
    }
    clusterManager.clearItems();
    clusterManager.cluster();
  }


  /**
   * Keeps two padding sets: the base one applied normally, and the show-area one applied briefly
   * during area fits, whose bottom adds a caller-supplied overlay.
   */
  private static class MapPadding {
    int left = 0;
    int right = 0;
    int top = 0;
    int bottom = 0;

    private int showAreaPaddingTop;
    private int showAreaPaddingBottom;
    private int showAreaPaddingLeft;
    private int showAreaPaddingRight;
    private int showAreaOverlayPadding;

    /**
     * Takes left, right, top, bottom, while apply passes them to the map in its left, top, right,
     * bottom order.
     */
    public void setPadding(int left, int right, int top, int bottom) {
      this.left = left;
      this.right = right;
      this.top = top;
      this.bottom = bottom;
    }

    public void apply(GoogleMap map) {
      if (map != null) {
        map.setPadding(left, top, right, bottom);
      }
    }

    public void pushShowAreaPadding(GoogleMap map) {
      // Bottom is the overlay plus the fixed show-area bottom, e.g. 200 + 48 px gives 248; the map
      // must not be null here.
      map.setPadding(showAreaPaddingLeft, showAreaPaddingTop, showAreaPaddingRight,
          showAreaOverlayPadding + showAreaPaddingBottom);
    }

    public void popShowAreaPadding(GoogleMap map) {
      // Restores the base padding, not whatever the map had before the push.
      map.setPadding(left, top, right, bottom);
    }

    public void setShowAreaPaddingTop(int showAreaPaddingTop) {
      this.showAreaPaddingTop = showAreaPaddingTop;
    }

    public void setShowAreaPaddingBottom(int showAreaPaddingBottom) {
      this.showAreaPaddingBottom = showAreaPaddingBottom;
    }

    public void setShowAreaPaddingLeft(int showAreaPaddingLeft) {
      this.showAreaPaddingLeft = showAreaPaddingLeft;
    }

    public void setShowAreaPaddingRight(int showAreaPaddingRight) {
      this.showAreaPaddingRight = showAreaPaddingRight;
    }

    /**
     * @return true if previous padding was equal to new padding and nothing is changed, false otherwise.
     */
    public boolean setShowAreaOverlayPaddingBottom(int bottom) {
      int oldPadding = this.showAreaOverlayPadding;
      this.showAreaOverlayPadding = bottom;
      return oldPadding == bottom;
    }
  }
}
