/*
 * Stand-in for RxLocation's StatusException, because the library it belongs to wraps the Google
 * Play services app, which this device does not have. An unsuccessful Play services status.
 */
package com.patloew.rxlocation;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {

    private final Status status;

    public StatusException(Status status) {
        super(status.getStatusMessage());
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
