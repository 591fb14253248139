package com.ss.galaxystock.component.view;

/**
 * Called each time the hover position changes during a drag.
 */
public interface ItemDragListener
{
	/**
	 * drag가 되고 있는 동안 호출되는 method
	 * 
	 * @param fromindex
	 *          변경 전 index
	 * @param toindex
	 *          변경 후 index
	 */
	void onItemDragged(int fromindex, int toindex);
}
