/*
 * Holds three process-wide static lists. The getters hand out the same instances, so changes made
 * through them are seen everywhere. thirdList is reached only through its field.
 */
package app.chart.base;

import java.util.ArrayList;

public class SharedLists
{
	public static ArrayList firstList = new ArrayList();
	public static ArrayList secondList = new ArrayList();
	public static ArrayList thirdList = new ArrayList();

	public static ArrayList getFirstList()
	{
		return firstList;
	}

	public static ArrayList getSecondList()
	{
		return secondList;
	}
}
