package com.eltevia.mc.chart;

/**
 * Holds a lower/upper bound pair as strings, defaulting to "5" and "10". Nothing shown alters
 * them.
 */
public class BackoffConfig {
    final PolicyConfig parent;
    private String lowerBound;
    private String upperBound;

    public BackoffConfig(PolicyConfig parent) {
        this.parent = parent;
        this.lowerBound = "5";
        this.upperBound = "10";
    }

    public String getLowerBound() {
        return this.lowerBound;
    }

    public String getUpperBound() {
        return this.upperBound;
    }
}
