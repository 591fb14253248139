/*
 * Listener interface with three callbacks, each taking this package's ChartEvent.
 */
package app.chart.render;

import java.util.EventListener;

public interface ChartListener extends EventListener {
	public void onFirst(ChartEvent event); 

	public void onSecond(ChartEvent event); 

	public void onThird(ChartEvent event); 

}
