package com.eltevia.mc.chart;

/**
 * Root of the DayTrading.do settings. Each child config is built with this object as its parent, and the
 * market name, size and sector strings start at "0".
 */
public class DayTradingParam {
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
