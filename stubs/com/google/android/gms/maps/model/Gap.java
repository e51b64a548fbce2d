/*
 * Stand-in for Google Maps' Gap, because the real map library draws through the Google Play
 * services app, which this device does not have.
 */
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {

    public final float length;

    public Gap(float length) {
        this.length = length;
    }
}
