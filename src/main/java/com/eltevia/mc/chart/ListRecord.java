package com.eltevia.mc.chart;

/**
 * One row of a ListDataSet with many text fields, each built from appended fragments so a value
 * split over several parse callbacks is joined in order.
 */
public class ListRecord {
    /**
     * Parent set once at construction.
     */
    final ListDataSet owner;
    private StringBuilder kind;
    private StringBuilder key;
    private StringBuilder label;
    private StringBuilder memo;
    private StringBuilder unit;
    private StringBuilder extra;
    private StringBuilder count;
    private StringBuilder date;
    private StringBuilder rate;
    private StringBuilder flag;
    private StringBuilder origin;
    private StringBuilder prefix;
    private StringBuilder suffix;
    private StringBuilder sign;
    private StringBuilder region;
    private StringBuilder market;
    private StringBuilder ticker;
    private StringBuilder spread;
    private StringBuilder volume;
    private StringBuilder amount;
    private StringBuilder specialist1;
    private StringBuilder specialist2;
    private StringBuilder specialist3;
    private StringBuilder specialist4;
    private StringBuilder specialist5;
    private StringBuilder specialist6;
    private StringBuilder ask;
    private StringBuilder limit;
    private StringBuilder ceiling;
    private StringBuilder floor;
    private StringBuilder note;
    private StringBuilder title;
    private StringBuilder subtitle;
    private StringBuilder type;
    private StringBuilder group;
    private StringBuilder sector;
    private StringBuilder tag;
    private StringBuilder weight;
    private StringBuilder ratio;
    private StringBuilder cause;
    private StringBuilder status;
    private StringBuilder level;
    private StringBuilder range;
    private StringBuilder profitRate;
    private StringBuilder profitPrc;
    private StringBuilder insertDate;
    private StringBuilder riseChancePrc;
    private StringBuilder riseChanceRate;
    private StringBuilder targetPrc;
    private StringBuilder invstOpinCd;
    private StringBuilder invstOpinNm;
    private StringBuilder stock;
    private StringBuilder codeItem;
    private StringBuilder marketCode;

    /**
     * Every field starts as an empty builder, so each getter returns "" rather than null for
     * fields never filled.
     */
    public ListRecord(ListDataSet owner) {
        this.owner = owner;
        this.kind = new StringBuilder();
        this.key = new StringBuilder();
        this.label = new StringBuilder();
        this.memo = new StringBuilder();
        this.unit = new StringBuilder();
        this.extra = new StringBuilder();
        this.count = new StringBuilder();
        this.date = new StringBuilder();
        this.rate = new StringBuilder();
        this.flag = new StringBuilder();
        this.origin = new StringBuilder();
        this.prefix = new StringBuilder();
        this.suffix = new StringBuilder();
        this.sign = new StringBuilder();
        this.region = new StringBuilder();
        this.market = new StringBuilder();
        this.ticker = new StringBuilder();
        this.spread = new StringBuilder();
        this.volume = new StringBuilder();
        this.amount = new StringBuilder();
        this.specialist1 = new StringBuilder();
        this.specialist2 = new StringBuilder();
        this.specialist3 = new StringBuilder();
        this.specialist4 = new StringBuilder();
        this.specialist5 = new StringBuilder();
        this.specialist6 = new StringBuilder();
        this.ask = new StringBuilder();
        this.limit = new StringBuilder();
        this.ceiling = new StringBuilder();
        this.floor = new StringBuilder();
        this.note = new StringBuilder();
        this.title = new StringBuilder();
        this.subtitle = new StringBuilder();
        this.type = new StringBuilder();
        this.group = new StringBuilder();
        this.sector = new StringBuilder();
        this.tag = new StringBuilder();
        this.weight = new StringBuilder();
        this.ratio = new StringBuilder();
        this.cause = new StringBuilder();
        this.status = new StringBuilder();
        this.level = new StringBuilder();
        this.range = new StringBuilder();
        this.profitRate = new StringBuilder();
        this.profitPrc = new StringBuilder();
        this.insertDate = new StringBuilder();
        this.riseChancePrc = new StringBuilder();
        this.riseChanceRate = new StringBuilder();
        this.targetPrc = new StringBuilder();
        this.invstOpinCd = new StringBuilder();
        this.invstOpinNm = new StringBuilder();
        this.stock = new StringBuilder();
        this.codeItem = new StringBuilder();
        this.marketCode = new StringBuilder();
    }

