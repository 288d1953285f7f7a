/*
 * Stand-in for an AppLovin MAX error.
 */
package com.applovin.mediation;

public class MaxError {

    public final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
