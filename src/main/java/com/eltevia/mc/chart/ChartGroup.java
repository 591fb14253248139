/*
 * Collects four appended text values for one group of a ChartData, which keeps the group through
 * addGroup. The class has setters but no getters, and its owner reference is set once in the
 * constructor.
 */
package com.eltevia.mc.chart;

public class ChartGroup {
    private StringBuilder value1;
    private StringBuilder value2;
    private StringBuilder value3;
    private StringBuilder value4;
    final ChartData owner;

    public ChartGroup(ChartData owner) {
        this.owner = owner;
        this.value1 = new StringBuilder();
        this.value2 = new StringBuilder();
        this.value3 = new StringBuilder();
        this.value4 = new StringBuilder();
    }

    public void setValue1(String s) {
        this.value1.append(s);
    }

    public void setValue2(String s) {
        this.value2.append(s);
    }

    public void setValue3(String s) {
        this.value3.append(s);
    }

    public void setValue4(String s) {
        this.value4.append(s);
    }
}
