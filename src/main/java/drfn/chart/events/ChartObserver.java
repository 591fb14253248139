/*
 * Marker interface extending EventListener that declares no methods of its own.
 */
package drfn.chart.events;

import java.util.EventListener;

public interface ChartObserver extends EventListener {

}
