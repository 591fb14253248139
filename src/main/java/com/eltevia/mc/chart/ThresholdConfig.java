/*
 * Holds one threshold string, set to "7" for its UpdateConfig parent; no method shown changes it.
 */
package com.eltevia.mc.chart;

public class ThresholdConfig {
    final UpdateConfig parent;
    private String threshold;

    public ThresholdConfig(UpdateConfig parent) {
        this.parent = parent;
        this.threshold = "7";
    }

    public String getThreshold() {
        return this.threshold;
    }
}
