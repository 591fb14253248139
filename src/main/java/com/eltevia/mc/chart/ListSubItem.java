/*
 * Holds one label and value pair for a ListDataSet's sub-item list; both fields start empty, grow
 * by appending, and are package-private, so code in the same package can also reach the builders
 * directly.
 */
package com.eltevia.mc.chart;

public class ListSubItem {
    final ListDataSet owner;
    StringBuilder label;
    StringBuilder value;

    public ListSubItem(ListDataSet owner) {
        this.owner = owner;
        this.label = new StringBuilder();
        this.value = new StringBuilder();
    }

    public String getLabel() {
        return this.label.toString();
    }

    public String getValue() {
        return this.value.toString();
    }

    public void appendLabel(String segment) {
        this.label.append(segment);
    }

    public void appendValue(String segment) {
        this.value.append(segment);
    }
}
