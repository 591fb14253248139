/*
 * Holds three search parameters as strings beside the owning PolicyConfig; the constructor is the
 * only place they are assigned and there are no setters, so each getter always returns its
 * default.
 */
package com.eltevia.mc.chart;

/**
 * Support-line search settings (gubun 2600): trade amount, accumulated trade cost and the term in days.
 */
public class ModeOptionListenerA {
    final PolicyConfig parent;
    private String tradeAmt;
    private String accumTrdCst;
    private String terms;

    public ModeOptionListenerA(PolicyConfig parent) {
        this.parent = parent;
        this.tradeAmt = "5";
        this.accumTrdCst = "10";
        this.terms = "20";
    }

    public String getTradeAmt() {
        return this.tradeAmt;
    }

    public String getAccumTrdCst() {
        return this.accumTrdCst;
    }

    public String getTerms() {
        return this.terms;
    }
}
