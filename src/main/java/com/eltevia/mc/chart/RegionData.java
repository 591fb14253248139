/*
 * Mutable record of a region's text fields, each a StringBuilder filled by appending, plus an
 * ordered list of RegionGroup objects. It holds no parent reference, unlike RegionGroup and
 * RegionDetail, which both point back to a RegionData, so it sits at the root of that tree.
 */
package com.eltevia.mc.chart;

import java.util.ArrayList;

public class RegionData {
    private StringBuilder code;
    private ArrayList<RegionGroup> groups;
    private StringBuilder kind;
    private StringBuilder memo;
    private StringBuilder notice;
    private StringBuilder region;
    private StringBuilder url;
    private StringBuilder version;
    private StringBuilder title;
    private StringBuilder extra;

    /**
     * The nine builders and the list all start empty, so a getter called before any append returns
     * an empty string rather than null.
     */
    public RegionData() {
        this.title = new StringBuilder();
        this.code = new StringBuilder();
        this.url = new StringBuilder();
        this.version = new StringBuilder();
        this.notice = new StringBuilder();
        this.memo = new StringBuilder();
        this.region = new StringBuilder();
        this.kind = new StringBuilder();
        this.extra = new StringBuilder();
        this.groups = new ArrayList();
    }

    /**
     * Hands back the live list, so a caller's add or remove changes this object directly.
     */
    public ArrayList<RegionGroup> getGroups() {
        return this.groups;
    }

    /**
     * Groups keep insertion order, and the list accepts the same group twice.
     */
    public void addGroup(RegionGroup g) {
        this.groups.add(g);
    }

    public void appendTitle(String value) {
        this.title.append(value);
    }

    public String getMemo() {
        return this.memo.toString();
    }

    public void appendCode(String value) {
        this.code.append(value);
    }

    public String getRegion() {
        return this.region.toString();
    }

    public void appendUrl(String value) {
        this.url.append(value);
    }

    public String getKind() {
        return this.kind.toString();
    }

    public void appendVersion(String value) {
        this.version.append(value);
    }

    public void appendNotice(String value) {
        this.notice.append(value);
    }

    public void appendMemo(String value) {
        this.memo.append(value);
    }

    public void appendExtra(String value) {
        this.extra.append(value);
    }

    public void appendRegion(String value) {
        this.region.append(value);
    }

    public void appendKind(String value) {
        this.kind.append(value);
    }
}
