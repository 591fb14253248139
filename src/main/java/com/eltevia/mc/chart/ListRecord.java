/*
 * Holds one row of a ListDataSet as a long set of independent text fields, plus a reference to the
 * owning data set fixed at construction. Every field is a StringBuilder that starts empty and is
 * filled by appending segments, so a value delivered in pieces is joined in call order. Each
 * getter builds a new String from its builder's current contents. Nothing is parsed or validated
 * here: numeric-looking fields such as currentPrc or rank stay text, and any field never appended
 * to reads back as an empty string.
 */
package com.eltevia.mc.chart;

public class ListRecord {
    /**
     * The owning ListDataSet is set once and is package-visible; the constructor does not add this
     * record to it, so a record appears in getRecords only after someone calls addRecord.
     */
    final ListDataSet owner;
    /**
     * Each field has exactly one getter and one appender; none can be cleared, so reusing a record
     * for a second row would concatenate the two rows' values.
     */
    private StringBuilder gubun;
    private StringBuilder date;
    private StringBuilder code;
    private StringBuilder memo;
    private StringBuilder rate;
    /**
     * Price fields such as currentPrc, highPrc and lowPrc hold the text exactly as appended, with
     * any sign, commas or padding kept; compared as strings "10000" sorts before "9500", so
     * convert before sorting or doing arithmetic.
     */
    private StringBuilder currentPrc;
    /**
     * daebi, daebiAmt and daebiRate are three separate builders; none is derived from another
     * here, so each must be appended on its own.
     */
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
    private StringBuilder newInfoId;
    private StringBuilder newInfoGubun;
    private StringBuilder specialist1;
    private StringBuilder specialist2;
    private StringBuilder specialist3;
    private StringBuilder specialist4;
    private StringBuilder specialist5;
    private StringBuilder specialist6;
    private StringBuilder buySelfQty;
    private StringBuilder sellSelfQty;
    private StringBuilder daebiAmt;
    private StringBuilder daebiRate;
    /**
     * custNo, nextCif and custNickNm are stored as given, with no trimming or formatting applied
     * by this class.
     */
    private StringBuilder custNo;
    private StringBuilder nextCif;
    private StringBuilder custNickNm;
    private StringBuilder totEvalPoint;
    private StringBuilder monthGetPoint;
    private StringBuilder weekGetPoint;
    private StringBuilder color;
    private StringBuilder expctYield;
    private StringBuilder ratio;
    /**
     * custImgUrl is kept as plain appended text and is not checked to be a well-formed URL.
     */
    private StringBuilder custImgUrl;
    /**
     * high52 and low52 are kept as text like the other price fields, and nothing here checks how
     * the two relate.
     */
    private StringBuilder high52;
    private StringBuilder low52;
    private StringBuilder ename;
    /**
     * The group from profitRate to invstOpinNm starts empty like every other field, so any of them
     * that is never appended reads back as an empty string.
     */
    private StringBuilder profitRate;
    private StringBuilder profitPrc;
    private StringBuilder insertDate;
    private StringBuilder riseChancePrc;
    private StringBuilder riseChanceRate;
    private StringBuilder targetPrc;
    private StringBuilder invstOpinCd;
    private StringBuilder invstOpinNm;
    private StringBuilder marketGbn;
    private StringBuilder codeItem;
    private StringBuilder marketCode;

    /**
     * An empty builder is created for every field, so no getter returns null; callers must treat
     * an empty string as "not supplied" themselves.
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
        this.newInfoId = new StringBuilder();
        this.newInfoGubun = new StringBuilder();
        this.specialist1 = new StringBuilder();
        this.specialist2 = new StringBuilder();
        this.specialist3 = new StringBuilder();
        this.specialist4 = new StringBuilder();
        this.specialist5 = new StringBuilder();
        this.specialist6 = new StringBuilder();
        this.buySelfQty = new StringBuilder();
        this.sellSelfQty = new StringBuilder();
        this.daebiAmt = new StringBuilder();
        this.daebiRate = new StringBuilder();
        this.custNo = new StringBuilder();
        this.nextCif = new StringBuilder();
        this.custNickNm = new StringBuilder();
        this.totEvalPoint = new StringBuilder();
        this.monthGetPoint = new StringBuilder();
        this.weekGetPoint = new StringBuilder();
        this.color = new StringBuilder();
        this.expctYield = new StringBuilder();
        this.ratio = new StringBuilder();
        this.custImgUrl = new StringBuilder();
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
        this.marketGbn = new StringBuilder();
        this.codeItem = new StringBuilder();
        this.marketCode = new StringBuilder();
    }

    /**
     * Each getter calls toString on its builder, building a new String; a String already returned
     * does not change when the builder is appended to later.
     */
    public String getGubun() {
        return this.gubun.toString();
    }

    /**
     * Dates come back in whatever format was appended; comparing two dates as strings orders them
     * correctly only when both use the same fixed-width, most-significant-first layout.
     */
    public String getDate() {
        return this.date.toString();
    }

