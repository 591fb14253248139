/*
 * Runnable that tells the owner's adapter its data changed, doing nothing while that adapter is
 * null.
 */
package com.ss.galaxystock.market.core;

class GuruAdapterRefreshTask implements Runnable {
	final CoreBaseDetailViewGuru2 owner;
	
	GuruAdapterRefreshTask(CoreBaseDetailViewGuru2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (owner.adapter != null) {
			owner.adapter.notifyDataSetChanged();
		}
	}
}
