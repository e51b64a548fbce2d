package com.landavik.location;

/**
 * The result of a location permission request.
 */
public enum LocationPermissionResult {
    /** Permission granted */
    GRANTED,
    /** Permission denied */
    DENIED,
    /** An explanation of the permission should be shown before retrying */
    SHOW_EXPLANATION
}
