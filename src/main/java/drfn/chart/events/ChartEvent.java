/*
 * Event that carries a source, an arbitrary payload and an index, which getIndex returns.
 */
package drfn.chart.events;

import java.util.EventObject;

public class ChartEvent extends EventObject {
	
	Object payload;
	int index;
	public ChartEvent(ChartEventSource source, Object payload, int i) {
		super(source);
		this.payload = payload;
		index = i;
	}
	public int getIndex() {
		return index;
	}
}
