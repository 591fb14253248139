/*
 * Handles sync-result messages for the HTSReceiverPage it wraps. It always closes the sync popup
 * first, then drops the result if the sync was cancelled. Otherwise it either reports success and
 * leaves the page, or shows a failure popup that carries the error text from the message.
 */
package com.ss.galaxystock.support;

import android.os.Handler;
import android.os.Message;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CommonUtil;

class HtsSyncHandler extends Handler {
    final HTSReceiverPage page;

    HtsSyncHandler(HTSReceiverPage acc) {
        this.page = acc;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any what value other than 2 are ignored entirely.
        if (msg.what != 2) return;
        if (page.syncPopup != null) {
            page.syncPopup.dismiss();
        }
        // The popup is dismissed before this check, so a cancelled sync still leaves no popup
        // open; after a cancel, the result itself is discarded.
        if (page.syncCancelled) return;
        // An arg1 of 1 marks success; resultCode is set to 1 before leavePage so the value is
        // already in place when the page closes.
        if (msg.arg1 == 1) {
            CommonUtil.makeToast(HTSReceiverPage.mContext, "관심종목 가져오기 완료", 0).show();
            page.resultCode = 1;
            page.leavePage();
            return;
        }
        // Any other arg1 is a failure. msg.obj must hold the body text as a String, and mContext
        // must implement PopupCloseListener, or the casts below throw.
        page.pairPopup = new PopupDialog(HTSReceiverPage.mContext, R.layout.htspopup, 3);
        page.pairPopup.setBodyTextColor("#3e64a6");
        page.pairPopup.initPopupProgress(
                "가온투자  관심종목 가져오기 실패",
                (String) msg.obj,
                "•가온투자에 등록된 정보는 mPOP이나 POPHTS, 홈페이지를 통해 변경 가능합니다.",
                "취소", "가져오기", 1201);
        page.pairPopup.setOnPopupClickListener((PopupCloseListener) HTSReceiverPage.mContext);
        page.pairPopup.show();
    }
}
