/*
 * DataReceiver that forwards each call to its OneClickActivity, with every argument unchanged:
 * receive goes to onDataReceived and transmit goes to onDataError.
 */
package drfn.chart.ui;

import app.chart.util.DataReceiver;

class ByteUtil extends DataReceiver {
	
	OneClickActivity session;
    public ByteUtil(OneClickActivity activity) {
    	session = activity;
    }
	@Override
	public void receive(String domain, byte[] message, int common_key) {
		session.onDataReceived(domain, message, common_key);
	}
	@Override
	public void transmit(String domain, byte[] message, int common_key) {
		session.onDataError(domain, message, common_key);
	}
}
