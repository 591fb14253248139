/*
 * Process-wide static list of stock groups, handed out by reference through getGroups.
 */
package drfn.chart.ui;

import java.util.ArrayList;

public class StockGroups {

	public static ArrayList groups = new ArrayList();

	public static ArrayList getGroups() {
		return groups;
	}
}
