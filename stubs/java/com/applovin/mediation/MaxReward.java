/*
 * Stand-in for an AppLovin MAX reward.
 */
package com.applovin.mediation;

/**
 * A class with a public constructor here, whereas AppLovin MAX's MaxReward is an interface.
 */
public class MaxReward {

    public final String label;
    public final int amount;

    public MaxReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    public String getLabel() {
        return label;
    }

    public int getAmount() {
        return amount;
    }
}
