package com.eltevia.mc.chart;

/**
 * Holds a scope/time pair as strings, defaulting to "0" and "1". No numeric check ties the two
 * together.
 */
public class RangeConfig {
    final UpdateConfig parent;
    private String scope;
    private String time;

    public RangeConfig(UpdateConfig parent) {
        this.parent = parent;
        this.scope = "0";
        this.time = "1";
    }

    public String getScope() {
        return this.scope;
    }

    public String getTime() {
        return this.time;
    }
}
