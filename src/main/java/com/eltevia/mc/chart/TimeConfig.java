/*
 * Keeps four short-term search parameters as strings with the owning UpdateConfig; the constructor
 * sets them once and the class exposes them only through getters.
 */
package com.eltevia.mc.chart;

/**
 * Short-term search settings (gubun 1300): moving-average days and a sentiment key with its high/low bounds.
 */
public class TimeConfig {
    final UpdateConfig parent;
    private String avg;
    private String key;
    private String high;
    private String low;

    public TimeConfig(UpdateConfig parent) {
        this.parent = parent;
        // The average spans 5 days, and the bounds form a range from low 0 up to high 10.
        this.avg = "5";
        this.key = "1";
        this.high = "10";
        this.low = "0";
    }

    public String getAvg() {
        return this.avg;
    }

    public String getKey() {
        return this.key;
    }

    public String getHigh() {
        return this.high;
    }

    public String getLow() {
        return this.low;
    }
}
