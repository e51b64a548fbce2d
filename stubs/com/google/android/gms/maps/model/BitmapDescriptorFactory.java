/*
 * Stand-in for Google Maps' BitmapDescriptorFactory, because the real map library draws through the
 * Google Play services app, which this device does not have.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * Works at any time here. Google Maps throws unless its map library was initialized first.
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
