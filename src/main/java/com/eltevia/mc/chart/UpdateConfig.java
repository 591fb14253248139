package com.eltevia.mc.chart;

/**
 * Root of the update settings. Each child config is built with this object as its parent, and the
 * three version strings start at "0".
 */
public class UpdateConfig {
    /**
     * These fields are initialised at declaration, so every getter returns a non-null child object
     * from construction onward.
     */
    private GapRiseSettings gapRise = new GapRiseSettings(this);
    private MarketPriceSettings marketPrice = new MarketPriceSettings(this);
    private ShortTermSettings shortTerm = new ShortTermSettings(this);
    private SuddenChangeSettings suddenChange = new SuddenChangeSettings(this);
    private MovingAvgSettings movingAvg = new MovingAvgSettings(this);
    private NewHighSettings newHigh = new NewHighSettings(this);
    private UlmtprcCatchSettings ulmtprcCatch = new UlmtprcCatchSettings(this);
    /**
     * Versions are kept as strings, so any comparison between them is up to the caller.
     */
    private String latestVersion = "0";
    private String minVersion = "0";
    private String currentVersion = "0";

    public String getLatestVersion() {
        return this.latestVersion;
    }

    public String getMinVersion() {
        return this.minVersion;
    }

    public String getCurrentVersion() {
        return this.currentVersion;
    }

    public GapRiseSettings getGapRise() {
        return this.gapRise;
    }

    public MarketPriceSettings getMarketPrice() {
        return this.marketPrice;
    }

    public ShortTermSettings getShortTerm() {
        return this.shortTerm;
    }

    public SuddenChangeSettings getSuddenChange() {
        return this.suddenChange;
    }

    public MovingAvgSettings getMovingAvg() {
        return this.movingAvg;
    }

    public NewHighSettings getNewHigh() {
        return this.newHigh;
    }

    public UlmtprcCatchSettings getUlmtprcCatch() {
        return this.ulmtprcCatch;
    }
}
