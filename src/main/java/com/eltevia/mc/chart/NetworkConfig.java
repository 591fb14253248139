/*
 * Holds gap and change-rate bounds as strings for the owning UpdateConfig; the constructor fixes
 * them and the class offers only getters.
 */
package com.eltevia.mc.chart;

/**
 * Gap-rise search settings (gubun 1100): gap high/low and change-rate high/low, as strings.
 */
public class NetworkConfig {
    final UpdateConfig parent;
    private String high;
    private String low;
    private String rateHigh;
    private String rateLow;

    public NetworkConfig(UpdateConfig parent) {
        this.parent = parent;
        // Each high default sits above its low, gap 3 to 10 and rate 5 to 15, so both pairs are
        // valid ranges as built.
        this.high = "10";
        this.low = "3";
        this.rateHigh = "15";
        this.rateLow = "5";
    }

    public String getHigh() {
        return this.high;
    }

    public String getLow() {
        return this.low;
    }

    public String getRateHigh() {
        return this.rateHigh;
    }

    public String getRateLow() {
        return this.rateLow;
    }
}
