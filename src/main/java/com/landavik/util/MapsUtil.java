/*
 * Converts between the app's Coordinate and CoordinateModel types and Google Maps LatLng, and
 * measures distances in meters with Location.distanceBetween. Each list conversion builds a new
 * list in input order and returns an empty list for empty input.
 */
package com.landavik.util;

import android.location.Location;

import com.landavik.location.Coordinate;
import com.landavik.network.CoordinateModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class MapsUtil {

  // LatLng, Coordinate
  public static LatLng toLatLng(Coordinate coordinate) {
    return new LatLng(coordinate.latitude(), coordinate.longitude());
  }

  public static List<LatLng> toLatLngs(List<Coordinate> coordinates) {
    List<LatLng> latLngs = new ArrayList<LatLng>();
    for (Coordinate coordinate : coordinates) {
      latLngs.add(toLatLng(coordinate));
    }
    return latLngs;
  }

  public static Coordinate toCoordinate(LatLng latLng) {
    return Coordinate.create(latLng.latitude, latLng.longitude);
  }

  public static List<Coordinate> toCoordinates(List<LatLng> latLngs) {
    List<Coordinate> coordinates = new ArrayList<Coordinate>();
    for (LatLng latLng : latLngs) {
      coordinates.add(toCoordinate(latLng));
    }
    return coordinates;
  }

  // List<LatLng>, List<CoordinateModel>
  public static List<LatLng> latLngs(List<CoordinateModel> coordinates) {
    // Pre-sized to the input count because every element produces exactly one LatLng.
    List<LatLng> latLngs = new ArrayList<>(coordinates.size());
    for (CoordinateModel coordinate : coordinates) {
      latLngs.add(new LatLng(coordinate.getLat(), coordinate.getLon()));
    }
    return latLngs;
  }

  public static float distanceBetween(double latitudeFrom, double longitudeFrom, double latitudeTo, double longitudeTo) {
    // Location.distanceBetween writes the distance in meters into results[0]; a one-element array
    // receives only the distance and none of the bearings.
    float[] results = new float[1];
    Location.distanceBetween(latitudeFrom, longitudeFrom, latitudeTo, longitudeTo, results);
    return results[0];
  }

  /**
   * This overload and the next unpack their points and delegate to the double-based version, so
   * they give identical results for the same points.
   */
  public static float distanceBetween(Coordinate from, Coordinate to) {
    return distanceBetween(from.latitude(), from.longitude(), to.latitude(), to.longitude());
  }

  public static float distanceBetween(LatLng from, LatLng to) {
    return distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude);
  }
}
