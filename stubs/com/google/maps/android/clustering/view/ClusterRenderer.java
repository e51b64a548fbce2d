/*
 * Stand-in for android-maps-utils' ClusterRenderer, because that library is built on the Google
 * Maps library, which draws through the Google Play services app that this device does not have.
 */
package com.google.maps.android.clustering.view;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

/**
 * The library's interface declares more methods than this one.
 */
public interface ClusterRenderer<T extends ClusterItem> {
    /**
     * Shows these clusters on the map in place of the ones shown before.
     */
    void onClustersChanged(Set<? extends Cluster<T>> clusters);
}
