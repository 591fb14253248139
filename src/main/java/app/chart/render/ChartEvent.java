/*
 * Event carrying an int code; getSource returns the Marker, while the second object is stored
 * apart.
 */
package app.chart.render;

import java.util.EventObject;

public class ChartEvent extends EventObject {

 	Object source; 
 	int code; 
	
	public ChartEvent(Marker obj, Object source1, int index1) {
		super(obj);
		this.source = source1;
		this.code = index1;
	}

	public int getCode() {
		return code;
	}
	
}
