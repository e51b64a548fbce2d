/*
 * Stand-in for Google Maps' MapsInitializer, because the real one prepares the map library that
 * draws through the Google Play services app, which this device does not have.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /**
     * The stand-in map needs no preparing, so there is nothing to do.
     */
    public static void initialize(Context context) {
    }
}
