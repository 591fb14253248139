/*
 * Accumulates the result of parsing an update XML document. UpdateXmlHandler creates one at
 * document start and appends each element's text into the matching StringBuilder. Fund and
 * updateserver elements become FundEntry and ServerEntry objects, which are added to two lists
 * when their end tags arrive. Text fields are builders because SAX may split one element's text
 * over several characters calls.
 */
package com.eltevia.mc.chart;

import java.util.ArrayList;

public class UpdateData {
    private StringBuilder areaUpdateUrl;
    private StringBuilder areaVersion;
    private StringBuilder contents;
    private StringBuilder eventYn;
    private ArrayList<FundEntry> funds;
    private StringBuilder forceVersion;
    private StringBuilder lodingImg;
    private StringBuilder noticeLink;
    /**
     * noticeType and noticeLink are filled from the first and second attributes of a notice
     * element, not from its text.
     */
    private StringBuilder noticeType;
    private StringBuilder title;
    private StringBuilder updateUrl;
    private ArrayList<ServerEntry> updateServers;
    private StringBuilder url;
    private StringBuilder version;

    /**
     * Every builder and list starts empty, so for elements the document lacks, the getters return
     * empty strings or empty lists, never null.
     */
    public UpdateData() {
        this.version = new StringBuilder();
        this.updateUrl = new StringBuilder();
        this.lodingImg = new StringBuilder();
        this.noticeType = new StringBuilder();
        this.noticeLink = new StringBuilder();
        this.title = new StringBuilder();
        this.contents = new StringBuilder();
        this.url = new StringBuilder();
        this.forceVersion = new StringBuilder();
        this.funds = new ArrayList();
        this.updateServers = new ArrayList();
        this.areaVersion = new StringBuilder();
        this.areaUpdateUrl = new StringBuilder();
        this.eventYn = new StringBuilder();
    }

    public String getAreaVersion() {
        return this.areaVersion.toString();
    }

    /**
     * Entries keep document order. The handler calls this at each closing fund tag.
     */
    public void addFund(FundEntry f) {
        this.funds.add(f);
    }

    /**
     * Works like addFund, but is called at each closing updateserver tag.
     */
    public void addUpdateServer(ServerEntry f) {
        this.updateServers.add(f);
    }

    public void appendAreaVersion(String s) {
        this.areaVersion.append(s);
    }

    public String getAreaUpdateUrl() {
        return this.areaUpdateUrl.toString();
    }

    public void appendAreaUpdateUrl(String s) {
        this.areaUpdateUrl.append(s);
    }

    public String getEventYn() {
        return this.eventYn.toString();
    }

    public void appendEventYn(String s) {
        this.eventYn.append(s);
    }

    public String getVersion() {
        return this.version.toString();
    }

    public void appendVersion(String s) {
        this.version.append(s);
    }

    public String getUpdateUrl() {
        return this.updateUrl.toString();
    }

    public void appendUpdateUrl(String s) {
        this.updateUrl.append(s);
    }

    public String getLodingImg() {
        return this.lodingImg.toString();
    }

    public void appendLodingImg(String s) {
        this.lodingImg.append(s);
    }

    public String getNoticeType() {
        return this.noticeType.toString();
    }

    public void appendNoticeType(String s) {
        this.noticeType.append(s);
    }

    public String getNoticeLink() {
        return this.noticeLink.toString();
    }

    public void appendNoticeLink(String s) {
        this.noticeLink.append(s);
    }

    public String getTitle() {
        return this.title.toString();
    }

    public void appendTitle(String s) {
        this.title.append(s);
    }

    public String getContents() {
        return this.contents.toString();
    }

    public void appendContents(String s) {
        this.contents.append(s);
    }

    /**
     * Returns the live list, so a caller that changes it changes this object.
     */
    public ArrayList<FundEntry> getFunds() {
        return this.funds;
    }

    /**
     * Repeated forceVersion elements concatenate: two elements with the text "1" and "0" give
     * getForceVersion() the value "10".
     */
    public void appendForceVersion(String s) {
        this.forceVersion.append(s);
    }

    public String getForceVersion() {
        return this.forceVersion.toString();
    }

    public void appendUrl(String s) {
        this.url.append(s);
    }

    public String getUrl() {
        return this.url.toString();
    }

    public ArrayList<ServerEntry> getUpdateServers() {
        return this.updateServers;
    }
}
