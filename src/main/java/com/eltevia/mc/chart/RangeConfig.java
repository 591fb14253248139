package com.eltevia.mc.chart;

/**
 * Holds a min/max pair as strings, defaulting to "0" and "1". No numeric check ties the two
 * together.
 */
public class RangeConfig {
    final UpdateConfig parent;
    private String minValue;
    private String maxValue;

    public RangeConfig(UpdateConfig parent) {
        this.parent = parent;
        this.minValue = "0";
        this.maxValue = "1";
    }

    public String getMinValue() {
        return this.minValue;
    }

    public String getMaxValue() {
        return this.maxValue;
    }
}
