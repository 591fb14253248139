/*
 * Builds a ListDataSet from SAX callbacks, with one open-row field per row kind instead of a
 * shared block name. start creates a ListRecord, ListDetail or ListSubItem at its row element, and
 * copies NewInfo attributes into the open record. end first checks for a row's closing tag, which
 * adds the row and clears its field. It then routes other elements to the open row, and only when
 * no row is open to the header fields. appendRecord and appendDetail are static so other handlers
 * can reuse the same name-to-field mapping.
 */
package com.eltevia.mc.chart;

import java.util.Objects;

import org.xml.sax.Attributes;

/**
 * SAX handler that turns a list reply (MasterMain, MarketList, MyPage, Etc, DayTrading, TechStocks,
 * StockGuru, AIC, Widget, PortFolio) into a ListDataSet.
 *
 * Header elements: Layout, Msisdn, Os, Filler, Version, ServerDate, ResultCode, ResultDesc and
 * UpdateCycle (refresh cycle in ms, MasterMain). Body rows: each InfoList element is one ListRecord,
 * each NewsList element one ListDetail and each ReportSourceList element one ListSubItem; a row's
 * fields are its child elements (see appendRecord, appendDetail). Text is gathered per element and
 * stored when the element ends.
 */
public class InfoParser extends ReplyHandler {
    /**
     * Must exist before rows arrive; start requires it for InfoList and ReportSourceList, and end
     * writes header and row results into it.
     */
    private ListDataSet response = null;
    /**
     * end routes a child to the first non-null of record, detail and subItem, so only one row is
     * expected open at a time.
     */
    private ListRecord record = null;
    private ListDetail detail = null;
    private ListSubItem subItem = null;

    /**
     * Returns the set built by the last parse, or null if no document has been started.
     */
    public ListDataSet getResponse() {
        return this.response;
    }

    @Override
    public void startDocument() {
        this.response = new ListDataSet();
    }

    @Override
    void start(String localName, Attributes attributes) {
        if (localName.equals("InfoList")) {
            this.record = new ListRecord(Objects.requireNonNull(this.response));
        } else if (localName.equals("NewsList")) {
            // ListDetail takes no owner, unlike ListRecord and ListSubItem.
            this.detail = new ListDetail();
        } else if (localName.equals("ReportSourceList")) {
            this.subItem = new ListSubItem(Objects.requireNonNull(this.response));
        } else if (localName.equals("NewInfo") && this.record != null) {
            // 신규 정보: id → newInfoId, gubun → newInfoGubun
            if (attributes.getValue("id") != null) {
                this.record.appendNewInfoId(attributes.getValue("id"));
            }
            if (attributes.getValue("gubun") != null) {
                this.record.appendNewInfoGubun(attributes.getValue("gubun"));
            }
        }
    }

    @Override
    void end(String localName, String value) {
        // Row end tags are checked before field routing, so a closing InfoList is never passed to
        // appendRecord as a field.
        if (localName.equals("InfoList")) {
            this.response.addRecord(this.record);
            this.record = null;
        } else if (localName.equals("NewsList")) {
            this.response.addDetail(this.detail);
            this.detail = null;
        } else if (localName.equals("ReportSourceList")) {
            this.response.addSubItem(this.subItem);
            this.subItem = null;
        } else if (this.record != null) {
            appendRecord(this.record, localName, value);
        } else if (this.detail != null) {
            appendDetail(this.detail, localName, value);
        } else if (this.subItem != null) {
            // Other children of a report source row are ignored.
            if (localName.equals("code")) {
                this.subItem.appendLabel(value);
            } else if (localName.equals("codeName")) {
                this.subItem.appendValue(value);
            }
        } else if (localName.equals("Layout")) {
            // Header fields are read only when no row is open.
            this.response.appendLayout(value);
        } else if (localName.equals("Msisdn")) {
            this.response.appendMsisdn(value);
        } else if (localName.equals("Os")) {
            this.response.appendOs(value);
        } else if (localName.equals("Filler")) {
            this.response.appendFiller(value);
        } else if (localName.equals("Version")) {
            this.response.appendVersion(value);
        } else if (localName.equals("ServerDate")) {
            this.response.appendServerDate(value);
        } else if (localName.equals("ResultCode")) {
            this.response.appendResultCode(value);
        } else if (localName.equals("ResultDesc")) {
            this.response.appendResultDesc(value);
        } else if (localName.equals("UpdateCycle")) {
            this.response.appendUpdateCycle(value);
        }
    }

