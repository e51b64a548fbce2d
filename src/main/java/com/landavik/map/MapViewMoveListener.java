/*
 * Callback contract for camera move start, movement, idle and zoom changes.
 */
package com.landavik.map;

public interface MapViewMoveListener {
  void onMapViewCameraMoveStarted();
  void onMapViewCameraMoveUpdate();
  void onMapViewCameraIdle();
  void onZoomChanged();
}
