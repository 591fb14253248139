package com.ss.galaxystock.component.view;

/**
 * Called once on release, only if the final position is inside the list.
 */
public interface ItemDropListener
{
	/**
	 * drop되었을 때 호출되는 method
	 * 
	 * @param fromindex
	 *          변경 전 index
	 * @param toindex
	 *          변경 후 index
	 */
	void onItemDropped(int fromindex, int toindex);
}
