/*
 * Builds a RegionData from a widget reply while a SAX parser streams it, with ReplyHandler handing
 * over each element's gathered text. startDocument must run first, since it creates the RegionData
 * that every later callback writes into. start() opens a group, an info row or a news row on the
 * matching tag. end() routes each closing child's text into the innermost open row and attaches
 * the row to its group when the row's own tag closes. Header fields are taken only while no group
 * is open, and the static appendDetail table needs no parser instance.
 */
package com.eltevia.mc.chart;

import java.util.Objects;

import org.xml.sax.Attributes;

/**
 * SAX handler that turns a widget reply (Widget.do with WidgetType) into a RegionData.
 *
 * Header: ResultCode → region, ResultDesc → kind, ServerDate → memo, Version → version. Body: one
 * WidgetList element per widget type (attribute type → group name) holding InfoList rows (the same
 * child names as InfoParser's rows, stored in detail1..detail42 in the order that
 * NetworkResponseHandler.fetchNewsList reads them back; NewInfo gubun → detail21) and NewsList rows
 * (as in InfoParser → ListDetail).
 */
public class NewsParser extends ReplyHandler {
    /**
     * Result of the current document; startDocument replaces it, so a handler reused for a second
     * document drops the first result.
     */
    private RegionData response = null;
    /**
     * Open WidgetList group, null outside one; InfoList and NewsList tags are only recognised
     * while it is set.
     */
    private RegionGroup group = null;
    /**
     * Open InfoList row; while it is set, every closing tag is routed to it before the news row is
     * even checked.
     */
    private RegionDetail detail = null;
    /**
     * Open NewsList row, filled through InfoParser.appendDetail until its own end tag attaches it
     * to the group.
     */
    private ListDetail item = null;

    /**
     * Returns the data built by the last parse, or null if no document has been started.
     */
    public RegionData getResponse() {
        return this.response;
    }

    @Override
    public void startDocument() {
        // Must precede any element, because the WidgetList branch and the header branch both write
        // into this object.
        this.response = new RegionData();
    }

    @Override
    void start(String localName, Attributes attributes) {
        if (localName.equals("WidgetList")) {
            // requireNonNull makes a WidgetList seen before startDocument fail at once instead of
            // building a group with no owner; a missing type attribute gives the group an empty
            // name rather than null.
            this.group = new RegionGroup(Objects.requireNonNull(this.response));
            this.group.appendName(attributes.getValue("type") != null ? attributes.getValue("type") : "");
        } else if (localName.equals("InfoList") && this.group != null) {
            this.detail = new RegionDetail(this.response);
        } else if (localName.equals("NewsList") && this.group != null) {
            this.item = new ListDetail();
        } else if (localName.equals("NewInfo") && this.detail != null) {
            // NewInfo carries gubun as an attribute, not as text, so it is read here at the start
            // tag; the element's own end tag later reaches appendDetail under the name NewInfo and
            // falls into the default branch.
            if (attributes.getValue("gubun") != null) {
                this.detail.appendDetail21(attributes.getValue("gubun"));
            }
        }
    }

    @Override
    void end(String localName, String value) {
        // A closing WidgetList attaches the group even when it held no rows, then clears it so
        // header tags are read again.
        if (localName.equals("WidgetList")) {
            this.response.addGroup(this.group);
            this.group = null;
        } else if (this.detail != null) {
            if (localName.equals("InfoList")) {
                this.group.addDetail(this.detail);
                this.detail = null;
            } else {
                appendDetail(this.detail, localName, value);
            }
        } else if (this.item != null) {
            if (localName.equals("NewsList")) {
                this.group.addItem(this.item);
                this.item = null;
            } else {
                InfoParser.appendDetail(this.item, localName, value);
            }
        } else if (this.group == null) {
            if (localName.equals("ResultCode")) {
                this.response.appendRegion(value);
            } else if (localName.equals("ResultDesc")) {
                this.response.appendKind(value);
            } else if (localName.equals("ServerDate")) {
                this.response.appendMemo(value);
            } else if (localName.equals("Version")) {
                this.response.appendVersion(value);
            }
        }
    }

    /**
     * Maps an InfoList child name to its detail slot; names must match exactly, unknown ones are
     * dropped, and slots 20 and 21 are never set here (21 comes from the NewInfo attribute). A
     * child that appears twice is passed to the same append method twice.
     */
    static void appendDetail(RegionDetail detail, String name, String value) {
        switch (name) {
            case "gubun": detail.appendDetail1(value); break;
            case "date": detail.appendDetail2(value); break;
            case "code": detail.appendDetail3(value); break;
            case "memo": detail.appendDetail4(value); break;
            case "rate": detail.appendDetail5(value); break;
            case "currentPrice": detail.appendDetail6(value); break;
            case "daebi": detail.appendDetail7(value); break;
            case "codeName": detail.appendDetail8(value); break;
            case "ename": detail.appendDetail9(value); break;
            case "nationCode": detail.appendDetail10(value); break;
            case "high": detail.appendDetail11(value); break;
            case "low": detail.appendDetail12(value); break;
            case "openPrc": detail.appendDetail13(value); break;
            case "YesterdatPrc": detail.appendDetail14(value); break;
            case "time": detail.appendDetail15(value); break;
            case "mktprctamt": detail.appendDetail16(value); break;
            case "mktweight": detail.appendDetail17(value); break;
            case "rank": detail.appendDetail18(value); break;
            case "accumtrdvol": detail.appendDetail19(value); break;
            case "Specialist1": detail.appendDetail22(value); break;
            case "Specialist2": detail.appendDetail23(value); break;
            case "Specialist3": detail.appendDetail24(value); break;
            case "Specialist4": detail.appendDetail25(value); break;
            case "buyslefqty": detail.appendDetail26(value); break;
            case "sellselfqty": detail.appendDetail27(value); break;
            case "daebiAmt": detail.appendDetail28(value); break;
            case "daebiRate": detail.appendDetail29(value); break;
            case "marketGbn": detail.appendDetail30(value); break;
            case "CustNo": detail.appendDetail31(value); break;
            case "NetxtCIF": detail.appendDetail32(value); break;
            case "CustNickNm": detail.appendDetail33(value); break;
            case "totevalpoint": detail.appendDetail34(value); break;
            case "monthgetpoint": detail.appendDetail35(value); break;
            case "weekgetpoint": detail.appendDetail36(value); break;
            case "color": detail.appendDetail37(value); break;
            case "expctyield": detail.appendDetail38(value); break;
            case "ratio": detail.appendDetail39(value); break;
            case "CustImgUrl": detail.appendDetail40(value); break;
            case "high52": detail.appendDetail41(value); break;
            case "low52": detail.appendDetail42(value); break;
            default: break;
        }
    }
}
