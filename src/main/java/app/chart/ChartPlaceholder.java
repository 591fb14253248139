/*
 * Declares a public final class with no members or behavior.
 */
package app.chart;

public final class ChartPlaceholder {
}
