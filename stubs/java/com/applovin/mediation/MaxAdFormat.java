/*
 * Stand-in for AppLovin MAX's ad formats.
 */
package com.applovin.mediation;

/**
 * Only REWARDED is defined, unlike MAX's fuller set of formats.
 */
public class MaxAdFormat {

    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED");

    public final String label;

    public MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
