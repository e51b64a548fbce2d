/*
 * Stand-in for Google Maps' JointType, because the real map library draws through the Google Play
 * services app, which this device does not have.
 */
package com.google.android.gms.maps.model;

public final class JointType {
    public static final int ROUND = 2;

    private JointType() {
    }
}