    /**
     * Getters build a fresh String from the current builder contents; later appends do not change
     * a String already returned.
     */
    public String getKind() {
        return this.kind.toString();
    }

    public String getKey() {
        return this.key.toString();
    }

    public String getLabel() {
        return this.label.toString();
    }

    public String getUnit() {
        return this.unit.toString();
    }

    public String getExtra() {
        return this.extra.toString();
    }

    public String getCount() {
        return this.count.toString();
    }

    public String getDate() {
        return this.date.toString();
    }

    public String getMemo() {
        return this.memo.toString();
    }

    public String getRate() {
        return this.rate.toString();
    }

    public String getFlag() {
        return this.flag.toString();
    }

    public String getOrigin() {
        return this.origin.toString();
    }

    public String getPrefix() {
        return this.prefix.toString();
    }

    public String getSuffix() {
        return this.suffix.toString();
    }

    public String getSign() {
        return this.sign.toString();
    }

    public String getRegion() {
        return this.region.toString();
    }

    public String getMarket() {
        return this.market.toString();
    }

    public String getTicker() {
        return this.ticker.toString();
    }

    public String getSpread() {
        return this.spread.toString();
    }

    public String getVolume() {
        return this.volume.toString();
    }

    public String getAmount() {
        return this.amount.toString();
    }

    public String getSpecialist1() {
        return this.specialist1.toString();
    }

    public String getSpecialist2() {
        return this.specialist2.toString();
    }

    public String getSpecialist3() {
        return this.specialist3.toString();
    }

    public String getSpecialist4() {
        return this.specialist4.toString();
    }

    public String getSpecialist5() {
        return this.specialist5.toString();
    }

    public String getSpecialist6() {
        return this.specialist6.toString();
    }

    public String getAsk() {
        return this.ask.toString();
    }

    public String getLimit() {
        return this.limit.toString();
    }

    public String getCeiling() {
        return this.ceiling.toString();
    }

    public String getStock() {
        return this.stock.toString();
    }

    public String getFloor() {
        return this.floor.toString();
    }

    public String getNote() {
        return this.note.toString();
    }

    public String getTitle() {
        return this.title.toString();
    }

    public String getSubtitle() {
        return this.subtitle.toString();
    }

    public String getType() {
        return this.type.toString();
    }

    public String getGroup() {
        return this.group.toString();
    }

    public String getSector() {
        return this.sector.toString();
    }

    public String getTag() {
        return this.tag.toString();
    }

    public String getWeight() {
        return this.weight.toString();
    }

    public String getRatio() {
        return this.ratio.toString();
    }

    public String getCause() {
        return this.cause.toString();
    }

    public String getStatus() {
        return this.status.toString();
    }

    public String getLevel() {
        return this.level.toString();
    }

    public String getRange() {
        return this.range.toString();
    }

    /**
     * profitRate through invstOpinNm hold a model-portfolio row's ProfitRate … InvstOpinNm
     * elements.
     */
    public String getProfitRate() {
        return this.profitRate.toString();
    }

    public String getProfitPrc() {
        return this.profitPrc.toString();
    }

    public String getInsertDate() {
        return this.insertDate.toString();
    }

    public String getRiseChancePrc() {
        return this.riseChancePrc.toString();
    }

    public String getRiseChanceRate() {
        return this.riseChanceRate.toString();
    }

    public String getTargetPrc() {
        return this.targetPrc.toString();
    }

    public String getInvstOpinCd() {
        return this.invstOpinCd.toString();
    }

    public String getInvstOpinNm() {
        return this.invstOpinNm.toString();
    }

    /**
     * Appends never replace or trim, so calling twice with "1" and "2" yields "12"; a null segment
     * adds the text "null".
     */
    public void appendKind(String segment) {
        this.kind.append(segment);
    }

    public void appendKey(String segment) {
        this.key.append(segment);
    }

    public void appendLabel(String segment) {
        this.label.append(segment);
    }

    public void appendMemo(String segment) {
        this.memo.append(segment);
    }

    public void appendUnit(String segment) {
        this.unit.append(segment);
    }

    public void appendExtra(String segment) {
        this.extra.append(segment);
    }

