/*
 * Stand-in for Google Maps' CameraUpdate, because the real map library draws through the Google
 * Play services app, which this device does not have. It is the camera position a move leads to,
 * worked out against the map it is applied to.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Move {
        CameraPosition apply(GoogleMap map);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
