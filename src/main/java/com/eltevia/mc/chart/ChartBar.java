/*
 * Holds one bar's four text values for a ChartData as buffers that grow by appending, and the
 * getters return everything appended so far. A bar keeps a back-reference to its owning ChartData
 * but does not add itself to that owner; the caller must still pass it to ChartData.addBar.
 */
package com.eltevia.mc.chart;

public class ChartBar {
    private StringBuilder value1;
    private StringBuilder value2;
    private StringBuilder value3;
    private StringBuilder value4;
    final ChartData owner;

    public ChartBar(ChartData owner) {
        this.owner = owner;
        this.value1 = new StringBuilder();
        this.value2 = new StringBuilder();
        this.value3 = new StringBuilder();
        this.value4 = new StringBuilder();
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
}
