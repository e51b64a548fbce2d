/*
 * Hosts a GoogleMapView in a fragment and forwards the fragment lifecycle calls to it. After a
 * layout pass gives the root view a non-zero size, it requests the map asynchronously, wraps map
 * and view in a MapViewHolder and passes that to the callback set with setMapReadyCallback. That
 * callback must be set before the map is ready, because it is invoked without a null check.
 */
package com.landavik.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;

import javax.annotation.Nonnull;

import timber.log.Timber;

public class GoogleMapFragment extends Fragment implements InjectableFragment {
    public static final String FRAGMENT_TAG = GoogleMapFragment.class.getName();

    private GoogleMapView mapView;
    private MapViewHolder mapViewHolder;
    private OnMapReadyListener onMapReadyCallback;

    public static GoogleMapFragment newInstance() {
        return new GoogleMapFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than onCreateView, so the same map view survives view
        // re-creation and receives the saved state once.
        mapView = new GoogleMapView(getContext());
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        // On view re-creation the mapView may still be attached to the previous root; a view can
        // have only one parent, so it is detached before being added again.
        if (mapView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mapView.getParent()).removeView(mapView);
        }
        relativeLayout.addView(mapView);
        return relativeLayout;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The MapViewHolder is created only once the layout is complete and the view has a non-zero size
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View viewToRemove = getView();
                // Early layout passes can report a zero size; the listener stays registered until
                // a pass gives real dimensions.
                if (viewToRemove == null || viewToRemove.getWidth() == 0 || viewToRemove.getHeight() == 0) {
                    return;
                }
                Timber.i("GoogleMapFragment layout is complete!");
                // Unregistered before requesting the map, so later layout passes do not request it
                // again.
                viewToRemove.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mapView.getMapAsync(map -> {
                    // Uses the context of the root view captured when layout completed.
                    mapViewHolder = new MapViewHolder(viewToRemove.getContext());
                    mapViewHolder.setMap(map);
                    mapViewHolder.setMapView(mapView);
                    onMapReadyCallback.onMapReady(mapViewHolder);
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        injector.inject(this);
    }

    /**
     * Must be called before the map becomes ready; the ready handler calls it unconditionally.
     */
    public void setMapReadyCallback(@Nonnull OnMapReadyListener onMapReadyListener) {
        this.onMapReadyCallback = onMapReadyListener;
    }

    public interface OnMapReadyListener {
        void onMapReady(MapViewHolder mapViewHolder);
    }

}
