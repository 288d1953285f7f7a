package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's ad formats.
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
