/*
 * Stand-in for Google Maps' BitmapDescriptor, because the real map library draws through the Google
 * Play services app, which this device does not have. It holds the marker image.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
