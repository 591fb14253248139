/*
 * A plain mutable holder; the no-argument constructor leaves index 0 and value 0.0.
 */
package app.chart.util;

/**
 * One anchor of a drawing tool: the bar it sits on and the price there.
 */
public class DataPoint {
    public int index;
    public double value;

    public DataPoint() {
    }

    public DataPoint(int index, double value) {
        this.index = index;
        this.value = value;
    }
}
