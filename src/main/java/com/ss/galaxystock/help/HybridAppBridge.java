/*
 * Object registered as HybridApp for guide page scripts; it exposes no methods.
 */
package com.ss.galaxystock.help;

class HybridAppBridge {
	final AllHelpActivity activity;

	HybridAppBridge(AllHelpActivity activity)
	{
		this.activity = activity;
	}

}
