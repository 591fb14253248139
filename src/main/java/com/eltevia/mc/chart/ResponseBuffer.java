/*
 * Accumulates one response as text fields and an ordered list of CategoryData items. Text arrives
 * through append methods that add to the end of each builder, so a value split across calls is
 * joined in order, and items are added one at a time. summary, total, result and tail have getters
 * that return the current text, and getItems returns the live list.
 */
package com.eltevia.mc.chart;

import java.util.ArrayList;

public class ResponseBuffer {

    private StringBuilder prefix;
    private StringBuilder name;
    private StringBuilder code;
    private StringBuilder value;
    private StringBuilder extra;
    private StringBuilder summary;
    private StringBuilder total;
    private StringBuilder result;
    private StringBuilder spare;
    private ArrayList<CategoryData> items;
    private StringBuilder tail;

    public ResponseBuffer() {
        this.prefix = new StringBuilder();
        this.name = new StringBuilder();
        this.code = new StringBuilder();
        this.value = new StringBuilder();
        this.extra = new StringBuilder();
        this.summary = new StringBuilder();
        this.total = new StringBuilder();
        this.result = new StringBuilder();
        this.spare = new StringBuilder();
        // Holds CategoryData items in the order appendItem was called.
        this.items = new ArrayList();
        this.tail = new StringBuilder();
    }

    /**
     * Returns the text appended so far; before any appendSummary call this is an empty string, not
     * null.
     */
    public String getSummary() {
        return this.summary.toString();
    }

    public String getTotal() {
        return this.total.toString();
    }

    public String getResult() {
        return this.result.toString();
    }

    /**
     * Returns the internal list itself, so adding or removing through it changes this buffer's
     * items.
     */
    public ArrayList<CategoryData> getItems() {
        return this.items;
    }

    public String getTail() {
        return this.tail.toString();
    }

    public void appendPrefix(String segment) {
        this.prefix.append(segment);
    }

    public void appendName(String segment) {
        this.name.append(segment);
    }

    public void appendCode(String segment) {
        this.code.append(segment);
    }

    public void appendValue(String segment) {
        this.value.append(segment);
    }

    public void appendExtra(String segment) {
        this.extra.append(segment);
    }

    public void appendSummary(String segment) {
        this.summary.append(segment);
    }

    public void appendTotal(String segment) {
        this.total.append(segment);
    }

    public void appendResult(String segment) {
        this.result.append(segment);
    }

    /**
     * A duplicate or null item is added as given; the list checks for neither.
     */
    public void appendItem(CategoryData item) {
        this.items.add(item);
    }

    public void appendTail(String segment) {
        this.tail.append(segment);
    }
}
