/*
 * Dialog close callback that, whatever value it receives, moves StartActivity's APK expiry date to
 * one year after the current time. It stores that date as a yyyy/MM/dd string under apkExpireDate
 * and then restarts StartActivity.
 */
package com.eltevia.mc.activity;

import android.content.Intent;

import com.eltevia.mc.netcheck.dialog.DialogCloseListener;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.Calendar;

class ExpireDateCloseListener implements DialogCloseListener {
    final StartActivity activity;

    ExpireDateCloseListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClose(int result) {
        Intent oIntent = new Intent(activity, StartActivity.class);

        Calendar calendar = Calendar.getInstance();

        calendar.add(Calendar.YEAR, 1);

        activity.apkExpireDate = CommonUtil.formatDate(calendar.getTimeInMillis(), "yyyy/MM/dd");
        PrefUtil.setStringPref(activity, "apkExpireDate", activity.apkExpireDate);

        // CLEAR_TOP removes the activities above an existing StartActivity instead of stacking a
        // second copy.
        oIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(oIntent);
    }
}
