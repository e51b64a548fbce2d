/*
 * Stand-in for android-maps-utils' ClusterManager, because that library is built on the Google Maps
 * library, which draws through the Google Play services app that this device does not have.
 * It keeps the items and, on cluster(), groups them by a screen grid at the camera's zoom and
 * hands the groups to the renderer, which puts the markers on the map.
 */
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class ClusterManager<T extends ClusterItem> {

    /**
     * Side of a grid cell, in the map's 256-units-per-tile world scale, about 100 dp on screen.
     */
    private static final double CELL_SIZE = 100;

    private final GoogleMap map;
    private final List<T> items = new ArrayList<>();
    private ClusterRenderer<T> renderer;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    /**
     * The old renderer takes its markers off the map.
     */
    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer.onClustersChanged(Collections.emptySet());
        this.renderer = renderer;
    }

    public void addItems(Collection<T> items) {
        this.items.addAll(items);
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Runs on the calling thread; the library clusters in a background task and renders
     * afterwards.
     */
    public void cluster() {
        double cells = Math.pow(2, map.getCameraPosition().zoom) * 256 / CELL_SIZE;
        Map<List<Long>, Cluster<T>> grid = new LinkedHashMap<>();
        for (T item : items) {
            double latitude = Math.toRadians(item.getPosition().latitude);
            double x = (item.getPosition().longitude + 180) / 360;
            double y = 0.5 - Math.log(Math.tan(Math.PI / 4 + latitude / 2)) / (2 * Math.PI);
            List<Long> cell = List.of((long) Math.floor(x * cells), (long) Math.floor(y * cells));
            Cluster<T> cluster = grid.get(cell);
            if (cluster == null) {
                cluster = new Cluster<>();
                grid.put(cell, cluster);
            }
            cluster.add(item);
        }
        renderer.onClustersChanged(new LinkedHashSet<>(grid.values()));
    }
}
