/*
 * Holds one security's quote and profile values as nullable strings on top of BaseRecord, whose
 * stock text and time text also serve as the record's code and gubun through alias accessors.
 * Every field starts null and changes only through its setter, the copy constructor or direct
 * access from the same package; nothing here parses, checks or formats the text. The copy
 * constructor builds a record from another one and merges the market text into a short time text.
 * equals compares a fixed set of fields by exact text, hashCode mixes four of them, and toString
 * renders most of them on one line.
 */
package com.eltevia.mc.db;

/**
 * Fields have no access modifier, so any class in com.eltevia.mc.db can read and assign them
 * without going through the accessors; equals itself reads the other record's fields that way.
 */
public class StockData extends BaseRecord {
    /**
     * Identifier text, one of the four fields that feed hashCode; it is unrelated to the code kept
     * in BaseRecord's stock text through setCode.
     */
    String uid = null;
    /**
     * Also feeds hashCode, so changing it moves the record to a different hash bucket.
     */
    String codeName = null;
    /**
     * Feeds hashCode; getStock returns this field, while getCode returns BaseRecord's stock text,
     * and nothing keeps the two in step.
     */
    String stock = null;
    /* 영문명 */
    String ename = null;
    String oldName = null;
    /* 국가코드 */
    String nationCode = null;
    /* 현재가 */
    String currentPrc = null;
    /* 고가 */
    String highPrc = null;
    /* 저가 */
    String lowPrc = null;
    /* 시가 */
    String openPrc = null;
    String closePrc = null;
    /* 전일종가 */
    String yesterdayPrc = null;
    /* 대비 */
    String daebi = null;
    /* 총대비 */
    String totalDaebi = null;
    String rate = null;
    /* 일자 */
    String date = null;
    /* 시간 */
    String time = null;
    /* 52주고 */
    String high52 = null;
    /* 52주고가일자 */
    String high52Date = null;
    /* 순자산 */
    String sunJasan = null;
    String suick = null;
    /* Total 신탁 */
    String totalShintak = null;
    /* 투자지역 */
    String tujaRegion = null;
    /* 투자유형 */
    String tujaType = null;
    /* 설정일자 */
    String setDate = null;
    /* 설정가 */
    String setPrc = null;
    /* 발행사 */
    String company = null;
    String charge = null;
    /* 상품 */
    String productInfo = null;
    String onlineYN = null;
    /**
     * tradeDate, date, time, updateTime and BaseRecord's time text are independent values; no
     * method here keeps them consistent with each other.
     */
    String tradeDate = null;
    /* 시가총액 */
    String mktPrcTAmt = null;
    String accumTrdCst = null;
    String foreignSum = null;
    /**
     * Compared by equals, so two otherwise identical snapshots with different update times are
     * unequal.
     */
    String updateTime = null;
    String tradeAmt = null;
    /* 52주저 */
    String low52 = null;
    /* 52주저가일자 */
    String low52Date = null;
    String ulmtprc = null;
    String llmtprc = null;
    String frgnHidnRate = null;
    String denmPrc = null;
    String listStkCnt = null;
    String per = null;
    String mrktDivCls = null;
    String indKnd = null;
    String unit = null;
    String interestRate = null;
    /* 업종비중 */
    String mktWeight = null;
    /* 업종순위 */
    String rank = null;
    String passRate = null;
    /**
     * All twenty specialList fields are carried by the copy constructor and compared by equals;
     * toString shows only a few of them.
     */
    String specialList01 = null;
    String specialList02 = null;
    String specialList03 = null;
    String specialList04 = null;
    String specialList05 = null;
    String specialList06 = null;
    String specialList07 = null;
    String specialList08 = null;
    String specialList09 = null;
    String specialList10 = null;
    String specialList11 = null;
    String specialList12 = null;
    String specialList13 = null;
    String specialList14 = null;
    String specialList15 = null;
    String specialList16 = null;
    String specialList17 = null;
    String specialList18 = null;
    String specialList19 = null;
    String specialList20 = null;
    /**
     * Of the fifteen extraInfo fields, the copy constructor carries only 01, 02, 06 and 07, and
     * equals compares only 06 and 07; the others exist only through their accessors and direct
     * field access.
     */
    String extraInfo01 = null;
    String extraInfo02 = null;
    String extraInfo03 = null;
    String extraInfo04 = null;
    String extraInfo05 = null;
    String extraInfo06 = null;
    String extraInfo07 = null;
    String extraInfo08 = null;
    String extraInfo09 = null;
    String extraInfo10 = null;
    String extraInfo11 = null;
    String extraInfo12 = null;
    String extraInfo13 = null;
    String extraInfo14 = null;
    String extraInfo15 = null;
    /* 거래량 */
    String accumTrdVol = null;
    /* 로컬 값 */
    String localValue = null;
    /* 로컬 데이터 */
    String localData = null;

