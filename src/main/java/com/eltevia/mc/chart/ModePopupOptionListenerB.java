/*
 * Stores four new-high search parameters as strings with the owning UpdateConfig; they are fixed
 * at construction and exposed only through getters.
 */
package com.eltevia.mc.chart;

/**
 * New-high search settings (gubun 1600): update span and candle count, with change-rate high/low bounds.
 */
public class ModePopupOptionListenerB {
    final UpdateConfig parent;
    private String update;
    private String bong;
    private String high;
    private String low;

    public ModePopupOptionListenerB(UpdateConfig parent) {
        this.parent = parent;
        // The span and candle count come first, then change-rate bounds that run from low 0 up to
        // high 15.
        this.update = "52";
        this.bong = "1";
        this.high = "15";
        this.low = "0";
    }

    public String getUpdate() {
        return this.update;
    }

    public String getBong() {
        return this.bong;
    }

    public String getHigh() {
        return this.high;
    }

    public String getLow() {
        return this.low;
    }
}
