/*
 * Stand-in for android-maps-utils' Cluster, because that library is built on the Google Maps
 * library, which draws through the Google Play services app that this device does not have.
 * A group of items close together on screen, placed at their mean position.
 */
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's Cluster is an interface; here it is a class.
 */
public final class Cluster<T extends ClusterItem> {

    private final List<T> items = new ArrayList<>();
    private double latitudeSum;
    private double longitudeSum;

    Cluster() {
    }

    void add(T item) {
        items.add(item);
        latitudeSum += item.getPosition().latitude;
        longitudeSum += item.getPosition().longitude;
    }

    public LatLng getPosition() {
        return new LatLng(latitudeSum / items.size(), longitudeSum / items.size());
    }

    public List<T> getItems() {
        return items;
    }

    public int getSize() {
        return items.size();
    }
}
