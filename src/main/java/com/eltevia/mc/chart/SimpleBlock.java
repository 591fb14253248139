/*
 * Holds a pair of text fields, first and second, for a ResponseData section; each starts empty and
 * grows by appending, so appendFirst("a") then appendFirst("b") reads back "ab".
 */
package com.eltevia.mc.chart;

public class SimpleBlock {
    final ResponseData owner;
    private StringBuilder first;
    private StringBuilder second;

    public SimpleBlock(ResponseData owner) {
        this.owner = owner;
        this.first = new StringBuilder();
        this.second = new StringBuilder();
    }

    public String getFirst() {
        return this.first.toString();
    }

    public void appendFirst(String segment) {
        this.first.append(segment);
    }

    public String getSecond() {
        return this.second.toString();
    }

    public void appendSecond(String segment) {
        this.second.append(segment);
    }
}
