/*
 * Holds one record of a ChartData as six text buffers that only grow: each setter appends, and
 * each getter returns everything appended so far, or an empty string before any call.
 */
package com.eltevia.mc.chart;

public class ChartRecord {
    private StringBuilder value1;
    private StringBuilder value2;
    private StringBuilder value3;
    private StringBuilder value4;
    private StringBuilder value5;
    private StringBuilder value6;
    final ChartData owner;

    /**
     * The owner reference is stored, but the record is not added to its owner here; the caller
     * must still call ChartData.addRecord, or getRecords will not include it.
     */
    public ChartRecord(ChartData owner) {
        this.owner = owner;
        this.value1 = new StringBuilder();
        this.value2 = new StringBuilder();
        this.value3 = new StringBuilder();
        this.value4 = new StringBuilder();
        this.value5 = new StringBuilder();
        this.value6 = new StringBuilder();
    }

    public String getValue1() {
        return this.value1.toString();
    }

    public void setValue1(String s) {
        this.value1.append(s);
    }

    public String getValue2() {
        return this.value2.toString();
    }

    public void setValue2(String s) {
        this.value2.append(s);
    }

    public String getValue3() {
        return this.value3.toString();
    }

    public void setValue3(String s) {
        this.value3.append(s);
    }

    public String getValue4() {
        return this.value4.toString();
    }

    public void setValue4(String s) {
        this.value4.append(s);
    }

    public String getValue5() {
        return this.value5.toString();
    }

    public void setValue5(String s) {
        this.value5.append(s);
    }

    public String getValue6() {
        return this.value6.toString();
    }

    public void setValue6(String s) {
        this.value6.append(s);
    }
}