    /**
     * Leaves every field of this class null and builds BaseRecord through its no-argument
     * constructor, so callers fill values in through setters afterwards.
     */
    public StockData() {
    }

    /**
     * rhs must not be null, because its getters are called at once. String references are shared
     * with rhs; Strings are immutable, and the setters replace references, so later setter calls
     * on either record never change the other.
     */
    public StockData(StockData rhs) {
        super();
        // This local shadows the time field; the later field copy reaches the field explicitly
        // through this.time, so it is not affected by this variable.
        String time = rhs.getTimeText();
        // a time text of at most one character gets the market text appended, if there is one
        if(time != null && time.length() > 1) {
	    	this.setTimeText(rhs.getTimeText());        
    	}else if(rhs.getMarketText() != null && rhs.getMarketText().length() > 0) {
    		this.setTimeText(rhs.getTimeText()+rhs.getMarketText());   
    	}else {
    		this.setTimeText(rhs.getTimeText());
        }
        // The market text is still copied on its own, so after the merge above the copy holds it
        // both inside its time text and as its market text.
        this.setStockText(rhs.getStockText());
        this.setMarketText(rhs.getMarketText());
        this.setFlags(rhs.getFlags());
        // From here each value is read through rhs's getter and assigned straight to this record's
        // field, bypassing this class's setters.
        this.uid = rhs.getUid();
        this.codeName = rhs.getCodeName();
        this.stock = rhs.getStock();
        this.ename = rhs.getEname();
        this.oldName = rhs.getOldName();
        this.nationCode = rhs.getNationCode();
        this.currentPrc = rhs.getCurrentPrc();
        this.highPrc = rhs.getHighPrc();
        this.lowPrc = rhs.getLowPrc();
        this.openPrc = rhs.getOpenPrc();
        this.closePrc = rhs.getClosePrc();
        this.yesterdayPrc = rhs.getYesterdayPrc();
        this.daebi = rhs.getDaebi();
        this.totalDaebi = rhs.getTotalDaebi();
        this.rate = rhs.getRate();
        this.date = rhs.getDate();
        this.time = rhs.getTime();
        this.high52 = rhs.getHigh52();
        this.high52Date = rhs.getHigh52Date();
        this.sunJasan = rhs.getSunJasan();
        this.suick = rhs.getSuick();
        this.totalShintak = rhs.getTotalShintak();
        this.tujaRegion = rhs.getTujaRegion();
        this.tujaType = rhs.getTujaType();
        this.setDate = rhs.getSetDate();
        this.setPrc = rhs.getSetPrc();
        this.company = rhs.getCompany();
        this.charge = rhs.getCharge();
        this.productInfo = rhs.getProductInfo();
        this.onlineYN = rhs.getOnlineYN();
        this.tradeDate = rhs.getTradeDate();
        this.mktPrcTAmt = rhs.getMktPrcTAmt();
        this.accumTrdCst = rhs.getAccumTrdCst();
        this.foreignSum = rhs.getForeignSum();
        this.updateTime = rhs.getUpdateTime();
        this.tradeAmt = rhs.getTradeAmt();
        this.low52 = rhs.getLow52();
        this.low52Date = rhs.getLow52Date();
        this.ulmtprc = rhs.getUlmtprc();
        this.llmtprc = rhs.getLlmtprc();
        this.frgnHidnRate = rhs.getFrgnHidnRate();
        this.denmPrc = rhs.getDenmPrc();
        this.listStkCnt = rhs.getListStkCnt();
        this.per = rhs.getPer();
        this.mrktDivCls = rhs.getMrktDivCls();
        this.indKnd = rhs.getIndKnd();
        this.unit = rhs.getUnit();
        this.interestRate = rhs.getInterestRate();
        this.mktWeight = rhs.getMktWeight();
        this.rank = rhs.getRank();
        this.accumTrdVol = rhs.getAccumTrdVol();
        this.localValue = rhs.getLocalValue();
        this.localData = rhs.getLocalData();
        // Each assignment is independent of the others, so the order here, extraInfo02 before
        // extraInfo01 and later specialList20 before specialList15, does not change the result.
        this.extraInfo02 = rhs.getExtraInfo02();
        this.extraInfo01 = rhs.getExtraInfo01();

        this.passRate = rhs.getPassRate();
        this.specialList01 = rhs.getSpecialList01();
        this.specialList02 = rhs.getSpecialList02();
        this.specialList03 = rhs.getSpecialList03();
        this.specialList04 = rhs.getSpecialList04();
        this.specialList05 = rhs.getSpecialList05();
        this.specialList06 = rhs.getSpecialList06();
        this.specialList07 = rhs.getSpecialList07();
        this.specialList08 = rhs.getSpecialList08();
        this.specialList09 = rhs.getSpecialList09();
        this.specialList10 = rhs.getSpecialList10();
        this.specialList11 = rhs.getSpecialList11();
        this.specialList12 = rhs.getSpecialList12();
        this.specialList13 = rhs.getSpecialList13();
        this.specialList14 = rhs.getSpecialList14();
        this.specialList20 = rhs.getSpecialList20();
        this.specialList15 = rhs.getSpecialList15();
        this.specialList16 = rhs.getSpecialList16();
        this.specialList17 = rhs.getSpecialList17();
        this.specialList18 = rhs.getSpecialList18();
        this.specialList19 = rhs.getSpecialList19();
        // These two extraInfo values are the ones equals compares, so a copy is only equal to its
        // source if they travel with it.
        this.extraInfo06 = rhs.getExtraInfo06();
        this.extraInfo07 = rhs.getExtraInfo07();
    }

