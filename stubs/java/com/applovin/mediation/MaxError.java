package com.applovin.mediation;

/**
 * Stand-in for an AppLovin MAX error.
 */
public class MaxError {

    public final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
