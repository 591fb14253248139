package com.eltevia.mc.chart;

/**
 * Root of the TechStocks.do settings. It pairs market name, size and sector strings, all defaulting to "0", with six
 * child configs, each of which keeps this object as its parent.
 */
public class TechStocksParam {
    private String marketName = "0";
    private String size = "0";
    private String sector = "0";
    /**
     * Each child is built with this object as its parent. Because the fields are initialised at
     * declaration, every getter returns a non-null object.
     */
    private NJongmokSettings nJongmok = new NJongmokSettings(this);
    private JeongbaeyeolSettings jeongbaeyeol = new JeongbaeyeolSettings(this);
    private TradingRangeSettings tradingRange = new TradingRangeSettings(this);
    private FeaturesJuSettings featuresJu = new FeaturesJuSettings(this);
    private SupportLineSettings supportLine = new SupportLineSettings(this);
    private SsangBadakSettings ssangBadak = new SsangBadakSettings(this);

    public String getMarketName() {
        return this.marketName;
    }

    public String getSize() {
        return this.size;
    }

    public String getSector() {
        return this.sector;
    }

    public NJongmokSettings getNJongmok() {
        return this.nJongmok;
    }

    public JeongbaeyeolSettings getJeongbaeyeol() {
        return this.jeongbaeyeol;
    }

    public TradingRangeSettings getTradingRange() {
        return this.tradingRange;
    }

    public FeaturesJuSettings getFeaturesJu() {
        return this.featuresJu;
    }

    public SupportLineSettings getSupportLine() {
        return this.supportLine;
    }

    public SsangBadakSettings getSsangBadak() {
        return this.ssangBadak;
    }
}
