package com.eltevia.mc.chart;

/**
 * Holds a single threshold string. It defaults to "7" and nothing shown changes it.
 */
public class MarketPriceSettings {
    final DayTradingParam parent;
    private String threshold;

    public MarketPriceSettings(DayTradingParam parent) {
        this.parent = parent;
        this.threshold = "7";
    }

    public String getThreshold() {
        return this.threshold;
    }
}
