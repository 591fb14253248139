package com.eltevia.mc.chart;

/**
 * Root of the DayTrading.do settings. Each child config is built with this object as its parent, and the
 * market name, size and sector strings start at "0".
 */
public class UpdateConfig {
    /**
     * These fields are initialised at declaration, so every getter returns a non-null child object
     * from construction onward.
     */
    private NetworkConfig gapRise = new NetworkConfig(this);
    private ThresholdConfig marketPrice = new ThresholdConfig(this);
    private TimeConfig shortTerm = new TimeConfig(this);
    private RangeConfig suddenChange = new RangeConfig(this);
    private ModePopupOptionListenerA movingAvg = new ModePopupOptionListenerA(this);
    private ModePopupOptionListenerB newHigh = new ModePopupOptionListenerB(this);
    private ServerConfig ulmtprcCatch = new ServerConfig(this);
    /**
     * Market name, size and sector are kept as strings, so any comparison between them is up to the caller.
     */
    private String marketName = "0";
    private String size = "0";
    private String sector = "0";

    public String getMarketName() {
        return this.marketName;
    }

    public String getSize() {
        return this.size;
    }

    public String getSector() {
        return this.sector;
    }

    public NetworkConfig getGapRise() {
        return this.gapRise;
    }

    public ThresholdConfig getMarketPrice() {
        return this.marketPrice;
    }

    public TimeConfig getShortTerm() {
        return this.shortTerm;
    }

    public RangeConfig getSuddenChange() {
        return this.suddenChange;
    }

    public ModePopupOptionListenerA getMovingAvg() {
        return this.movingAvg;
    }

    public ModePopupOptionListenerB getNewHigh() {
        return this.newHigh;
    }

    public ServerConfig getUlmtprcCatch() {
        return this.ulmtprcCatch;
    }
}
