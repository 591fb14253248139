/*
 * Handles UI messages for PopTvPage by their what code. Code 1 shows the bottom view's progress,
 * and code 2 sets its time text. Code 3 reports a failed NetworkTask with a retry popup or a
 * toast, and code 4 shows a long toast about the data network. Codes 2000 and 2001 show and
 * dismiss the static mProgress spinner shared through PopTvPage. Any other code hides both
 * progress indicators.
 */
package com.ss.galaxystock.market.stocks;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.ss.galaxystock.base.menu.GalaxyStockMenu;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;

class PopTvMessageHandler extends Handler{
    final PopTvPage page;
    PopTvMessageHandler(PopTvPage page){
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (this.page.mBottomView != null) {
                this.page.mBottomView.setProgressVisible(true);
            }
        } else if (msg.what == 2) {
            if (this.page.mBottomView != null) {
                this.page.mBottomView.setTime((String) msg.obj);
            }
        } else if (msg.what == 3) {
            // Errors are reported only when getMenuClassName returns a nonzero value for this
            // page's class name; otherwise code 3 does nothing.
            if (GalaxyStockMenu.getMenuClassName(this.page.getClassName()) != 0) {
                NetworkTask networkTask = (NetworkTask) msg.obj;
                String errorMsg = networkTask.getResultCode();
                // Example: result code "E01" with arg2 5 and arg1 3 gives "E01 (5,3)" in dev mode.
                // Outside dev mode it gives "E01", because "%s" uses only the first argument. An
                // empty code falls back to the fixed connection message.
                if (errorMsg.length() > 0) {
                    Object[] objArr;
                    if (PopTvPage.mDevMode) {
                        objArr = new Object[3];
                        objArr[0] = errorMsg;
                        objArr[1] = Integer.valueOf(msg.arg2);
                        objArr[2] = Integer.valueOf(msg.arg1);
                        errorMsg = String.format("%s (%d,%d)", objArr);
                    } else {
                        objArr = new Object[2];
                        objArr[0] = errorMsg;
                        objArr[1] = Integer.valueOf(msg.arg1);
                        errorMsg = String.format("%s", objArr);
                    }
                } else if (PopTvPage.mDevMode) {
                    errorMsg = String.format("통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다. (%d,%d)", new Object[]{Integer.valueOf(msg.arg2), Integer.valueOf(msg.arg1)});
                } else {
                    errorMsg = "통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다.";
                }
                PopupDialog popup = new PopupDialog(this.page);
                // When arg1 is 8, the page's onErrorCode runs and a short toast shows the message.
                // Any other arg1 shows a popup whose listener can reschedule the same task, and
                // then returns.
                if (msg.arg1 != 8) {
                    popup.initPopup("오류", errorMsg, "취소", "재시도", 0);
                    popup.setOnPopupClickListener(new RetryPopupListener(this, networkTask));
                    popup.show();
                    return;
                }
                this.page.onErrorCode();
                CommonUtil.makeToast(this.page, (CharSequence) errorMsg, 0).show();
            }
        } else if (msg.what == 4) {
            CommonUtil.makeToast(this.page, (CharSequence) "Wi-Fi로 연결할 수 없어 데이터 네트워크에 연결합니다. 요금제에 따라 데이터 통화료가 부과될 수  있습니다.", 1).show();
        } else if (msg.what == 2000) {
            // A new spinner is built only when none is currently showing. If isShowing throws, the
            // error is ignored and a new dialog replaces the old reference.
            if (PopTvPage.mProgress != null) {
                try {
                    if (PopTvPage.mProgress.isShowing()) {
                        return;
                    }
                } catch (Exception e) {
                }
            }
            PopTvPage.mProgress = new ProgressDialog(this.page, R.style.Dialog);
            PopTvPage.mProgress.setCanceledOnTouchOutside(false);
            PopTvPage.mProgress.setMessage("로딩 중...");
            PopTvPage.mProgress.setIndeterminate(true);
            PopTvPage.mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            if (PopTvPage.mProgress != null) {
                try {
                    if (PopTvPage.mProgress.isShowing()) {
                        return;
                    }
                    PopTvPage.mProgress.show();
                    return;
                } catch (Exception e2) {
                    return;
                }
            }
        } else if (msg.what == 2001) {
            if (PopTvPage.mProgress != null) {
                try {
                    if (PopTvPage.mProgress.isShowing()) {
                        PopTvPage.mProgress.dismiss();
                    }
                } catch (Exception e3) {
                }
            }
        } else {
            // Fallback for every code not handled above: it hides the bottom progress and
            // dismisses mProgress if it is showing.
            if (this.page.mBottomView != null) {
                this.page.mBottomView.setProgressVisible(false);
            }
            if (PopTvPage.mProgress != null) {
                try {
                    if (PopTvPage.mProgress.isShowing()) {
                        PopTvPage.mProgress.dismiss();
                    }
                } catch (Exception e4) {
                }
            }
        }
    }
}