    /**
     * One InfoList field. Quote rows use gubun … accumtrdvol and Specialist1-6, rankings
     * mktprctamt/mktweight/rank, AIC rows buyslefqty … CustImgUrl, portfolio rows ProfitRate …
     * InvstOpinNm.
     */
    static void appendRecord(ListRecord record, String name, String value) {
        // Keys must match the reply's element names exactly, spelling and case included; anything
        // else is dropped. Example: rank and Rank both reach appendRank, but RANK would be
        // ignored.
        switch (name) {
            case "gubun": record.appendGubun(value); break;
            case "code": record.appendCode(value); break;
            case "code-item": record.appendCodeItem(value); break;
            case "codeName": record.appendCodeName(value); break;
            case "nationCode": record.appendNationCode(value); break;
            // Element and setter names need not match: currentPrice fills CurrentPrc, and high and
            // low fill HighPrc and LowPrc.
            case "currentPrice": record.appendCurrentPrc(value); break;
            case "high": record.appendHighPrc(value); break;
            case "low": record.appendLowPrc(value); break;
            case "openPrc": record.appendOpenPrc(value); break;
            case "YesterdatPrc": record.appendYesterdayPrc(value); break;
            case "daebi": record.appendDaebi(value); break;
            case "rate": record.appendRate(value); break;
            case "date": record.appendDate(value); break;
            case "time": record.appendTime(value); break;
            case "memo": record.appendMemo(value); break;
            case "marketCode": record.appendMarketCode(value); break;
            case "ename": record.appendEname(value); break;
            case "high52": record.appendHigh52(value); break;
            case "low52": record.appendLow52(value); break;
            case "accumtrdvol": record.appendAccumTrdVol(value); break;
            case "Specialist1": record.appendSpecialist1(value); break;
            case "Specialist2": record.appendSpecialist2(value); break;
            case "Specialist3": record.appendSpecialist3(value); break;
            case "Specialist4": record.appendSpecialist4(value); break;
            case "Specialist5": record.appendSpecialist5(value); break;
            case "Specialist6": record.appendSpecialist6(value); break;
            case "mktprctamt": record.appendMktPrcTAmt(value); break;
            case "mktweight": record.appendMktWeight(value); break;
            case "rank":
            case "Rank": record.appendRank(value); break;
            case "buyslefqty": record.appendBuySelfQty(value); break;
            case "sellselfqty": record.appendSellSelfQty(value); break;
            case "daebiAmt": record.appendDaebiAmt(value); break;
            case "daebiRate": record.appendDaebiRate(value); break;
            case "marketGbn": record.appendMarketGbn(value); break;
            case "CustNo": record.appendCustNo(value); break;
            case "NetxtCIF": record.appendNextCif(value); break;
            case "CustNickNm": record.appendCustNickNm(value); break;
            case "totevalpoint": record.appendTotEvalPoint(value); break;
            case "monthgetpoint": record.appendMonthGetPoint(value); break;
            case "weekgetpoint": record.appendWeekGetPoint(value); break;
            case "color": record.appendColor(value); break;
            case "expctyield": record.appendExpctYield(value); break;
            case "CustImgUrl": record.appendCustImgUrl(value); break;
            case "ProfitRate": record.appendProfitRate(value); break;
            case "ProfitPrc": record.appendProfitPrc(value); break;
            case "InsertDate": record.appendInsertDate(value); break;
            case "RiseChancePrc": record.appendRiseChancePrc(value); break;
            case "RiseChanceRate": record.appendRiseChanceRate(value); break;
            case "TargetPrc": record.appendTargetPrc(value); break;
            case "InvstOpinCd": record.appendInvstOpinCd(value); break;
            case "InvstOpinNm": record.appendInvstOpinNm(value); break;
            default: break;
        }
    }

    /**
     * One NewsList field (also used by DetailParser and NewsParser).
     */
    static void appendDetail(ListDetail detail, String name, String value) {
        // Used for the news rows of both list and detail replies, so an edit here changes both
        // parsers. Unknown names are dropped.
        switch (name) {
            case "gubun": detail.appendGubun(value); break;
            case "iscont": detail.appendIsCont(value); break;
            case "contkey": detail.appendContKey(value); break;
            case "code": detail.appendCode(value); break;
            case "title": detail.appendTitle(value); break;
            case "date": detail.appendDate(value); break;
            case "time": detail.appendTime(value); break;
            case "url": detail.appendUrl(value); break;
            case "fileName": detail.appendFileName(value); break;
            case "newsType": detail.appendNewsType(value); break;
            case "provider": detail.appendProvider(value); break;
            default: break;
        }
    }
}
