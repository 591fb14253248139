/*
 * Collects one category's name, code and memo as text appended piece by piece, plus an ordered
 * list of TextBuffers entries, and keeps the ResponseBuffer it was created for as its parent.
 */
package com.eltevia.mc.chart;

import java.util.ArrayList;

public class CategoryData {
    final ResponseBuffer parent;
    private StringBuilder code;
    private StringBuilder memo;
    private StringBuilder name;
    private ArrayList<TextBuffers> entries;

    public CategoryData(ResponseBuffer parent2) {
        this.parent = parent2;
        this.name = new StringBuilder();
        this.code = new StringBuilder();
        this.memo = new StringBuilder();
        this.entries = new ArrayList();
    }

    /**
     * Returns the live list, not a copy, so anything a caller adds or removes changes this object.
     */
    public ArrayList<TextBuffers> getEntries() {
        return this.entries;
    }

    public void addEntry(TextBuffers t) {
        this.entries.add(t);
    }

    /**
     * Appends rather than replaces, so repeated calls concatenate, and no method here clears a
     * field.
     */
    public void appendName(String s) {
        this.name.append(s);
    }

    public String getName() {
        return this.name.toString();
    }

    public void appendCode(String s) {
        this.code.append(s);
    }

    public String getCode() {
        return this.code.toString();
    }

    public void appendMemo(String s) {
        this.memo.append(s);
    }

    public String getMemo() {
        return this.memo.toString();
    }
}
