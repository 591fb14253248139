/*
 * Keeps five moving-average search parameters as text beside the owning UpdateConfig; nothing
 * after the constructor assigns them, so the getters always return the defaults set there.
 */
package com.eltevia.mc.chart;

/**
 * Moving-average search settings (gubun 1500): short/middle/long averages and the order high/low bounds.
 */
public class ModePopupOptionListenerA {
    final UpdateConfig parent;
    private String shortTerm;
    private String middle;
    private String longTerm;
    private String high;
    private String low;

    public ModePopupOptionListenerA(UpdateConfig parent) {
        this.parent = parent;
        // The three average lengths rise from short to middle to long (5, 20, 60), and the bounds
        // form a range from low 0 to high 10.
        this.shortTerm = "5";
        this.middle = "20";
        this.longTerm = "60";
        this.high = "10";
        this.low = "0";
    }

    public String getShortTerm() {
        return this.shortTerm;
    }

    public String getMiddle() {
        return this.middle;
    }

    public String getLongTerm() {
        return this.longTerm;
    }

    public String getHigh() {
        return this.high;
    }

    public String getLow() {
        return this.low;
    }
}
