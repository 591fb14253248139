/*
 * Runnable that selects row 0 of its list view, moving it to the top.
 */
package com.ss.galaxystock.portpolio;

class ScrollToTopTask implements Runnable {

	final PortpolioListView listView;
	
	ScrollToTopTask (PortpolioListView listView) {
		this.listView = listView;
	}
	
	@Override
	public void run() {
		listView.setSelection(0);

	}

}
