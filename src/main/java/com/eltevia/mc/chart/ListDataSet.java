package com.eltevia.mc.chart;

import com.eltevia.mc.util.DebugLog;
import java.util.ArrayList;

/**
 * Top-level holder for a list response: text fields plus three ordered lists for records, details
 * and sub-items. Nothing here clears state, so one instance should hold one response.
 */
public class ListDataSet {
    private StringBuilder head;
    private StringBuilder name;
    private StringBuilder type;
    private StringBuilder flag;
    private StringBuilder info;
    private StringBuilder title;
    private StringBuilder tail;
    private StringBuilder code;
    private StringBuilder data;
    private ArrayList<ListRecord> records;
    private ArrayList<ListDetail> details;
    private ArrayList<ListSubItem> subItems;

    /**
     * Request values kept alongside the response; they stay null until their setters are called.
     */
    String reqTag;
    String reqGubun;
    String reqCodeItem;

    /**
     * All builders and lists start empty, so getters never return null.
     */
    public ListDataSet() {
        this.head = new StringBuilder();
        this.name = new StringBuilder();
        this.type = new StringBuilder();
        this.flag = new StringBuilder();
        this.info = new StringBuilder();
        this.title = new StringBuilder();
        this.tail = new StringBuilder();
        this.code = new StringBuilder();
        this.data = new StringBuilder();
        this.records = new ArrayList();
        this.details = new ArrayList();
        this.subItems = new ArrayList();
    }

    public String getTail() {
        return this.tail.toString();
    }

    public String getTitle() {
        return this.title.toString();
    }

    public String getCode() {
        return this.code.toString();
    }

    public String getData() {
        return this.data.toString();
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

    /**
     * Every append adds to what is already there; null segments become "null".
     */
    public void appendInfo(String segment) {
        this.info.append(segment);
    }

    public void appendHead(String segment) {
        this.head.append(segment);
    }

    public void appendName(String segment) {
        this.name.append(segment);
    }

    public void appendType(String segment) {
        this.type.append(segment);
    }

    public void appendFlag(String segment) {
        this.flag.append(segment);
    }

    public void appendTitle(String segment) {
        this.title.append(segment);
    }

    public void appendTail(String segment) {
        this.tail.append(segment);
    }

    public void appendCode(String segment) {
        this.code.append(segment);
    }

    public void appendData(String segment) {
        this.data.append(segment);
    }

    /**
     * Records keep insertion order and duplicates.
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
     * Shows record and detail counts only, e.g. "ListDataSet : 3/0" for three records and no
     * details.
     */
    @Override
    public String toString() {
        return "ListDataSet : " + this.records.size() + "/" + this.details.size();
    }

    public void setReqTag(String reqTag) {
        this.reqTag = reqTag;
    }

    /**
     * Logs every value set, including null.
     */
    public void setReqGubun(String reqGubun) {
        DebugLog.debugTagged("jdoe", "setReqGubun >" + reqGubun);
        this.reqGubun = reqGubun;
    }

    public void setReqCodeItem(String reqCodeItem) {
        DebugLog.debugTagged("jdoe", "setReqCodeItem >" + reqCodeItem);
        this.reqCodeItem = reqCodeItem;
    }

}
