package com.eltevia.mc.chart;

/**
 * Holds a trade amount/accumulated trade cost pair as strings, defaulting to "5" and "10". Nothing shown alters
 * them.
 */
public class BackoffConfig {
    final PolicyConfig parent;
    private String tradeAmt;
    private String accumTrdCst;

    public BackoffConfig(PolicyConfig parent) {
        this.parent = parent;
        this.tradeAmt = "5";
        this.accumTrdCst = "10";
    }

    public String getTradeAmt() {
        return this.tradeAmt;
    }

    public String getAccumTrdCst() {
        return this.accumTrdCst;
    }
}
