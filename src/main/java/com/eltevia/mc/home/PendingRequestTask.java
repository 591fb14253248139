/*
 * Runs on the manager's handler after a socket login and resends the manager's live list with one
 * 3002 request. currentType picks that list, and every code in it goes into the request. Nothing
 * is sent when currentType is -1 or the chosen list is empty.
 */
package com.eltevia.mc.home;

import com.eltevia.mc.net2.ErrorMessages;
import com.eltevia.mc.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

class PendingRequestTask implements Runnable {
    /**
     * Reads currentType and the four package-private lists of this manager directly when run
     * executes, not when the task is created.
     */
    final HomeRequestManager owner;

    PendingRequestTask(HomeRequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ArrayList<HomeItem> items;
        // The list is read at run time, so a set*List or clearAll call made between posting and
        // running changes what gets resent.
        switch (owner.currentType) {
            case 0:
                items = owner.homeList.getItems();
                if (items.size() > 0) {
                    DebugLog.debugSocket8(owner.tag, "onConnect() SOCKET_HOME req size: " + items.size());
                    RequestPacket pkt = new RequestPacket();
                    pkt.setRequestType(3002);
                    pkt.setParamArray(ErrorMessages.codesC);
                    List<String> codes = new ArrayList<String>();
                    for (HomeItem item : items) {
                        codes.add(item.getCode());
                    }
                    pkt.setParamList(codes);
                    // sendRequest drops the packet if the socket has gone down again and asks for
                    // authentication, which leads to another login and another resend.
                    owner.sendRequest(pkt);
                }
                break;
            case 1:
                items = owner.interestList.getItems();
                if (items.size() > 0) {
                    DebugLog.debugSocket8(owner.tag, "onConnect() SOCKET_INTEREST req size: " + items.size());
                    RequestPacket pkt = new RequestPacket();
                    pkt.setRequestType(3002);
                    pkt.setParamArray(ErrorMessages.codesC);
                    List<String> codes = new ArrayList<String>();
                    for (HomeItem item : items) {
                        codes.add(item.getCode());
                    }
                    pkt.setParamList(codes);
                    // Same packet layout as the home case, built from interestList codes.
                    owner.sendRequest(pkt);
                }
                break;
            case 2:
                items = owner.currentList.getItems();
                if (items.size() > 0) {
                    DebugLog.debugSocket8(owner.tag, "onConnect() SOCKET_CURRENT req size: " + items.size());
                    RequestPacket pkt = new RequestPacket();
                    pkt.setRequestType(3002);
                    pkt.setParamArray(ErrorMessages.codesC);
                    List<String> codes = new ArrayList<String>();
                    for (HomeItem item : items) {
                        codes.add(item.getCode());
                    }
                    pkt.setParamList(codes);
                    // Unlike setCurrentList, which subscribes only the first code, this sends
                    // every code stored in currentList.
                    owner.sendRequest(pkt);
                }
                break;
            case 3:
                items = owner.etcList.getItems();
                if (items.size() > 0) {
                    DebugLog.debugSocket8(owner.tag, "onConnect() SOCKET_ETC req size: " + items.size());
                    RequestPacket pkt = new RequestPacket();
                    pkt.setRequestType(3002);
                    pkt.setParamArray(ErrorMessages.codesC);
                    List<String> codes = new ArrayList<String>();
                    for (HomeItem item : items) {
                        codes.add(item.getCode());
                    }
                    pkt.setParamList(codes);
                    // The etc case follows the same rules as the other types; any other
                    // currentType value falls through with no request.
                    owner.sendRequest(pkt);
                }
                break;
        }
    }
}
