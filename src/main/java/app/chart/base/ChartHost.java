/*
 * One callback with no return value; implementations receive a flag saying which of the toolbar's
 * two rows is now in use.
 */
package app.chart.base;

/**
 * The view a toolbar lays out against: it redraws its own layout when the toolbar switches
 * between its full and its compact button row.
 */
public interface ChartHost {
	void refreshBaseLayout(boolean compact);
}
