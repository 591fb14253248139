/*
 * When the popup closes, this replaces the sample's networkRequest with a new NetworkTask bound to
 * the sample's context and UI handler, then sends one request chosen by popupLinkType. Each case
 * sets a request type, a page number and a second request argument. The context must implement
 * NetworkEventListener, or the cast throws ClassCastException.
 */
package com.ss.galaxystock.start;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;

class SamplePopupCloseListener implements PopupCloseListener {

    final NetworkSample sample;

    SamplePopupCloseListener(NetworkSample sample1) {
        super();
        this.sample = sample1;
    }

    @Override
    public void onCustomPopupClose(int requestType, int popupLinkType) {

        // A new task is built on every close, so the sample always holds the task for the latest
        // popup.
        sample.networkRequest = new NetworkTask(sample.context, sample.mUIHandler);
        // These are defaults; every case below sets the type and listener again.
        sample.networkRequest.setRequestType(302);
        sample.networkRequest.setEventListener((NetworkEventListener)sample.context);

        // There is no default branch. Values outside 0 to 7 send nothing, although the new task is
        // already stored on the sample.
        switch(popupLinkType) {

            case  0:
                sample.networkRequest.setRequestType(302);
                sample.networkRequest.setEventListener((NetworkEventListener)sample.context);
                // Only case 0 uses page 0 and the six-argument requestNetwork overload, passing
                // just the "12" code.
                sample.networkRequest.setPageNo(0);
                sample.networkRequest.requestNetwork("12", null, null, null, null, null);

                break;

            case 1:
                // Cases 1, 3, 4 and 6 share request type 303 and differ only in the second
                // argument: "2", "9", "11" and "12".
                sample.networkRequest.setRequestType(303);
                sample.networkRequest.setEventListener((NetworkEventListener)sample.context);
                sample.networkRequest.setPageNo(1);
                sample.networkRequest.requestNetwork("12", "2", "", "", null, null, null);
                break;

            case 2:
                // Case 2 pairs request type 310 with the argument "8".
                sample.networkRequest.setRequestType(310);
                sample.networkRequest.setEventListener((NetworkEventListener)sample.context);
                sample.networkRequest.setPageNo(1);
                sample.networkRequest.requestNetwork("12", "8", "", "", null, null, null);
                break;

            case 3:
                sample.networkRequest.setRequestType(303);
                sample.networkRequest.setEventListener((NetworkEventListener)sample.context);
                sample.networkRequest.setPageNo(1);
                sample.networkRequest.requestNetwork("12", "9", "", "", null, null, null);
                break;
            case 4:
                sample.networkRequest.setRequestType(303);
                sample.networkRequest.setEventListener((NetworkEventListener)sample.context);
                sample.networkRequest.setPageNo(1);
                sample.networkRequest.requestNetwork("12", "11", "", "", null, null, null);
                break;
            case 5:
                // Case 5 pairs request type 306 with the argument "3".
                sample.networkRequest.setRequestType(306);
                sample.networkRequest.setEventListener((NetworkEventListener)sample.context);
                sample.networkRequest.setPageNo(1);
                sample.networkRequest.requestNetwork("12", "3", "", "", null, null, null);
                break;
            case 6:
                sample.networkRequest.setRequestType(303);
                sample.networkRequest.setEventListener((NetworkEventListener)sample.context);
                sample.networkRequest.setPageNo(1);
                sample.networkRequest.requestNetwork("12", "12", "", "", null, null, null);
                break;

            case 7:
                // Case 7 pairs request type 304 with the argument "13".
                sample.networkRequest.setRequestType(304);
                sample.networkRequest.setEventListener((NetworkEventListener)sample.context);
                sample.networkRequest.setPageNo(1);
                sample.networkRequest.requestNetwork("12", "13", "", "", null, null, null);
                break;

            }
        }
}
