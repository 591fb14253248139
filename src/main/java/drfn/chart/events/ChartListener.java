/*
 * Listener contract with four callbacks, each receiving a ChartEvent: opened, closed, changed and
 * failed.
 */
package drfn.chart.events;

import java.util.EventListener;

public interface ChartListener extends EventListener {
	public void onOpened(ChartEvent event);
    public void onClosed(ChartEvent event);
    public void onChanged(ChartEvent event);
    public void onFailed(ChartEvent evnet);
}
