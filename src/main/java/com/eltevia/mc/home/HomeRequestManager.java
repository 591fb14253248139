/*
 * Keeps one shared socket connection through ConnectionManager and four item lists chosen by a
 * type number 0 to 3 (home, interest, current, etc). Each set*List call sends a 3003 request with
 * the old list's codes, then a 3002 request with the new list's codes, and records the new type in
 * currentType. When the socket is down, requestAuth asks NetworkTask for connection details, but
 * only if a mail token is saved. NetworkEvent then opens the socket, and a later login callback
 * posts PendingRequestTask, which resends the live list. onSuccess turns incoming results into
 * StockItem or RecordBuffer objects for the Context given to init, and the screen on and off
 * handlers tear the connection down and bring it back.
 */
package com.eltevia.mc.home;

import android.content.Context;
import android.os.Handler;

import com.eltevia.mc.net2.ConnectionManager;
import com.eltevia.mc.net2.ErrorMessages;
import com.eltevia.mc.crypto.RecordBuffer;
import com.eltevia.mc.crypto.ResultData;
import com.eltevia.mc.crypto.StockItem;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeRequestManager implements NetworkEventListener, ResponseHandler {

    /**
     * Set only by init; getInstance and the static helpers see null until then.
     */
    private static HomeRequestManager instance = null;
    final String tag = HomeRequestManager.class.getSimpleName();
    /**
     * Static, so it is shared by every caller; while false, onSuccess drops every result it
     * receives.
     */
    private static boolean screenOn = true;
    /**
     * Package-private so PendingRequestTask can read them; index 0 is homeList, 1 interestList, 2
     * currentList and 3 etcList, matching the type numbers used by setType, getList and hasItems.
     */
    ResponseData homeList;
    ResponseData interestList;
    ResponseData currentList;
    ResponseData etcList;
    /**
     * Handler() binds to the Looper of the thread that first loads this class, so posted
     * PendingRequestTask objects run on that thread.
     */
    static Handler handler = new Handler();
    private boolean enabled = true;
    String token = "";
    /**
     * -1 means no list has been chosen yet; setType and the set*List methods change it, and
     * PendingRequestTask reads it to pick the list to resend.
     */
    int currentType = -1;
    private Context context;
    private ConnectionManager connection = null;
    /**
     * Start of the 70000 ms window checked by isFresh; stays 0 until markConnectTime runs.
     */
    private long connectTime = 0L;
    /**
     * Changed only by setLoading and reset to false by clearAll.
     */
    private boolean loading = false;

    private HomeRequestManager() {
        homeList = new ResponseData();
        interestList = new ResponseData();
        currentList = new ResponseData();
        etcList = new ResponseData();
        connect();
    }

    /**
     * connect runs inside the constructor, so the connection and its listener exist before init
     * calls markConnectTime.
     */
    private HomeRequestManager(Context context) {
        homeList = new ResponseData();
        interestList = new ResponseData();
        currentList = new ResponseData();
        etcList = new ResponseData();
        this.context = context;
        connect();
    }

    /**
     * 공유 Instance 반환 (init 전에는 null)
     *
     * @return HomeRequestManager
     */
    public static synchronized HomeRequestManager getInstance() {
        return instance;
    }

    /**
     * 공유 Instance 생성, 이미 있으면 Context 갱신 후 재연결
     *
     * @return HomeRequestManager
     */
    public static synchronized HomeRequestManager init(Context context) {
        // The first call creates the instance and starts the freshness window. Later calls only
        // swap the Context and call connect again, which fetches ConnectionManager and registers
        // this listener again; they leave connectTime unchanged.
        if (instance == null) {
            instance = new HomeRequestManager(context);
            instance.markConnectTime();
        } else {
            instance.setContext(context);
            instance.connect();
        }
        return instance;
    }

    /**
     * The packet is built and sent only while the socket is up. Otherwise the packet is dropped
     * and requestAuth starts a new connection; after login, PendingRequestTask resends the codes
     * of the current list.
     */
    void sendRequest(RequestPacket packet) {
        if (enabled && connection != null) {
            if (connection.isConnected()) {
                connection.send(packet.buildPacket());
            } else {
                requestAuth();
            }
        }
    }

    /**
     * Disconnects, destroys the ConnectionManager singleton and nulls the field, but keeps the
     * instance and its lists. Until connect runs again, every set*List call returns false.
     */
    public static synchronized void release() {
        if (instance != null) {
            if (instance.connection != null) {
                if (instance.connection.isConnected()) {
                    instance.connection.disconnect();
                }
                ConnectionManager.destroyInstance();
                instance.connection = null;
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Does nothing while the socket is down, so the lists survive a disconnect that did not come
     * through here.
     */
    public static void clearIfConnected() {
        if (instance != null && instance.isConnected()) instance.clearAll();
    }

    /**
     * With enabled true, connection always ends up non-null and points its callbacks at this
     * object. With enabled false, any existing connection is closed and destroyed instead.
     */
    private void connect() {
        if (enabled) {
            connection = ConnectionManager.getInstance(context);
            connection.setListener(this);
        } else {
            if (connection != null) {
                if (connection.isConnected()) {
                    connection.disconnect();
                }
                ConnectionManager.destroyInstance();
                connection = null;
            }
        }
    }

    /**
     * Needs a non-empty "mailToken" preference; without one, nothing is requested and the socket
     * stays down. The reply arrives in the five-argument NetworkEvent.
     */
    private void requestAuth() {
        if (hasMailToken()) {
            NetworkTask netTask = new NetworkTask(context, null);
            netTask.setEventListener(this);
            netTask.requestNetwork("6", "3", null, null, null);
        }
    }

    @Override
    public void NetworkEvent(boolean success, String cmd1) {

    }

    @Override
    public void NetworkEvent(boolean success, String cmd1, String cmd2, String cmd3, Object data) {
        // Only the reply to command "6" is handled; its data is cast to chart.ResponseData, and a
        // different type throws ClassCastException.
        if (cmd1.equals("6")) {
            com.eltevia.mc.chart.ResponseData response = new com.eltevia.mc.chart.ResponseData();
            response = (com.eltevia.mc.chart.ResponseData) data;
            // A null data object gives a null response after the cast, so nothing happens. The
            // socket is opened only when the reply's rate is "1" and its name is "3", using the
            // title, subtitle, version and footer as connection arguments.
            if (success && response != null) {
                // 인증 성공 시 받은 접속 정보로 소켓 연결
                if (connection != null && response.getRate().equals("1") && "3".equals(response.getName())) {
                    connection.connect(response.getTitle(), response.getSubtitle(), response.getVersion(), response.getFooter());
                }
            }
        }
    }

    /**
     * Before switching, the previous type's setter is called with null, which sends a 3003 request
     * for that list's codes and empties it. For example, currentType 0 and setType(1) release all
     * home codes, then currentType becomes 1. From -1 no case matches. If the socket is down, the
     * setter returns early and the old list is kept.
     */
    public synchronized void setType(int type) {
        if (type == currentType) return;
        switch (currentType) {
            case 0:
                setHomeList((ArrayList<HomeItem>) null);
                break;
            case 1:
                setInterestList((ArrayList<HomeItem>) null);
                break;
            case 2:
                setCurrentList((ArrayList<HomeItem>) null);
                break;
            case 3:
                setEtcList((ArrayList<HomeItem>) null);
                break;
        }
        // Assigned even when the previous setter returned false, so hasItems may then report false
        // for a list that still holds items.
        currentType = type;
    }

    @Override
    public void onFailure(int code, String msg) {
        switch (code) {
            case 2:
                // 로그인 성공: 현재 목록의 요청을 다시 보낸다
                DebugLog.debugSocket8(tag, "onConnect() Login Success !!");
                // Posted rather than run inline, so the resend happens on the handler's thread
                // after this callback returns.
                handler.post(new PendingRequestTask(this));
                break;
            default:
                break;
        }
    }

    /**
     * Each branch reads only the first row of getFidList and casts the fields it uses to String; a
     * non-String entry throws ClassCastException.
     */
    @Override
    public void onSuccess(ResultData data) {
        if (screenOn) {
            if ("243".equals(data.getCode())) {
                // Fixed field positions for "243": 0 code, 2 sign, 5 current price, 6 change, 7
                // rate, 12 high, 13 low, 15 trade amount, 16 accumulated cost, 19 open. The row
                // needs at least 20 entries.
                ArrayList<Object> list = data.getFidList().get(0);
                StockItem item = new StockItem();
                item.setItemCode((String) list.get(0));
                item.setSign((String) list.get(2));
                item.setCurrentPrc((String) list.get(5));
                item.setDaebi((String) list.get(6));
                item.setRate((String) list.get(7));
                item.setHighPrc((String) list.get(12));
                item.setLowPrc((String) list.get(13));
                item.setTradeAmt((String) list.get(15));
                item.setAccumTrdCst((String) list.get(16));
                item.setOpenPrc((String) list.get(19));
                // The single-item list goes to the Context given to init, which must implement
                // ResultListener or the cast throws ClassCastException.
                ArrayList<StockItem> items = new ArrayList<StockItem>();
                items.add(item);
                ((ResultListener) context).onListResult(items);
            } else if ("244".equals(data.getCode())) {
                ArrayList<Object> list = data.getFidList().get(0);

                // The "244" row needs at least 45 entries: 0 summary, 2 key3, 3 to 12 fill col1
                // slots 0 to 9, 13 to 22 col3, 23 to 32 col2, 33 to 42 col4, 43 key1 and 44 key2.
                // For example, index 17 lands in col3 slot 4.
                RecordBuffer mItem = new RecordBuffer();
                mItem.appendSummary((String) list.get(0));
                mItem.appendKey3((String) list.get(2));
                mItem.setCol1At(0, (String) list.get(3));
                mItem.setCol1At(1, (String) list.get(4));
                mItem.setCol1At(2, (String) list.get(5));
                mItem.setCol1At(3, (String) list.get(6));
                mItem.setCol1At(4, (String) list.get(7));
                mItem.setCol1At(5, (String) list.get(8));
                mItem.setCol1At(6, (String) list.get(9));
                mItem.setCol1At(7, (String) list.get(10));
                mItem.setCol1At(8, (String) list.get(11));
                mItem.setCol1At(9, (String) list.get(12));
                mItem.setCol3At(0, (String) list.get(13));
                mItem.setCol3At(1, (String) list.get(14));
                mItem.setCol3At(2, (String) list.get(15));
                mItem.setCol3At(3, (String) list.get(16));
                mItem.setCol3At(4, (String) list.get(17));
                mItem.setCol3At(5, (String) list.get(18));
                mItem.setCol3At(6, (String) list.get(19));
                mItem.setCol3At(7, (String) list.get(20));
                mItem.setCol3At(8, (String) list.get(21));
                mItem.setCol3At(9, (String) list.get(22));
                mItem.setCol2At(0, (String) list.get(23));
                mItem.setCol2At(1, (String) list.get(24));
                mItem.setCol2At(2, (String) list.get(25));
                mItem.setCol2At(3, (String) list.get(26));
                mItem.setCol2At(4, (String) list.get(27));
                mItem.setCol2At(5, (String) list.get(28));
                mItem.setCol2At(6, (String) list.get(29));
                mItem.setCol2At(7, (String) list.get(30));
                mItem.setCol2At(8, (String) list.get(31));
                mItem.setCol2At(9, (String) list.get(32));
                mItem.setCol4At(0, (String) list.get(33));
                mItem.setCol4At(1, (String) list.get(34));
                mItem.setCol4At(2, (String) list.get(35));
                mItem.setCol4At(3, (String) list.get(36));
                mItem.setCol4At(4, (String) list.get(37));
                mItem.setCol4At(5, (String) list.get(38));
                mItem.setCol4At(6, (String) list.get(39));
                mItem.setCol4At(7, (String) list.get(40));
                mItem.setCol4At(8, (String) list.get(41));
                mItem.setCol4At(9, (String) list.get(42));
                mItem.appendKey1((String) list.get(43));
                mItem.appendKey2((String) list.get(44));

                ((ResultListener) context).onResult(mItem);
            } else if ("49".equals(data.getCode())) {
                // Field positions for "49" differ from "243": the current price is at 3, the sign
                // at 6, the change at 7 and the rate at 14.
                ArrayList<Object> list = data.getFidList().get(0);
                StockItem item = new StockItem();
                item.setItemCode((String) list.get(0));
                DebugLog.debugSocket8(tag, "49: " + (String) list.get(0));
                item.setCurrentPrc((String) list.get(3));
                item.setSign((String) list.get(6));
                item.setDaebi((String) list.get(7));
                item.setTradeAmt((String) list.get(8));
                item.setAccumTrdCst((String) list.get(9));
                item.setHighPrc((String) list.get(10));
                item.setLowPrc((String) list.get(11));
                item.setOpenPrc((String) list.get(13));
                item.setRate((String) list.get(14));
                ArrayList<StockItem> items = new ArrayList<StockItem>();
                items.add(item);
            }
        }
    }

    /**
     * Only this method and clearAll change the flag that isReceiving returns.
     */
    public synchronized void setLoading(boolean flag) {
        loading = flag;
    }

    /**
     * True once the socket login has succeeded and quotes are being received.
     */
    public synchronized boolean isReceiving() {
        return loading;
    }

    /**
     * Returns false without changes unless enabled is true and the socket is connected. Otherwise
     * it returns true, even for null or empty input, which only releases the old codes. For
     * example, current [A,B] and items [B,C] send 3003 [A,B] and then 3002 [B,C].
     */
    public boolean setHomeList(ArrayList<HomeItem> items) {
        if (!enabled) return false;
        if (connection == null) return false;
        if (!connection.isConnected()) return false;

        ArrayList<HomeItem> cur = homeList.getItems();
        // The copy is needed because the next block clears the current list in place. Without it,
        // passing the stored list back would empty the caller's list before it is re-subscribed.
        if (items != null && items == cur) items = new ArrayList<HomeItem>(items);
        if (cur != null && cur.size() > 0) {
            RequestPacket pkt = new RequestPacket();
            pkt.setRequestType(3003);
            pkt.setParamArray(ErrorMessages.codesC);
            List<String> codes = new ArrayList<String>();
            for (HomeItem item : cur) {
                codes.add(item.getCode());
            }
            pkt.setParamList(codes);
            sendRequest(pkt);
            // Cleared only after the 3003 packet has taken its codes, so the release still names
            // every old item.
            homeList.getItems().clear();
        }
        if (null != items && items.size() != 0) {
            DebugLog.debugSocket8(tag, "setHomeReqList() , size: " + items.size());
            homeList.setItems(items);

            RequestPacket pkt = new RequestPacket();
            pkt.setRequestType(3002);
            pkt.setParamArray(ErrorMessages.codesC);
            List<String> codes = new ArrayList<String>();
            for (HomeItem item : items) {
                codes.add(item.getCode());
            }
            pkt.setParamList(codes);
            sendRequest(pkt);
            // Set only when a 3002 was sent, so an empty input leaves currentType pointing at the
            // type that was just cleared.
            currentType = 0;
            // Outside the 70000 ms window after the first init, every successful subscribe also
            // asks the connection to reconnect.
            if (!isFresh()) connection.reconnect();
        } else {
            DebugLog.debugSocket8(tag, "setHomeReqList() , size: null");
        }
        return true;
    }

    /**
     * Types outside 0 to 3 return null.
     */
    public ArrayList<HomeItem> getList(int type) {
        ArrayList<HomeItem> items = null;
        switch (type) {
            case 0:
                items = homeList.getItems();
                break;
            case 1:
                items = interestList.getItems();
                break;
            case 2:
                items = currentList.getItems();
                break;
            case 3:
                items = etcList.getItems();
                break;
        }

        return items;
    }

    /**
     * Only the first item counts here: at most one code is released or subscribed. If the new
     * first code equals the stored first code, nothing is sent and the call returns true. In every
     * other path it returns false, including after a new subscribe.
     */
    public boolean setCurrentList(ArrayList<HomeItem> items) {
        if (!enabled) return false;
        if (connection == null) return false;
        if (!connection.isConnected()) return false;


        ArrayList<HomeItem> cur = currentList.getItems();
        if (cur != null && cur.size() > 0) {
            // No copy of the input is needed here: when items is the stored list, the first codes
            // match, so the list is never cleared.
            if (items == null || items.size() == 0 || !items.get(0).getCode().equals(cur.get(0).getCode())) {
                RequestPacket pkt = new RequestPacket();
                pkt.setRequestType(3003);
                pkt.setParamArray(ErrorMessages.codesC);
                List<String> codes = new ArrayList<String>();
                codes.add(cur.get(0).getCode());
                pkt.setParamList(codes);
                sendRequest(pkt);
                currentList.getItems().clear();
            }
        }
        if (null != items && items.size() != 0) {
            DebugLog.debugSocket8(tag, "setCurrentReqList() , size: " + items.size());
            // Still non-empty only when the first codes matched; for example, stored [A] and items
            // [A,X] keep [A] and send nothing.
            if (currentList.getItems().size() > 0) {
                if (!isFresh()) connection.reconnect();
                return true;
            } else {
                // For example, stored [A] and items [B] send 3003 [A], clear the list, store [B]
                // and send 3002 [B].
                currentList.setItems(items);

                RequestPacket pkt = new RequestPacket();
                pkt.setRequestType(3002);
                pkt.setParamArray(ErrorMessages.codesC);
                List<String> codes = new ArrayList<String>();
                codes.add(items.get(0).getCode());
                pkt.setParamList(codes);
                sendRequest(pkt);
                currentType = 2;
                if (!isFresh()) connection.reconnect();
            }
        } else {
            DebugLog.debugSocket8(tag, "setCurrentReqList() , size: null");
        }
        return false;
    }

    /**
     * The preference is read twice; a null or empty value counts as no token.
     */
    public boolean hasMailToken() {
        return null != PrefUtil.getStringPref(context, "mailToken") && PrefUtil.getStringPref(context, "mailToken").length() > 0;
    }


    /**
     * False for any type other than currentType, even when that list holds items. For example,
     * with currentType 1, hasItems(0) is false.
     */
    public boolean hasItems(int type) {
        if (type != currentType) return false;
        switch (type) {
            case 0:
                return homeList.getItems().size() > 0;
            case 1:
                return interestList.getItems().size() > 0;
            case 2:
                return currentList.getItems().size() > 0;
            case 3:
                return etcList.getItems().size() > 0;
        }

        return false;
    }

    /**
     * Same flow as setHomeList for type 1, including the copy when the stored list is passed back.
     */
    public boolean setInterestList(ArrayList<HomeItem> items) {
        if (!enabled) return false;
        if (connection == null) return false;
        if (!connection.isConnected()) return false;

        ArrayList<HomeItem> cur = interestList.getItems();
        if (items != null && items == cur) items = new ArrayList<HomeItem>(items);
        if (cur != null && cur.size() > 0) {
            RequestPacket pkt = new RequestPacket();
            pkt.setRequestType(3003);
            pkt.setParamArray(ErrorMessages.codesC);
            List<String> codes = new ArrayList<String>();
            for (HomeItem item : cur) {
                codes.add(item.getCode());
            }
            pkt.setParamList(codes);
            sendRequest(pkt);
            interestList.getItems().clear();
        }
        if (null != items && items.size() != 0) {
            DebugLog.debugSocket8(tag, "setInterestReqList() , size: " + items.size());
            interestList.setItems(items);

            RequestPacket pkt = new RequestPacket();
            pkt.setRequestType(3002);
            pkt.setParamArray(ErrorMessages.codesC);
            List<String> codes = new ArrayList<String>();
            for (HomeItem item : items) {
                codes.add(item.getCode());
            }
            pkt.setParamList(codes);
            sendRequest(pkt);
            currentType = 1;
            if (!isFresh()) connection.reconnect();
        } else {
            DebugLog.debugSocket8(tag, "setInterestReqList() , size: null");
        }
        return true;
    }

    /**
     * A null connection is created first, and a down socket triggers requestAuth, which does
     * nothing without a mail token.
     */
    public synchronized void reconnect() {
        if (!enabled) return;
        if (connection == null) connect();
        if (!connection.isConnected()) {
            requestAuth();
        }
    }

    /**
     * Same flow as setHomeList for type 3, with etcList and currentType 3.
     */
    public boolean setEtcList(ArrayList<HomeItem> items) {
        if (!enabled) return false;
        if (connection == null) return false;
        if (!connection.isConnected()) return false;

        ArrayList<HomeItem> cur = etcList.getItems();
        if (items != null && items == cur) items = new ArrayList<HomeItem>(items);
        if (cur != null && cur.size() > 0) {
            RequestPacket pkt = new RequestPacket();
            pkt.setRequestType(3003);
            pkt.setParamArray(ErrorMessages.codesC);
            List<String> codes = new ArrayList<String>();
            for (HomeItem item : cur) {
                codes.add(item.getCode());
            }
            pkt.setParamList(codes);
            sendRequest(pkt);
            etcList.getItems().clear();
        }
        if (null != items && items.size() != 0) {
            DebugLog.debugSocket8(tag, "setEtcReqList() , size: " + items.size());
            etcList.setItems(items);

            RequestPacket pkt = new RequestPacket();
            pkt.setRequestType(3002);
            pkt.setParamArray(ErrorMessages.codesC);
            List<String> codes = new ArrayList<String>();
            for (HomeItem item : items) {
                codes.add(item.getCode());
            }
            pkt.setParamList(codes);
            sendRequest(pkt);
            currentType = 3;
            if (!isFresh()) connection.reconnect();
        } else {
            DebugLog.debugSocket8(tag, "setEtcReqList() , size: null");
        }
        return true;
    }

    /**
     * Empties all four lists in place without sending any 3003 requests, and leaves currentType
     * and the connection object as they are; release is what drops the connection.
     */
    public synchronized void clearAll() {
        if (connection != null && connection.isConnected()) {
            connection.disconnect();
        }
        loading = false;
        homeList.getItems().clear();
        interestList.getItems().clear();
        currentList.getItems().clear();
        etcList.getItems().clear();
    }

    public boolean isConnected() {
        return connection != null && connection.isConnected();
    }

    /**
     * Resets the static flag so onSuccess delivers results again, restores a connection dropped by
     * release and asks for authentication if the socket is down.
     */
    public void onScreenOn() {
        screenOn = true;
        if (instance != null) {
            DebugLog.debugSocket32(tag, "onScreenOn()");
            if (instance.connection == null) connect();
            reconnect();
        }
    }

    public void onScreenOff() {
        screenOn = false;
        // clearAll has to run before release, because release nulls the connection that clearAll
        // disconnects and keeps.
        clearAll();
        release();
    }

    /**
     * Restarts the isFresh window. For example, a mark at 1000 ms leaves isFresh true up to 71000
     * ms (a difference of exactly 70000) and false from 71001 ms.
     */
    public synchronized void markConnectTime() {
        connectTime = System.currentTimeMillis();
    }

    // 마지막 연결 시각으로부터 70초 이내인지
    public synchronized boolean isFresh() {
        // connectTime is set only by markConnectTime, which runs when init first creates the
        // instance; after 70000 ms every set*List call that sends also calls connection.reconnect.
        return (System.currentTimeMillis() - connectTime) <= 70000L;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
