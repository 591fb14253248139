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
    private StringBuilder gubun;
    private StringBuilder date;
    private StringBuilder code;
    private StringBuilder memo;
    private StringBuilder rate;
    private StringBuilder currentPrc;
    private StringBuilder daebi;
    private StringBuilder codeName;
    private StringBuilder nationCode;
    private StringBuilder highPrc;
    private StringBuilder lowPrc;
    private StringBuilder openPrc;
    private StringBuilder yesterdayPrc;
    private StringBuilder time;
    private StringBuilder mktPrcTAmt;
    private StringBuilder mktWeight;
    private StringBuilder rank;
    private StringBuilder accumTrdVol;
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
    private StringBuilder high52;
    private StringBuilder low52;
    private StringBuilder ename;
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
        this.gubun = new StringBuilder();
        this.date = new StringBuilder();
        this.code = new StringBuilder();
        this.memo = new StringBuilder();
        this.rate = new StringBuilder();
        this.currentPrc = new StringBuilder();
        this.daebi = new StringBuilder();
        this.codeName = new StringBuilder();
        this.nationCode = new StringBuilder();
        this.highPrc = new StringBuilder();
        this.lowPrc = new StringBuilder();
        this.openPrc = new StringBuilder();
        this.yesterdayPrc = new StringBuilder();
        this.time = new StringBuilder();
        this.mktPrcTAmt = new StringBuilder();
        this.mktWeight = new StringBuilder();
        this.rank = new StringBuilder();
        this.accumTrdVol = new StringBuilder();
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
        this.high52 = new StringBuilder();
        this.low52 = new StringBuilder();
        this.ename = new StringBuilder();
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
    public String getGubun() {
        return this.gubun.toString();
    }

    public String getDate() {
        return this.date.toString();
    }

    public String getCode() {
        return this.code.toString();
    }

    public String getRate() {
        return this.rate.toString();
    }

    public String getCurrentPrc() {
        return this.currentPrc.toString();
    }

    public String getDaebi() {
        return this.daebi.toString();
    }

    public String getCodeName() {
        return this.codeName.toString();
    }

    public String getMemo() {
        return this.memo.toString();
    }

    public String getNationCode() {
        return this.nationCode.toString();
    }

    public String getHighPrc() {
        return this.highPrc.toString();
    }

    public String getLowPrc() {
        return this.lowPrc.toString();
    }

    public String getOpenPrc() {
        return this.openPrc.toString();
    }

    public String getYesterdayPrc() {
        return this.yesterdayPrc.toString();
    }

    public String getTime() {
        return this.time.toString();
    }

    public String getMktPrcTAmt() {
        return this.mktPrcTAmt.toString();
    }

    public String getMktWeight() {
        return this.mktWeight.toString();
    }

    public String getRank() {
        return this.rank.toString();
    }

    public String getAccumTrdVol() {
        return this.accumTrdVol.toString();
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

    public String getHigh52() {
        return this.high52.toString();
    }

    public String getLow52() {
        return this.low52.toString();
    }

    public String getEname() {
        return this.ename.toString();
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
    public void appendGubun(String segment) {
        this.gubun.append(segment);
    }

    public void appendDate(String segment) {
        this.date.append(segment);
    }

    public void appendCode(String segment) {
        this.code.append(segment);
    }

    public void appendMemo(String segment) {
        this.memo.append(segment);
    }

    public void appendRate(String segment) {
        this.rate.append(segment);
    }

    public void appendCurrentPrc(String segment) {
        this.currentPrc.append(segment);
    }

    public void appendDaebi(String segment) {
        this.daebi.append(segment);
    }

    public void appendCodeName(String segment) {
        this.codeName.append(segment);
    }

    public void appendNationCode(String segment) {
        this.nationCode.append(segment);
    }

    public void appendHighPrc(String segment) {
        this.highPrc.append(segment);
    }

    public void appendLowPrc(String segment) {
        this.lowPrc.append(segment);
    }

    public void appendOpenPrc(String segment) {
        this.openPrc.append(segment);
    }

    public void appendYesterdayPrc(String segment) {
        this.yesterdayPrc.append(segment);
    }

    public void appendTime(String segment) {
        this.time.append(segment);
    }

    public void appendMktPrcTAmt(String segment) {
        this.mktPrcTAmt.append(segment);
    }

    public void appendMktWeight(String segment) {
        this.mktWeight.append(segment);
    }

    public void appendRank(String segment) {
        this.rank.append(segment);
    }

    public void appendAccumTrdVol(String segment) {
        this.accumTrdVol.append(segment);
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

    public void appendHigh52(String segment) {
        this.high52.append(segment);
    }

    public void appendLow52(String segment) {
        this.low52.append(segment);
    }

    public void appendEname(String segment) {
        this.ename.append(segment);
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
