/*
 * On any message, whatever its what code, creates a new progress popup, stores it in the page's
 * syncPopup and shows it.
 */
package com.ss.galaxystock.support;

import android.os.Handler;
import android.os.Message;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;

class ReloadProgressHandler extends Handler {
    final HTSReceiverPage page;

    ReloadProgressHandler(HTSReceiverPage acc) {
        this.page = acc;
    }

    @Override
    public void handleMessage(Message msg) {
        page.syncPopup = new PopupDialog(HTSReceiverPage.mContext, R.layout.backup_popup_pro, 2);
        page.syncPopup.initPopupProgress("관심 종목 동기화", "동기화 중", "취소", 2001);
        // HTSReceiverPage.mContext is both the popup's context and its click listener, so it must
        // implement PopupCloseListener or the cast throws.
        page.syncPopup.setOnPopupClickListener((PopupCloseListener) HTSReceiverPage.mContext);
        page.syncPopup.show();
    }
}
