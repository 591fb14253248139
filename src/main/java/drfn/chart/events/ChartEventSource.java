/*
 * Marker interface with no methods; ChartEvent requires it as its source type.
 */
package drfn.chart.events;

public interface ChartEventSource {
}