    public String getCode() {
        return this.code.toString();
    }

    /**
     * Example: after appendRate("-1.") and appendRate("25") the getter returns "-1.25"; the text
     * is not checked to be a number.
     */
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

    /**
     * Time is returned as appended, so appendTime("09") then appendTime("30") reads back "0930"
     * with no separator added.
     */
    public String getTime() {
        return this.time.toString();
    }

    public String getMktPrcTAmt() {
        return this.mktPrcTAmt.toString();
    }

    public String getMktWeight() {
        return this.mktWeight.toString();
    }

    /**
     * Rank is text, so ordering records by it as strings puts "10" before "2"; parse it to a
     * number before ranking.
     */
    public String getRank() {
        return this.rank.toString();
    }

    /**
     * Integer.parseInt on this text throws NumberFormatException for values above 2147483647 or
     * text containing commas; Long.parseLong covers larger whole numbers.
     */
    public String getAccumTrdVol() {
        return this.accumTrdVol.toString();
    }

    public String getNewInfoId() {
        return this.newInfoId.toString();
    }

    public String getNewInfoGubun() {
        return this.newInfoGubun.toString();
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

    public String getBuySelfQty() {
        return this.buySelfQty.toString();
    }

    public String getSellSelfQty() {
        return this.sellSelfQty.toString();
    }

    public String getDaebiAmt() {
        return this.daebiAmt.toString();
    }

    public String getMarketGbn() {
        return this.marketGbn.toString();
    }

    public String getDaebiRate() {
        return this.daebiRate.toString();
    }

    public String getCustNo() {
        return this.custNo.toString();
    }

    public String getNextCif() {
        return this.nextCif.toString();
    }

    public String getCustNickNm() {
        return this.custNickNm.toString();
    }

    /**
     * totEvalPoint, monthGetPoint and weekGetPoint are independent fields; the total is not
     * computed from the other two here.
     */
    public String getTotEvalPoint() {
        return this.totEvalPoint.toString();
    }

    public String getMonthGetPoint() {
        return this.monthGetPoint.toString();
    }

    public String getWeekGetPoint() {
        return this.weekGetPoint.toString();
    }

    public String getColor() {
        return this.color.toString();
    }

    /**
     * expctYield is returned as text with no scaling, so "12.5" stays "12.5".
     */
    public String getExpctYield() {
        return this.expctYield.toString();
    }

    public String getRatio() {
        return this.ratio.toString();
    }

    public String getCustImgUrl() {
        return this.custImgUrl.toString();
    }

    public String getHigh52() {
        return this.high52.toString();
    }

    public String getLow52() {
        return this.low52.toString();
    }

    /**
     * getEname returns only what appendEname added and never falls back to codeName.
     */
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
     * Each appender adds its segment to the end of its own builder and returns nothing; with no
     * setter, replacing a value means building a new ListRecord.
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

    /**
     * Calling this twice with "100" gives "100100", since repeated segments are not detected.
     */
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

    public void appendNewInfoGubun(String segment) {
        this.newInfoGubun.append(segment);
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

    public void appendBuySelfQty(String segment) {
        this.buySelfQty.append(segment);
    }

    public void appendSellSelfQty(String segment) {
        this.sellSelfQty.append(segment);
    }

    public void appendDaebiAmt(String segment) {
        this.daebiAmt.append(segment);
    }

    public void appendDaebiRate(String segment) {
        this.daebiRate.append(segment);
    }

    public void appendCustNo(String segment) {
        this.custNo.append(segment);
    }

    public void appendNextCif(String segment) {
        this.nextCif.append(segment);
    }

    public void appendCustNickNm(String segment) {
        this.custNickNm.append(segment);
    }

    public void appendTotEvalPoint(String segment) {
        this.totEvalPoint.append(segment);
    }

    public void appendMonthGetPoint(String segment) {
        this.monthGetPoint.append(segment);
    }

    public void appendWeekGetPoint(String segment) {
        this.weekGetPoint.append(segment);
    }

    public void appendColor(String segment) {
        this.color.append(segment);
    }

    public void appendExpctYield(String segment) {
        this.expctYield.append(segment);
    }

    public void appendRatio(String segment) {
        this.ratio.append(segment);
    }

    public void appendCustImgUrl(String segment) {
        this.custImgUrl.append(segment);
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
     * Same append rule as the other fields; a null argument adds the text "null", as
     * StringBuilder.append does for a null String.
     */
    public void appendMarketGbn(String str) {
        this.marketGbn.append(str);
    }

    public String getCodeItem() {
        return this.codeItem.toString();
    }

    /**
     * codeItem, marketCode and code are separate builders, so appending to one leaves the others
     * unchanged.
     */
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

    /**
     * The order of appender calls across different fields does not matter; only the order of calls
     * within one field decides its text.
     */
    public void appendNewInfoId(String segment) {
        this.newInfoId.append(segment);
    }
}
