package com.landavik.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.appcompat.app.AppCompatActivity;

import com.landavik.AppHost;
import com.landavik.booking.BookingUseCaseContainer;
import com.landavik.content.location.LocationUseCase;
import com.landavik.di.DependencyInjector;
import com.landavik.location.Coordinate;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A position set on the device reaches the activity's LocationUseCase.
 */
@RunWith(RobolectricTestRunner.class)
public class MapAndLocationTest {

    @Test
    public void devicePositionReachesLocationUseCase() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        BookingUseCaseContainer container = new BookingUseCaseContainer();
        container.inject(DependencyInjector.createActivityComponent(activity));
        LocationUseCase locationUseCase = container.getLocationUseCase();
        List<Coordinate> updates = new ArrayList<>();
        locationUseCase.setDeviceLocationUpdateListener(updates::add);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(59.3300);
        fix.setLongitude(18.0583);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        AppHost.waitUntil(() -> !updates.isEmpty(), 5000);

        Coordinate position = locationUseCase.getLatestPosition();
        assertNotNull(position);
        assertEquals(59.3300, position.latitude(), 1e-9);
        assertEquals(18.0583, position.longitude(), 1e-9);
    }
}
