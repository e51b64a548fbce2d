/*
 * Stand-in for android-maps-utils' ClusterItem, because that library is built on the Google Maps
 * library, which draws through the Google Play services app that this device does not have.
 */
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
