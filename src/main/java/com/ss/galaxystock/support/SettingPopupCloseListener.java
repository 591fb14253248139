/*
 * Handles the closing of a settings-page popup: a returnValue of 1 opens a fixed product-detail
 * URI in a new task, and every close records firstGear as 1.
 */
package com.ss.galaxystock.support;

import android.content.Intent;
import android.net.Uri;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.util.PrefUtil;

class SettingPopupCloseListener implements PopupCloseListener {
    final SettingPage page;

    SettingPopupCloseListener(SettingPage acc) {
        this.page = acc;
    }

    @Override
    public void onCustomPopupClose(int popupId, int returnValue) {
        // popupId is not consulted, so every popup given this listener behaves the same way.
        switch (returnValue) {
            case 1:
                Intent i = new Intent("android.intent.action.VIEW",
                        Uri.parse("samsungapps://ProductDetail/com.samsungpop.gstock.provider"));
                // NEW_TASK | CLEAR_TOP | INCLUDE_STOPPED_PACKAGES
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                this.page.startActivity(i);
                break;
            default:
                break;
        }
        // Runs after every button, so the flag is set whether or not the link was opened.
        PrefUtil.setIntPref(SettingPage.mContext, "firstGear", 1);
    }
}
