/*
 * Holds a ResponseData section as an ordered list of ListItem rows plus a text field that grows by
 * appending. getItems returns the live list, not a copy.
 */
package com.eltevia.mc.chart;

import java.util.ArrayList;

public class ListBlock {
    final ResponseData owner;
    private ArrayList<ListItem> items;
    private StringBuilder text;

    public ListBlock(ResponseData owner) {
        this.owner = owner;
        this.items = new ArrayList();
        this.text = new StringBuilder();
    }

    public ArrayList<ListItem> getItems() {
        return this.items;
    }

    public void appendItem(ListItem segment) {
        this.items.add(segment);
    }

    public void appendText(String segment) {
        this.text.append(segment);
    }
}
