package com.eltevia.mc.chart;

/**
 * Root of the policy settings. It pairs three version strings, all defaulting to "0", with six
 * child configs, each of which keeps this object as its parent.
 */
public class PolicyConfig {
    private String versionMajor = "0";
    private String versionMinor = "0";
    private String versionPatch = "0";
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

    public String getVersionMajor() {
        return this.versionMajor;
    }

    public String getVersionMinor() {
        return this.versionMinor;
    }

    public String getVersionPatch() {
        return this.versionPatch;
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
