/*
 * DataReceiver that hands received messages to its KospiActivity's onDataReceived and routes
 * transmit calls to onDataError, passing every argument through unchanged.
 */
package drfn.chart.ui;

import app.chart.util.DataReceiver;

class PbidCodec extends DataReceiver {
	
	KospiActivity delegate;
    public PbidCodec(KospiActivity ob) {
    	delegate = ob;
    }
	@Override
	public void receive(String domain, byte[] message, int common_key) {
		delegate.onDataReceived(domain, message, common_key);
	}
	@Override
	public void transmit(String domain, byte[] message, int common_key) {
		delegate.onDataError(domain, message, common_key);
	}
}
