/*
 * Stand-in for Google Play services' ApiException (play-services-base), which no registry here serves.
 * Carries the status code of a failed Play services call, e.g. 12501 for a cancelled Google sign-in.
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
