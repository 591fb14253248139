/*
 * Routes DataReceiver callbacks to a TickerPanel: receive goes to onMasterData and transmit goes
 * to onIndexData, each with the same key, bytes and length.
 */
package chart.comp;

import app.chart.util.DataReceiver;

class ForwardingListener extends DataReceiver {
	TickerPanel target;
    public ForwardingListener(TickerPanel t) { target = t; }

    @Override
    public void receive(String tr, byte[] data, int len) {
        target.onMasterData(tr, data, len);
    }

    @Override
    public void transmit(String tr, byte[] data, int len) {
        target.onIndexData(tr, data, len);
    //TickerPanel에서는 사용되지 않음.
    }
}