    /**
     * Returns the stored text or null if never set; a caller that needs a number must parse it and
     * handle null and malformed text itself.
     */
    public String getCurrentPrc() {
        return currentPrc;
    }

    /**
     * Setters store the given reference unchanged, including null and empty strings, with no
     * trimming, validation or change to any other field.
     */
    public void setHighPrc(String val) {
        this.highPrc = val;
    }

    public String getHighPrc() {
        return highPrc;
    }

    public void setLowPrc(String val) {
        this.lowPrc = val;
    }

    public String getLowPrc() {
        return lowPrc;
    }

    public void setOpenPrc(String val) {
        this.openPrc = val;
    }

    public String getOpenPrc() {
        return openPrc;
    }

    public void setClosePrc(String val) {
        this.closePrc = val;
    }

    public String getClosePrc() {
        return closePrc;
    }

    public void setYesterdayPrc(String val) {
        this.yesterdayPrc = val;
    }

    public String getYesterdayPrc() {
        return yesterdayPrc;
    }

    public void setDaebi(String val) {
        this.daebi = val;
    }

    public String getDaebi() {
        return daebi;
    }

    public void setTotalDaebi(String val) {
        this.totalDaebi = val;
    }

    public String getTotalDaebi() {
        return totalDaebi;
    }

    public void setRate(String val) {
        this.rate = val;
    }

    public String getRate() {
        return rate;
    }

    /**
     * Writes the date field; the field named setDate is written by setSetDate instead, so the two
     * are easy to confuse.
     */
    public void setDate(String val) {
        this.date = val;
    }

    public String getDate() {
        return date;
    }

    /**
     * Writes the time field only; BaseRecord's time text, read by getGubun and printed as gubun,
     * is set through setTimeTextAlias.
     */
    public void setTime(String val) {
        this.time = val;
    }

    public String getTime() {
        return time;
    }

    public void setTradeAmt(String val) {
        this.tradeAmt = val;
    }

    public String getTradeAmt() {
        return tradeAmt;
    }

    public void setHigh52(String val) {
        this.high52 = val;
    }

    public String getHigh52() {
        return high52;
    }

    public void setHigh52Date(String val) {
        this.high52Date = val;
    }

    public String getHigh52Date() {
        return high52Date;
    }

    public void setLow52(String val) {
        this.low52 = val;
    }

    public String getLow52() {
        return low52;
    }

    public void setLow52Date(String val) {
        this.low52Date = val;
    }

    public String getLow52Date() {
        return low52Date;
    }

    public void setSunJasan(String val) {
        this.sunJasan = val;
    }

    public String getSunJasan() {
        return sunJasan;
    }

    public void setSuick(String val) {
        this.suick = val;
    }

    public String getSuick() {
        return suick;
    }

    public void setTotalShintak(String val) {
        this.totalShintak = val;
    }

    public String getTotalShintak() {
        return totalShintak;
    }

    public void setTujaRegion(String val) {
        this.tujaRegion = val;
    }

    public String getTujaRegion() {
        return tujaRegion;
    }

    public void setTujaType(String val) {
        this.tujaType = val;
    }

    public String getTujaType() {
        return tujaType;
    }

    public void setSetPrc(String val) {
        this.setPrc = val;
    }

    /**
     * Writes the setDate field, which is compared by equals just like date.
     */
    public void setSetDate(String val) {
        this.setDate = val;
    }

    public String getSetDate() {
        return setDate;
    }

    public void setCompany(String val) {
        this.company = val;
    }

    public String getSetPrc() {
        return setPrc;
    }

    public void setCharge(String val) {
        this.charge = val;
    }

    public String getCompany() {
        return company;
    }

    public void setProductInfo(String val) {
        this.productInfo = val;
    }

    public String getCharge() {
        return charge;
    }

