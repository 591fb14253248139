/*
 * Holds a tick of a ChartData as two appending text buffers; the tick joins its owner's tick list
 * only when passed to ChartData.addTick.
 */
package com.eltevia.mc.chart;

public class ChartTick {
    private StringBuilder value1;
    private StringBuilder value2;
    final ChartData owner;

    public ChartTick(ChartData owner) {
        this.owner = owner;
        this.value1 = new StringBuilder();
        this.value2 = new StringBuilder();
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
}
