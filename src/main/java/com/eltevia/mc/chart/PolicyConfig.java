package com.eltevia.mc.chart;

/**
 * Root of the TechStocks.do settings. It pairs market name, size and sector strings, all defaulting to "0", with six
 * child configs, each of which keeps this object as its parent.
 */
public class PolicyConfig {
    private String marketName = "0";
    private String size = "0";
    private String sector = "0";
    /**
     * Each child is built with this object as its parent. Because the fields are initialised at
     * declaration, every getter returns a non-null object.
     */
    private PollConfig nJongmok = new PollConfig(this);
    private ReconnectConfig jeongbaeyeol = new ReconnectConfig(this);
    private TimeoutConfig tradingRange = new TimeoutConfig(this);
    private RetryConfig featuresJu = new RetryConfig(this);
    private ModeOptionListenerA supportLine = new ModeOptionListenerA(this);
    private BackoffConfig ssangBadak = new BackoffConfig(this);

    public String getMarketName() {
        return this.marketName;
    }

    public String getSize() {
        return this.size;
    }

    public String getSector() {
        return this.sector;
    }

    public PollConfig getNJongmok() {
        return this.nJongmok;
    }

    public ReconnectConfig getJeongbaeyeol() {
        return this.jeongbaeyeol;
    }

    public TimeoutConfig getTradingRange() {
        return this.tradingRange;
    }

    public RetryConfig getFeaturesJu() {
        return this.featuresJu;
    }

    public ModeOptionListenerA getSupportLine() {
        return this.supportLine;
    }

    public BackoffConfig getSsangBadak() {
        return this.ssangBadak;
    }
}