    public void setOnlineYN(String val) {
        this.onlineYN = val;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setTradeDate(String val) {
        this.tradeDate = val;
    }

    public String getOnlineYN() {
        return onlineYN;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public String getExtraInfo06() {
        return extraInfo06;
    }

    /**
     * Among the extraInfo setters only this one and setExtraInfo07 change the outcome of equals.
     */
    public void setExtraInfo06(String extraInfo06) {
        this.extraInfo06 = extraInfo06;
    }

    public String getSpecialList06() {
        return specialList06;
    }

    /**
     * extraInfo01 survives the copy constructor but does not take part in equals, so two equal
     * records can still differ here.
     */
    public void setExtraInfo01(String val) {
        this.extraInfo01 = val;
    }

    public String getExtraInfo02() {
        return extraInfo02;
    }

    public void setOldName(String val) {
        this.oldName = val;
    }

    public String getExtraInfo01() {
        return extraInfo01;
    }

    /**
     * A value set here is not carried by the copy constructor; the copy's extraInfo03 reads null.
     */
    public void setExtraInfo03(String val) {
        this.extraInfo03 = val;
    }

    public String getOldName() {
        return oldName;
    }

    public void setExtraInfo04(String val) {
        this.extraInfo04 = val;
    }

    public String getExtraInfo03() {
        return extraInfo03;
    }

    public void setExtraInfo05(String extraInfo05) {
        this.extraInfo05 = extraInfo05;
    }

    public String getExtraInfo04() {
        return extraInfo04;
    }

    public void setExtraInfo08(String val) {
        this.extraInfo08 = val;
    }

    public String getExtraInfo05() {
        return extraInfo05;
    }

    public void setExtraInfo09(String val) {
        this.extraInfo09 = val;
    }

    public String getExtraInfo08() {
        return extraInfo08;
    }

    public void setExtraInfo10(String val) {
        this.extraInfo10 = val;
    }

    public String getExtraInfo09() {
        return extraInfo09;
    }

    public void setExtraInfo11(String val) {
        this.extraInfo11 = val;
    }

    public String getExtraInfo10() {
        return extraInfo10;
    }

    public void setExtraInfo12(String val) {
        this.extraInfo12 = val;
    }

    public String getExtraInfo12() {
        return extraInfo12;
    }

    public void setExtraInfo13(String val) {
        this.extraInfo13 = val;
    }

    public String getExtraInfo13() {
        return extraInfo13;
    }

    public void setExtraInfo14(String val) {
        this.extraInfo14 = val;
    }

    public String getExtraInfo15() {
        return extraInfo15;
    }

    public void setExtraInfo15(String extraInfo15) {
        this.extraInfo15 = extraInfo15;
    }

    public String getMktPrcTAmt() {
        return mktPrcTAmt;
    }

    public void setMktPrcTAmt(String mktPrcTAmt) {
        this.mktPrcTAmt = mktPrcTAmt;
    }

    public void setAccumTrdCst(String accumTrdCst) {
        this.accumTrdCst = accumTrdCst;
    }

    public String getAccumTrdCst() {
        return accumTrdCst;
    }    

    public void setForeignSum(String foreignSum) {
        this.foreignSum = foreignSum;
    }

    public String getForeignSum() {
        return foreignSum;
    }    

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }    

    /**
     * passRate is copied, compared by equals and printed by toString.
     */
    public void setPassRate(String passRate) {
        this.passRate = passRate;
    }

    /**
     * Changing a specialList value changes equals but not hashCode; unequal records may share a
     * hash, so the two methods stay consistent.
     */
    public void setSpecialList01(String val) {
        this.specialList01 = val;
    }

    public String getPassRate() {
        return passRate;
    }

    public void setSpecialList02(String val) {
        this.specialList02 = val;
    }

    public String getSpecialList01() {
        return specialList01;
    }

    public void setSpecialList03(String val) {
        this.specialList03 = val;
    }

    public String getSpecialList07() {
        return specialList07;
    }

    public void setSpecialList04(String val) {
        this.specialList04 = val;
    }

    public String getSpecialList08() {
        return specialList08;
    }

    public void setSpecialList05(String val) {
        this.specialList05 = val;
    }

    public String getSpecialList09() {
        return specialList09;
    }

    public void setSpecialList06(String val) {
        this.specialList06 = val;
    }

    public String getSpecialList10() {
        return specialList10;
    }

    public void setSpecialList07(String val) {
        this.specialList07 = val;
    }

    public String getSpecialList11() {
        return specialList11;
    }

    public void setSpecialList08(String val) {
        this.specialList08 = val;
    }

    public String getSpecialList12() {
        return specialList12;
    }

    public void setSpecialList09(String val) {
        this.specialList09 = val;
    }

    public String getSpecialList13() {
        return specialList13;
    }

    public void setSpecialList10(String val) {
        this.specialList10 = val;
    }

    public String getSpecialList14() {
        return specialList14;
    }

    public void setSpecialList11(String val) {
        this.specialList11 = val;
    }

    public String getSpecialList20() {
        return specialList20;
    }

    public void setSpecialList12(String val) {
        this.specialList12 = val;
    }

    public String getSpecialList15() {
        return specialList15;
    }

    public void setSpecialList13(String val) {
        this.specialList13 = val;
    }

    public String getSpecialList16() {
        return specialList16;
    }

    public void setSpecialList14(String val) {
        this.specialList14 = val;
    }

    public String getSpecialList17() {
        return specialList17;
    }

    public void setSpecialList20(String val) {
        this.specialList20 = val;
    }

    public String getSpecialList18() {
        return specialList18;
    }

    public void setSpecialList15(String val) {
        this.specialList15 = val;
    }

    public String getSpecialList19() {
        return specialList19;
    }

    public void setSpecialList16(String val) {
        this.specialList16 = val;
    }

    public String getSpecialList02() {
        return specialList02;
    }

    public void setSpecialList17(String val) {
        this.specialList17 = val;
    }

    public String getSpecialList03() {
        return specialList03;
    }

    public void setSpecialList18(String val) {
        this.specialList18 = val;
    }

    public String getSpecialList04() {
        return specialList04;
    }

    public void setSpecialList19(String val) {
        this.specialList19 = val;
    }

    public String getSpecialList05() {
        return specialList05;
    }

    public void setExtraInfo02(String val) {
        this.extraInfo02 = val;
    }

    public String getExtraInfo07() {
        return extraInfo07;
    }

    public void setExtraInfo07(String extraInfo07) {
        this.extraInfo07 = extraInfo07;
    }

    public String getMktWeight() {
        return mktWeight;
    }

    public void setMktWeight(String mktWeight) {
        this.mktWeight = mktWeight;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String val) {
        this.rank = val;
    }

    public String getAccumTrdVol() {
        return accumTrdVol;
    }

    public void setAccumTrdVol(String accumTrdVol) {
        this.accumTrdVol = accumTrdVol;
    }

    public String getUlmtprc() {
        return ulmtprc;
    }

    public void setUlmtprc(String val) {
        this.ulmtprc = val;
    }

    public String getLlmtprc() {
        return llmtprc;
    }

    public void setLlmtprc(String val) {
        this.llmtprc = val;
    }

    public String getFrgnHidnRate() {
        return frgnHidnRate;
    }

    public void setFrgnHidnRate(String val) {
        this.frgnHidnRate = val;
    }

    public String getDenmPrc() {
        return denmPrc;
    }

    public void setDenmPrc(String val) {
        this.denmPrc = val;
    }

    public String getListStkCnt() {
        return listStkCnt;
    }

    public void setListStkCnt(String val) {
        this.listStkCnt = val;
    }

    public String getPer() {
        return per;
    }

    public void setPer(String val) {
        this.per = val;
    }

    public String getMrktDivCls() {
        return mrktDivCls;
    }

    public String getIndKnd() {
        return indKnd;
    }

    public String getUnit() {
        return unit;
    }

    public void setMrktDivCls(String val) {
        this.mrktDivCls = val;
    }

    public void setIndKnd(String val) {
        this.indKnd = val;
    }

    public void setUnit(String val) {
        this.unit = val;
    }

    public void setInterestRate(String val) {
        this.interestRate = val;
    }

    public String getInterestRate() {
        return interestRate;
    }

    /**
     * uid feeds hashCode, so changing it while the record is a HashSet element or a HashMap key
     * leaves it filed under its old hash and lookups miss it.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Records that differ only in localValue or localData compare equal and print the same
     * toString.
     */
    public void setLocalValue(String localValue) {
        this.localValue = localValue;
    }

    public String getLocalValue() {
        return localValue;
    }

    public void setLocalData(String localData) {
        this.localData = localData;
    }

    public String getLocalData() {
        return localData;
    }

    /**
     * Stores the argument as BaseRecord's time text, the value getGubun reads and the copy
     * constructor may extend with the market text; the time field is not touched.
     */
    public void setTimeTextAlias(String gubun) {
        setTimeText(gubun);
    }

    /**
     * Returns BaseRecord's time text, so a value given to setTimeTextAlias comes back here and
     * appears as gubun in toString.
     */
    public String getGubun() {
        return getTimeText();
    }

    /**
     * Stores the code in BaseRecord's stock text, not in the stock field; equals does not compare
     * the stock text, so records with different codes can still be equal.
     */
    public void setCode(String code) {
        this.setStockText(code);
    }

    public String getCode() {
        return getStockText();
    }

    /**
     * codeName feeds hashCode, so the same rule about mutating hashed records applies here.
     */
    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getCodeName() {
        return codeName;
    }

    /**
     * stock feeds hashCode as well; setCode does not write this field.
     */
    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getStock() {
        return stock;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getEname() {
        return ename;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public String getNationCode() {
        return nationCode;
    }

    /**
     * currentPrc feeds hashCode; updating a price while the record is a key in a hash-based
     * collection strands it under its old hash.
     */
    public void setCurrentPrc(String currentPrc) {
        this.currentPrc = currentPrc;
    }

    /**
     * Two records are equal only when they have the same runtime class and every compared field
     * matches by String.equals, with null matching only null; the first mismatch returns false at
     * once.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // getClass rather than instanceof means an instance of a subclass never equals a plain
        // StockData, which keeps the relation symmetric.
        if (getClass() != obj.getClass())
            return false;
        // BaseRecord state (stock text, time text, market text, flags), extraInfo01 to 05 and 08
        // to 15, localValue and localData are not compared below.
        StockData other = (StockData) obj;
        // Each block follows one pattern. Example: "100" against "100" passes, "100" against null
        // returns false, null against "100" returns false, and null against null passes.
        if (accumTrdCst == null) {
            if (other.accumTrdCst != null)
                return false;
        } else if (!accumTrdCst.equals(other.accumTrdCst))
            return false;
        if (accumTrdVol == null) {
            if (other.accumTrdVol != null)
                return false;
        } else if (!accumTrdVol.equals(other.accumTrdVol))
            return false;
        if (charge == null) {
            if (other.charge != null)
                return false;
        } else if (!charge.equals(other.charge))
            return false;
        if (closePrc == null) {
            if (other.closePrc != null)
                return false;
        } else if (!closePrc.equals(other.closePrc))
            return false;
        if (codeName == null) {
            if (other.codeName != null)
                return false;
        } else if (!codeName.equals(other.codeName))
            return false;
        if (company == null) {
            if (other.company != null)
                return false;
        } else if (!company.equals(other.company))
            return false;
        // The comparison is exact text, so formatting differences such as a trailing zero or a
        // thousands separator make prices unequal.
        if (currentPrc == null) {
            if (other.currentPrc != null)
                return false;
        } else if (!currentPrc.equals(other.currentPrc))
            return false;
        if (daebi == null) {
            if (other.daebi != null)
                return false;
        } else if (!daebi.equals(other.daebi))
            return false;
        if (date == null) {
            if (other.date != null)
                return false;
        } else if (!date.equals(other.date))
            return false;
        if (denmPrc == null) {
            if (other.denmPrc != null)
                return false;
        } else if (!denmPrc.equals(other.denmPrc))
            return false;
        if (ename == null) {
            if (other.ename != null)
                return false;
        } else if (!ename.equals(other.ename))
            return false;
        if (foreignSum == null) {
            if (other.foreignSum != null)
                return false;
        } else if (!foreignSum.equals(other.foreignSum))
            return false;
        if (frgnHidnRate == null) {
            if (other.frgnHidnRate != null)
                return false;
        } else if (!frgnHidnRate.equals(other.frgnHidnRate))
            return false;
        if (high52 == null) {
            if (other.high52 != null)
                return false;
        } else if (!high52.equals(other.high52))
            return false;
        if (high52Date == null) {
            if (other.high52Date != null)
                return false;
        } else if (!high52Date.equals(other.high52Date))
            return false;
        if (highPrc == null) {
            if (other.highPrc != null)
                return false;
        } else if (!highPrc.equals(other.highPrc))
            return false;
        if (indKnd == null) {
            if (other.indKnd != null)
                return false;
        } else if (!indKnd.equals(other.indKnd))
            return false;
        if (interestRate == null) {
            if (other.interestRate != null)
                return false;
        } else if (!interestRate.equals(other.interestRate))
            return false;
        if (listStkCnt == null) {
            if (other.listStkCnt != null)
                return false;
        } else if (!listStkCnt.equals(other.listStkCnt))
            return false;
        if (llmtprc == null) {
            if (other.llmtprc != null)
                return false;
        } else if (!llmtprc.equals(other.llmtprc))
            return false;
        if (low52 == null) {
            if (other.low52 != null)
                return false;
        } else if (!low52.equals(other.low52))
            return false;
        if (low52Date == null) {
            if (other.low52Date != null)
                return false;
        } else if (!low52Date.equals(other.low52Date))
            return false;
        if (lowPrc == null) {
            if (other.lowPrc != null)
                return false;
        } else if (!lowPrc.equals(other.lowPrc))
            return false;
        if (mktPrcTAmt == null) {
            if (other.mktPrcTAmt != null)
                return false;
        } else if (!mktPrcTAmt.equals(other.mktPrcTAmt))
            return false;
        if (mktWeight == null) {
            if (other.mktWeight != null)
                return false;
        } else if (!mktWeight.equals(other.mktWeight))
            return false;
        if (mrktDivCls == null) {
            if (other.mrktDivCls != null)
                return false;
        } else if (!mrktDivCls.equals(other.mrktDivCls))
            return false;
        if (nationCode == null) {
            if (other.nationCode != null)
                return false;
        } else if (!nationCode.equals(other.nationCode))
            return false;
        if (oldName == null) {
            if (other.oldName != null)
                return false;
        } else if (!oldName.equals(other.oldName))
            return false;
        if (onlineYN == null) {
            if (other.onlineYN != null)
                return false;
        } else if (!onlineYN.equals(other.onlineYN))
            return false;
        if (openPrc == null) {
            if (other.openPrc != null)
                return false;
        } else if (!openPrc.equals(other.openPrc))
            return false;
        if (per == null) {
            if (other.per != null)
                return false;
        } else if (!per.equals(other.per))
            return false;
        if (productInfo == null) {
            if (other.productInfo != null)
                return false;
        } else if (!productInfo.equals(other.productInfo))
            return false;
        if (rank == null) {
            if (other.rank != null)
                return false;
        } else if (!rank.equals(other.rank))
            return false;
        if (rate == null) {
            if (other.rate != null)
                return false;
        } else if (!rate.equals(other.rate))
            return false;
        if (setDate == null) {
            if (other.setDate != null)
                return false;
        } else if (!setDate.equals(other.setDate))
            return false;
        if (setPrc == null) {
            if (other.setPrc != null)
                return false;
        } else if (!setPrc.equals(other.setPrc))
            return false;
        if (stock == null) {
            if (other.stock != null)
                return false;
        } else if (!stock.equals(other.stock))
            return false;
        if (suick == null) {
            if (other.suick != null)
                return false;
        } else if (!suick.equals(other.suick))
            return false;
        if (sunJasan == null) {
            if (other.sunJasan != null)
                return false;
        } else if (!sunJasan.equals(other.sunJasan))
            return false;
        // This compares the time field, not BaseRecord's time text, so records with different
        // gubun values can still match here.
        if (time == null) {
            if (other.time != null)
                return false;
        } else if (!time.equals(other.time))
            return false;
        if (totalDaebi == null) {
            if (other.totalDaebi != null)
                return false;
        } else if (!totalDaebi.equals(other.totalDaebi))
            return false;
        if (totalShintak == null) {
            if (other.totalShintak != null)
                return false;
        } else if (!totalShintak.equals(other.totalShintak))
            return false;
        if (tradeAmt == null) {
            if (other.tradeAmt != null)
                return false;
        } else if (!tradeAmt.equals(other.tradeAmt))
            return false;
        if (tradeDate == null) {
            if (other.tradeDate != null)
                return false;
        } else if (!tradeDate.equals(other.tradeDate))
            return false;
        if (tujaRegion == null) {
            if (other.tujaRegion != null)
                return false;
        } else if (!tujaRegion.equals(other.tujaRegion))
            return false;
        if (tujaType == null) {
            if (other.tujaType != null)
                return false;
        } else if (!tujaType.equals(other.tujaType))
            return false;
        if (uid == null) {
            if (other.uid != null)
                return false;
        } else if (!uid.equals(other.uid))
            return false;
        if (ulmtprc == null) {
            if (other.ulmtprc != null)
                return false;
        } else if (!ulmtprc.equals(other.ulmtprc))
            return false;
        if (unit == null) {
            if (other.unit != null)
                return false;
        } else if (!unit.equals(other.unit))
            return false;
        if (updateTime == null) {
            if (other.updateTime != null)
                return false;
        } else if (!updateTime.equals(other.updateTime))
            return false;
        if (yesterdayPrc == null) {
            if (other.yesterdayPrc != null)
                return false;
        } else if (!yesterdayPrc.equals(other.yesterdayPrc))
            return false;
        // After the alphabetical blocks come passRate and the special lists in the order 01 to 14,
        // 20, 15 to 19; the order only decides which mismatch is met first, never the result.
        if (passRate == null) {
            if (other.passRate != null)
                return false;
        } else if (!passRate.equals(other.passRate))
            return false;
        if (specialList01 == null) {
            if (other.specialList01 != null)
                return false;
        } else if (!specialList01.equals(other.specialList01))
            return false;
        if (specialList02 == null) {
            if (other.specialList02 != null)
                return false;
        } else if (!specialList02.equals(other.specialList02))
            return false;
        if (specialList03 == null) {
            if (other.specialList03 != null)
                return false;
        } else if (!specialList03.equals(other.specialList03))
            return false;
        if (specialList04 == null) {
            if (other.specialList04 != null)
                return false;
        } else if (!specialList04.equals(other.specialList04))
            return false;
        if (specialList05 == null) {
            if (other.specialList05 != null)
                return false;
        } else if (!specialList05.equals(other.specialList05))
            return false;
        if (specialList06 == null) {
            if (other.specialList06 != null)
                return false;
        } else if (!specialList06.equals(other.specialList06))
            return false;
        if (specialList07 == null) {
            if (other.specialList07 != null)
                return false;
        } else if (!specialList07.equals(other.specialList07))
            return false;
        if (specialList08 == null) {
            if (other.specialList08 != null)
                return false;
        } else if (!specialList08.equals(other.specialList08))
            return false;
        if (specialList09 == null) {
            if (other.specialList09 != null)
                return false;
        } else if (!specialList09.equals(other.specialList09))
            return false;
        if (specialList10 == null) {
            if (other.specialList10 != null)
                return false;
        } else if (!specialList10.equals(other.specialList10))
            return false;
        if (specialList11 == null) {
            if (other.specialList11 != null)
                return false;
        } else if (!specialList11.equals(other.specialList11))
            return false;
        if (specialList12 == null) {
            if (other.specialList12 != null)
                return false;
        } else if (!specialList12.equals(other.specialList12))
            return false;
        if (specialList13 == null) {
            if (other.specialList13 != null)
                return false;
        } else if (!specialList13.equals(other.specialList13))
            return false;
        if (specialList14 == null) {
            if (other.specialList14 != null)
                return false;
        } else if (!specialList14.equals(other.specialList14))
            return false;
        if (specialList20 == null) {
            if (other.specialList20 != null)
                return false;
        } else if (!specialList20.equals(other.specialList20))
            return false;
        if (specialList15 == null) {
            if (other.specialList15 != null)
                return false;
        } else if (!specialList15.equals(other.specialList15))
            return false;
        if (specialList16 == null) {
            if (other.specialList16 != null)
                return false;
        } else if (!specialList16.equals(other.specialList16))
            return false;
        if (specialList17 == null) {
            if (other.specialList17 != null)
                return false;
        } else if (!specialList17.equals(other.specialList17))
            return false;
        if (specialList18 == null) {
            if (other.specialList18 != null)
                return false;
        } else if (!specialList18.equals(other.specialList18))
            return false;
        if (specialList19 == null) {
            if (other.specialList19 != null)
                return false;
        } else if (!specialList19.equals(other.specialList19))
            return false;                        
        // extraInfo06 and extraInfo07 are the only extraInfo fields that take part in equality.
        if (extraInfo06 == null) {
            if (other.extraInfo06 != null)
                return false;
        } else if (!extraInfo06.equals(other.extraInfo06))
            return false;   
        if (extraInfo07 == null) {
            if (other.extraInfo07 != null)
                return false;
        } else if (!extraInfo07.equals(other.extraInfo07))
            return false;           
        // Reached only when every compared field matched.
        return true;
    }

    @Override
    public int hashCode() {
        // Uses only fields that equals compares, so equal records hash alike.
        int result = 1;
        // Standard multiply-by-31 mix with null counted as 0. With all four fields null the result
        // goes 31, 961, 29791, 923521; larger values overflow and wrap as int arithmetic does,
        // which still yields a repeatable hash.
        result = 31 * result + (uid == null ? 0 : uid.hashCode());
        result = 31 * result + (stock == null ? 0 : stock.hashCode());
        result = 31 * result + (codeName == null ? 0 : codeName.hashCode());
        // Fields left out of the hash can differ between unequal records that share a hash, which
        // only means more collisions, not wrong lookups.
        result = 31 * result + (currentPrc == null ? 0 : currentPrc.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Shows BaseRecord's stock text as code and time text as gubun, and specialList01 to 06
        // only; extraInfo, localValue, localData, the market text and flags are left out, and null
        // fields print as the text null.
        return "StockData [uid=" + uid + ", code=" + getStockText() +
                ", gubun=" + getTimeText() + ", codeName=" + codeName +
                ", stock=" + stock + ", ename=" + ename + ", oldName=" +
                oldName + ", nationCode=" + nationCode + ", currentPrc=" +
                currentPrc + ", highPrc=" + highPrc + ", lowPrc=" + lowPrc +
                ", openPrc=" + openPrc + ", closePrc=" + closePrc +
                ", yesterdayPrc=" + yesterdayPrc + ", daebi=" + daebi +
                ", totalDaebi=" + totalDaebi + ", rate=" + rate + ", date=" +
                date + ", time=" + time + ", high52=" + high52 + ", high52Date=" +
                high52Date + ", sunJasan=" + sunJasan + ", suick=" + suick +
                ", totalShintak=" + totalShintak + ", tujaRegion=" + tujaRegion +
                ", tujaType=" + tujaType + ", setDate=" + setDate + ", setPrc=" +
                setPrc + ", company=" + company + ", charge=" + charge +
                ", productInfo=" + productInfo + ", onlineYN=" + onlineYN +
                ", tradeDate=" + tradeDate + ", mktPrcTAmt=" + mktPrcTAmt +
                ", accumTrdCst=" + accumTrdCst + ", foreignSum=" + foreignSum +
                ", updateTime=" + updateTime + ", tradeAmt=" + tradeAmt +
                ", low52=" + low52 + ", low52Date=" + low52Date + ", ulmtprc=" +
                ulmtprc + ", llmtprc=" + llmtprc + ", frgnHidnRate=" + frgnHidnRate
                + ", denmPrc=" + denmPrc + ", listStkCnt=" + listStkCnt + ", per=" +
                per + ", mrktDivCls=" + mrktDivCls + ", indKnd=" + indKnd +
                ", unit=" + unit + ", interestRate=" + interestRate + ", mktWeight="
                + mktWeight + ", rank=" + rank + ", passRate=" + passRate +
                ", specialList01=" + specialList01 + ", specialList02=" + specialList02 +
                ", specialList03=" + specialList03 + ", specialList04=" + specialList04 +
                ", specialList05=" + specialList05 + ", specialList06=" + specialList06 +
                ", accumTrdVol=" + accumTrdVol
                + "]";
    }
}
