/*
 * Holds one row of a ListBlock as three appended text fields, name, value and code, tied to its
 * owning block at construction. Appending adds to the end, so appendCode("00") then
 * appendCode("5") makes getCode return "005".
 */
package com.eltevia.mc.chart;

public class ListItem {
    final ListBlock owner;
    private StringBuilder name;
    private StringBuilder value;
    private StringBuilder code;

    public ListItem(ListBlock owner) {
        this.owner = owner;
        this.name = new StringBuilder();
        this.value = new StringBuilder();
        this.code = new StringBuilder();
    }

    public String getValue() {
        return this.value.toString();
    }

    public String getName() {
        return this.name.toString();
    }

    public String getCode() {
        return this.code.toString();
    }

    public void appendValue(String segment) {
        this.value.append(segment);
    }

    public void appendName(String segment) {
        this.name.append(segment);
    }

    public void appendCode(String segment) {
        this.code.append(segment);
    }
}
