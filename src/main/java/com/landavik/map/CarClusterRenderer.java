/*
 * Draws car clusters on a Google map: a lone car gets one shared prebuilt bitmap, and a group gets
 * a badge showing how many cars it holds. The constructor builds the badge TextView and the
 * single-car bitmap once, and the render callbacks reuse them for every marker.
 * shouldRenderAsCluster decides which of the two callbacks the base renderer calls for a given
 * cluster.
 */
package com.landavik.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavik.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

public class CarClusterRenderer extends DefaultClusterRenderer<CarClusterItem> {

    private final IconGenerator carClusterIconGenerator;
    private final TextView carClusterTextView;
    private final Bitmap singleCarMarkerBitmap;

    public CarClusterRenderer(Context context, GoogleMap googleMap, ClusterManager<CarClusterItem> clusterManager) {
        super(context, googleMap, clusterManager);
        this.carClusterIconGenerator = new IconGenerator(context.getApplicationContext());
        // A null background leaves only the inflated badge view in the generated icon, without the
        // generator's default bubble.
        this.carClusterIconGenerator.setBackground(null);
        this.carClusterTextView = createCarClusterTextView(context);
        // Built once here, so every single-car marker shares this bitmap instead of inflating a
        // layout per marker.
        this.singleCarMarkerBitmap = createSingleCarBitmap(context);
    }

    private TextView createCarClusterTextView(Context context) {
        return (TextView) LayoutInflater.from(context).inflate(R.layout.view_car_cluster_badge, null);
    }

    private Bitmap createSingleCarBitmap(Context context) {
        ImageView view = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_single_car_item, null);
        IconGenerator singleCarIconGenerator = new IconGenerator(context);
        singleCarIconGenerator.setBackground(null);
        singleCarIconGenerator.setContentView(view);
        return singleCarIconGenerator.makeIcon();
    }

    @Override
    protected void onBeforeClusterItemRendered(CarClusterItem item, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(singleCarMarkerBitmap));
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<CarClusterItem> cluster, MarkerOptions markerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions);
        // The one TextView is shared across all clusters, so its text is overwritten and the icon
        // generated straight after, before the next cluster renders; for a cluster of 7 cars the
        // badge reads "7".
        carClusterTextView.setText(String.valueOf(cluster.getSize()));
        carClusterIconGenerator.setContentView(carClusterTextView);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(carClusterIconGenerator.makeIcon()));
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<CarClusterItem> cluster) {
        // Two or more items are drawn as a count badge; a one-item cluster falls through to the
        // single-car marker.
        return cluster.getSize() > 1;
    }
}
