/*
 * Receives push messages from the GCM client library and rebroadcasts each one inside the app as a
 * com.ss.gcm.RECEIVE intent. The intent carries the trimmed title, msg, actid, scode, sname and
 * dispatNo extras. A message is dropped when the push_info_set preference is 0 or when its
 * dispatNo was already seen. The registration id delivered to onRegistered is kept in a static
 * field.
 */
package com.eltevia.mc.activity;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;
import com.eltevia.mc.util.PrefUtil;

import java.util.LinkedList;

public class GCMIntentService extends GCMBaseIntentService {

    public static String registrationId = "";
    /**
     * Static, so every service instance in the process shares the same duplicate window; entries
     * are kept oldest first.
     */
    private static LinkedList<String> recentDispatchNumbers = new LinkedList<String>();

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        GCMIntentService.registrationId = registrationId;
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        if (PrefUtil.getIntPref(context, "push_info_set") != 0) {
            String title = intent.getExtras().getString("title");
            String msg = intent.getExtras().getString("msg");
            String actid = intent.getExtras().getString("actid");
            String scode = intent.getExtras().getString("scode");
            String sname = intent.getExtras().getString("sname");
            String dispatNo = intent.getExtras().getString("dispatNo");
            // 이미 처리된 메시지 체크
            if (recentDispatchNumbers.contains(dispatNo)) {
                return;
            }

            Intent newIntent = new Intent("com.ss.gcm.RECEIVE");
            newIntent.putExtra("title", title.trim());
            newIntent.putExtra("msg", msg.trim());
            newIntent.putExtra("actid", actid.trim());
            newIntent.putExtra("scode", scode.trim());
            newIntent.putExtra("sname", sname.trim());
            newIntent.putExtra("dispatNo", dispatNo.trim());
            sendBroadcast(newIntent);

            // 중복 체크하지 않는 메시지(-이 포함되면 중복 체크에서 제외)
            if (!dispatNo.contains("-"))
                recentDispatchNumbers.add(dispatNo);

            // The window is trimmed after each add, so the 101st recorded number evicts the oldest
            // one and that old dispatNo can be delivered again later.
            if (recentDispatchNumbers.size() > 100) {
                recentDispatchNumbers.removeFirst();
            }
        }
    }

    @Override
    protected void onError(Context context, String errorId) {
    }

}
