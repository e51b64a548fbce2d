/*
 * Wraps one Coordinate as an item for the maps-utils clustering library, converting it to a LatLng
 * on every position request and supplying neither title nor snippet.
 */
package com.landavik.map;

import com.landavik.location.Coordinate;
import com.landavik.util.MapsUtil;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class CarClusterItem implements ClusterItem {

    private final Coordinate coordinate;

    public CarClusterItem(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    @Override
    public LatLng getPosition() {
        return MapsUtil.toLatLng(coordinate);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }
}
