/*
 * Empty interface; the local ChartEvent takes an instance as its event source.
 */
package app.chart.render;

public interface Marker {

}
