/*
 * Gathers one list response: header text fields such as result code, server date and update cycle,
 * plus three lists of ListRecord, ListDetail and ListSubItem rows. Text fields grow only by
 * appending segments, and rows are kept in the order they are added. The reqTag, reqGubun and
 * reqCodeItem fields take request values through setters and are package-private, so code in the
 * same package reads them directly.
 */
package com.eltevia.mc.chart;

import com.eltevia.mc.util.DebugLog;
import java.util.ArrayList;

public class ListDataSet {
    /**
     * Header fields start empty and are only appended to, so a getter called before any append
     * returns an empty string, never null.
     */
    private StringBuilder layout;
    private StringBuilder msisdn;
    private StringBuilder os;
    private StringBuilder filler;
    private StringBuilder version;
    private StringBuilder serverDate;
    private StringBuilder resultCode;
    private StringBuilder resultDesc;
    private StringBuilder updateCycle;
    private ArrayList<ListRecord> records;
    private ArrayList<ListDetail> details;
    private ArrayList<ListSubItem> subItems;

    /**
     * Request parameters stay null until their setter runs, because the constructor leaves them
     * unset.
     */
    String reqTag;
    String reqGubun;
    String reqCodeItem;

    public ListDataSet() {
        this.layout = new StringBuilder();
        this.msisdn = new StringBuilder();
        this.os = new StringBuilder();
        this.filler = new StringBuilder();
        this.version = new StringBuilder();
        this.serverDate = new StringBuilder();
        this.resultCode = new StringBuilder();
        this.resultDesc = new StringBuilder();
        this.updateCycle = new StringBuilder();
        this.records = new ArrayList();
        this.details = new ArrayList();
        this.subItems = new ArrayList();
    }

    public String getResultCode() {
        return this.resultCode.toString();
    }

    public String getServerDate() {
        return this.serverDate.toString();
    }

    public String getResultDesc() {
        return this.resultDesc.toString();
    }

    public String getUpdateCycle() {
        return this.updateCycle.toString();
    }

    /**
     * The three list getters return the live lists of ListRecord, ListDetail and ListSubItem.
     */
    public ArrayList<ListRecord> getRecords() {
        return this.records;
    }

    public ArrayList<ListDetail> getDetails() {
        return this.details;
    }

    public ArrayList<ListSubItem> getSubItems() {
        return this.subItems;
    }

    public void appendVersion(String segment) {
        this.version.append(segment);
    }

    public void appendLayout(String segment) {
        this.layout.append(segment);
    }

    public void appendMsisdn(String segment) {
        this.msisdn.append(segment);
    }

    public void appendOs(String segment) {
        this.os.append(segment);
    }

    public void appendFiller(String segment) {
        this.filler.append(segment);
    }

    public void appendServerDate(String segment) {
        this.serverDate.append(segment);
    }

    public void appendResultCode(String segment) {
        this.resultCode.append(segment);
    }

    public void appendResultDesc(String segment) {
        this.resultDesc.append(segment);
    }

    public void appendUpdateCycle(String segment) {
        this.updateCycle.append(segment);
    }

    /**
     * Rows are kept in the order added, and a record passed twice is stored twice rather than
     * merged.
     */
    public void addRecord(ListRecord record) {
        this.records.add(record);
    }

    public void addDetail(ListDetail detail) {
        this.details.add(detail);
    }

    public void addSubItem(ListSubItem subItem) {
        this.subItems.add(subItem);
    }

    /**
     * Reports only the record and detail counts: 3 records and 2 details give "ListDataSet : 3/2",
     * and sub-items are not counted.
     */
    @Override
    public String toString() {
        return "ListDataSet : " + this.records.size() + "/" + this.details.size();
    }

    public void setReqTag(String reqTag) {
        this.reqTag = reqTag;
    }

    public void setReqGubun(String reqGubun) {
        // Logs the incoming value under a fixed debug tag before storing it; a null argument logs
        // as "setReqGubun >null" through string concatenation and is stored as null.
        DebugLog.debugTagged("jdoe", "setReqGubun >" + reqGubun);
        this.reqGubun = reqGubun;
    }

    public void setReqCodeItem(String reqCodeItem) {
        DebugLog.debugTagged("jdoe", "setReqCodeItem >" + reqCodeItem);
        this.reqCodeItem = reqCodeItem;
    }

}
