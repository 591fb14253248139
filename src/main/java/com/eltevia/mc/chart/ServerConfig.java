/*
 * Stores a catch key and change-rate bounds as strings beside the owning UpdateConfig; nothing
 * reassigns them after construction, so the getters always yield the defaults.
 */
package com.eltevia.mc.chart;

/**
 * Upper-limit catch settings (gubun 1700): catch scope key with change-rate high/low bounds.
 */
public class ServerConfig {
    final UpdateConfig parent;
    private String key;
    private String high;
    private String low;

    public ServerConfig(UpdateConfig parent) {
        this.parent = parent;
        this.key = "1";
        this.high = "15";
        this.low = "5";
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
