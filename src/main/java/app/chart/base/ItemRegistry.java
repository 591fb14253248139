/*
 * Holds one list shared process-wide through a public static field and getter.
 */
package app.chart.base;

import java.util.ArrayList;

public class ItemRegistry
{
	public static ArrayList items = new ArrayList();
	public static ArrayList getItems()
	{
		return items;
	}
}
