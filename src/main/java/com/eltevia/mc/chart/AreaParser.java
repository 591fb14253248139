/*
 * Builds one ResponseData per document from SAX callbacks. startDocument creates it; start opens a
 * GroupBlock or GroupItem, or adds an alarm entry straight from attributes; end stores each
 * element's text. In end, an open item takes precedence over an open group, and a group over the
 * top-level fields, so the same element name is handled by nesting level. startDocument must come
 * before any group, item or alarm element, or requireNonNull throws.
 */
package com.eltevia.mc.chart;

import java.util.Objects;

import org.xml.sax.Attributes;

/**
 * SAX handler that turns a MyPageUpload / MyPageSync reply into a ResponseData.
 *
 * Header: Msisdn, Os, ServerDate (also the end date), ResultCode (also the rate), ResultDesc (also
 * the amount). Body: SyncType → name; socket login of sync type 3: LoginId → title, LoginPw →
 * subtitle, Token → version, Secret → footer; BackupTime → description; GroupList (GroupName →
 * header, GroupCount → footer, InfoList rows of Code item="gubun" code and CodeName → GroupItem
 * key/value/desc) → alerts; Setting (InitScreen → unit, ScreenLight → stockCode, InterestInfo →
 * currency, PushYN → cashValue, UpdateForm → detail, CurAlarm time/code → SimpleBlock entries).
 */
public class AreaParser extends ReplyHandler {
    /**
     * Replaced on every startDocument, so a handler reused for a second parse drops the earlier
     * result.
     */
    private ResponseData response = null;
    /**
     * group and item follow the open GroupList and InfoList; an item is only created while a group
     * is open.
     */
    private GroupBlock group = null;
    private GroupItem item = null;

    /**
     * Returns the data built by the last parse, or null if no document has been started.
     */
    public ResponseData getResponse() {
        return this.response;
    }

    @Override
    public void startDocument() {
        this.response = new ResponseData();
    }

    @Override
    void start(String localName, Attributes attributes) {
        if (localName.equals("GroupList")) {
            this.group = new GroupBlock(Objects.requireNonNull(this.response));
        } else if (localName.equals("InfoList") && this.group != null) {
            this.item = new GroupItem(this.group);
        } else if (localName.equals("Code") && this.item != null) {
            if (attributes.getValue("item") != null) {
                this.item.appendKey(attributes.getValue("item"));
            }
        } else if (localName.equals("CurAlarm")) {
            // An alarm is complete at its start tag. Both values come from attributes, missing
            // ones are stored as empty strings, and the entry is added at once.
            SimpleBlock alarm = new SimpleBlock(Objects.requireNonNull(this.response));
            alarm.appendFirst(attributes.getValue("time") != null ? attributes.getValue("time") : "");
            alarm.appendSecond(attributes.getValue("code") != null ? attributes.getValue("code") : "");
            this.response.addEntry(alarm);
        }
    }

    @Override
    void end(String localName, String value) {
        // While an item is open, every end event goes to it and then returns. Unknown child names
        // are dropped instead of reaching the group or header fields.
        if (this.item != null) {
            if (localName.equals("Code")) {
                this.item.appendValue(value);
            } else if (localName.equals("CodeName")) {
                this.item.appendDesc(value);
            } else if (localName.equals("InfoList")) {
                // An item joins its group only when its InfoList closes.
                this.group.appendItem(this.item);
                this.item = null;
            }
            return;
        }
        if (this.group != null) {
            if (localName.equals("GroupName")) {
                this.group.appendHeader(value);
            } else if (localName.equals("GroupCount")) {
                this.group.appendFooter(value);
            } else if (localName.equals("GroupList")) {
                // A group becomes an alert only when GroupList closes, so an unclosed group is
                // never added.
                this.response.addAlert(this.group);
                this.group = null;
            }
            return;
        }
        switch (localName) {
            case "Msisdn": this.response.setMsisdn(value); break;
            case "Os": this.response.setOs(value); break;
            // ServerDate, ResultCode and ResultDesc each fill two fields with the same text.
            case "ServerDate":
                this.response.setServerDate(value);
                this.response.setEndDate(value);
                break;
            case "ResultCode":
                this.response.setResultCode(value);
                this.response.setRate(value);
                break;
            case "ResultDesc":
                this.response.setResultDesc(value);
                this.response.setAmount(value);
                break;
            case "SyncType": this.response.setName(value); break;
            case "LoginId": this.response.setTitle(value); break;
            case "LoginPw": this.response.setSubtitle(value); break;
            case "Token": this.response.setVersion(value); break;
            case "Secret": this.response.setFooter(value); break;
            case "BackupTime": this.response.setDescription(value); break;
            case "InitScreen": this.response.setUnit(value); break;
            case "ScreenLight": this.response.setStockCode(value); break;
            case "InterestInfo": this.response.setCurrency(value); break;
            case "PushYN": this.response.setCashValue(value); break;
            case "UpdateForm": this.response.setDetail(value); break;
            default: break;
        }
    }
}