    public void appendCount(String segment) {
        this.count.append(segment);
    }

    public void appendDate(String segment) {
        this.date.append(segment);
    }

    public void appendRate(String segment) {
        this.rate.append(segment);
    }

    public void appendFlag(String segment) {
        this.flag.append(segment);
    }

    public void appendOrigin(String segment) {
        this.origin.append(segment);
    }

    public void appendPrefix(String segment) {
        this.prefix.append(segment);
    }

    public void appendSuffix(String segment) {
        this.suffix.append(segment);
    }

    public void appendSign(String segment) {
        this.sign.append(segment);
    }

    public void appendRegion(String segment) {
        this.region.append(segment);
    }

    public void appendMarket(String segment) {
        this.market.append(segment);
    }

    public void appendTicker(String segment) {
        this.ticker.append(segment);
    }

    public void appendSpread(String segment) {
        this.spread.append(segment);
    }

    public void appendAmount(String segment) {
        this.amount.append(segment);
    }

    public void appendSpecialist1(String segment) {
        this.specialist1.append(segment);
    }

    public void appendSpecialist2(String segment) {
        this.specialist2.append(segment);
    }

    public void appendSpecialist3(String segment) {
        this.specialist3.append(segment);
    }

    public void appendSpecialist4(String segment) {
        this.specialist4.append(segment);
    }

    public void appendSpecialist5(String segment) {
        this.specialist5.append(segment);
    }

    public void appendSpecialist6(String segment) {
        this.specialist6.append(segment);
    }

    public void appendAsk(String segment) {
        this.ask.append(segment);
    }

    public void appendLimit(String segment) {
        this.limit.append(segment);
    }

    public void appendCeiling(String segment) {
        this.ceiling.append(segment);
    }

    public void appendFloor(String segment) {
        this.floor.append(segment);
    }

    public void appendNote(String segment) {
        this.note.append(segment);
    }

    public void appendTitle(String segment) {
        this.title.append(segment);
    }

    public void appendSubtitle(String segment) {
        this.subtitle.append(segment);
    }

    public void appendType(String segment) {
        this.type.append(segment);
    }

    public void appendGroup(String segment) {
        this.group.append(segment);
    }

    public void appendSector(String segment) {
        this.sector.append(segment);
    }

    public void appendTag(String segment) {
        this.tag.append(segment);
    }

    public void appendWeight(String segment) {
        this.weight.append(segment);
    }

    public void appendRatio(String segment) {
        this.ratio.append(segment);
    }

    public void appendCause(String segment) {
        this.cause.append(segment);
    }

    public void appendStatus(String segment) {
        this.status.append(segment);
    }

    public void appendLevel(String segment) {
        this.level.append(segment);
    }

    public void appendRange(String segment) {
        this.range.append(segment);
    }

    /**
     * The portfolio fields follow the same append-only rule.
     */
    public void appendProfitRate(String segment) {
        this.profitRate.append(segment);
    }

    public void appendProfitPrc(String segment) {
        this.profitPrc.append(segment);
    }

    public void appendInsertDate(String segment) {
        this.insertDate.append(segment);
    }

    public void appendRiseChancePrc(String segment) {
        this.riseChancePrc.append(segment);
    }

    public void appendRiseChanceRate(String segment) {
        this.riseChanceRate.append(segment);
    }

    public void appendTargetPrc(String segment) {
        this.targetPrc.append(segment);
    }

    public void appendInvstOpinCd(String segment) {
        this.invstOpinCd.append(segment);
    }

    public void appendInvstOpinNm(String segment) {
        this.invstOpinNm.append(segment);
    }

    /**
     * Same append-only behaviour as the other fields.
     */
    public void appendStock(String str) {
        this.stock.append(str);
    }

    public String getCodeItem() {
        return this.codeItem.toString();
    }

    public void appendCodeItem(String segment) {
        this.codeItem.append(segment);
    }

    /**
     * The list category the row answers (the request's gubun, e.g. 3 for FX or 1100 for a day-trading
     * section).
     */
    public String getMarketCode() {
        return this.marketCode.toString();
    }

    public void appendMarketCode(String segment) {
        this.marketCode.append(segment);
    }

    public void appendVolume(String segment) {
        this.volume.append(segment);
    }
}
