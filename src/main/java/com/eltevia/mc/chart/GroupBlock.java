/*
 * Collects one group of a response held by ResponseData: an ordered list of GroupItem rows plus
 * header and footer text, each built up by appending segments. The owner is fixed at construction,
 * and getItems hands out the live list, so changes made through it show in this block.
 */
package com.eltevia.mc.chart;

import java.util.ArrayList;

public class GroupBlock {
    final ResponseData owner;
    private ArrayList<GroupItem> items;
    private StringBuilder header;
    private StringBuilder footer;

    public GroupBlock(ResponseData owner) {
        this.owner = owner;
        this.items = new ArrayList();
        this.header = new StringBuilder();
        this.footer = new StringBuilder();
    }

    public ArrayList<GroupItem> getItems() {
        return this.items;
    }

    public String getHeader() {
        return this.header.toString();
    }

    public String getFooter() {
        return this.footer.toString();
    }

    public void appendItem(GroupItem segment) {
        this.items.add(segment);
    }

    public void appendHeader(String segment) {
        this.header.append(segment);
    }

    public void appendFooter(String segment) {
        this.footer.append(segment);
    }
}
