/*
 * Stand-in for Google Maps' Dash, because the real map library draws through the Google Play
 * services app, which this device does not have.
 */
package com.google.android.gms.maps.model;

public final class Dash extends PatternItem {

    public final float length;

    public Dash(float length) {
        this.length = length;
    }
}
