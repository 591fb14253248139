/*
 * Turns numbered messages into UI changes on the handler's thread. The changes are the bottom
 * bar's progress indicator and time, network error popups and toasts, and one progress dialog
 * stored in the static BaseActivity.mProgress. Because that dialog is static, every activity
 * shares it, so show and dismiss here act on whichever dialog was created last. Error popups pass
 * their button presses to RestartOnCloseListener or RetryOnCloseListener, which reach the activity
 * through this handler.
 */
package com.ss.galaxystock.base;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.ss.galaxystock.base.menu.GalaxyStockMenu;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CommonUtil;

class MessageHandler extends Handler {
    final BaseActivity activity;

    MessageHandler(final BaseActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        // Message 1 shows the bottom progress indicator and any unmatched code hides it.
        // mBottomView is checked each time because it can be null.
        if (message.what == 1) {
            if (activity.mBottomView != null) {
                activity.mBottomView.setProgressVisible(true);
            }
        } else if (message.what == 2) {
            if (activity.mBottomView != null) {
                // For message 2, obj must be the display string; it is cast without a type check.
                String time = (String) message.obj;
                activity.mBottomView.setTime(time);
            }
        } else if (message.what == 3) {
            int className = GalaxyStockMenu.getMenuClassName(activity.getClassName());
            // Error popups appear only on the start screen, on screens that getMenuClassName maps
            // to a non-zero value, and on the two alarm popup activities. On any other screen the
            // error is dropped silently.
            if (activity.getClassName().equals("StartActivity") || className != 0 || activity.getClassName().equals("PriceAlarmPopupActivity") || activity.getClassName().equals("CompetitionLiveAlarmPopupActivity")) {
                NetworkTask netTask = (NetworkTask) message.obj;
                String resultCode = netTask.getResultCode();
                String msgText;
                // Example: with resultCode "E01", arg2 3 and arg1 7, dev mode shows "E01 (3,7)"
                // and normal mode shows "E01". An empty resultCode falls back to a fixed message
                // asking the user to check the connection and retry.
                if (resultCode.length() > 0) {
                    if (BaseActivity.mDevMode) {
                        msgText = String.format("%s (%d,%d)", resultCode, message.arg2, message.arg1);
                    } else {
                        msgText = String.format("%s", resultCode, message.arg1);
                    }
                } else { //resultCode.length() == 0
                    if (BaseActivity.mDevMode) {
                        msgText = String.format("통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다. (%d,%d)", message.arg2, message.arg1);
                    } else {
                        msgText = "통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다.";
                    }
                }
                PopupDialog popupDialog = new PopupDialog(activity);
                // arg1 picks the reaction. A value of 6 gives a one-button popup whose close
                // clears the mail token and restarts the app. A value of 8 only calls onErrorCode
                // and shows a toast. Any other value offers cancel and retry buttons, where retry
                // reschedules netTask.
                if (message.arg1 == 6) {
                    popupDialog.initPopup("오류", msgText, "확인", 0);
                    popupDialog.setOnPopupClickListener(new RestartOnCloseListener(this));
                    popupDialog.show();
                } else if (message.arg1 != 8) {
                    popupDialog.initPopup("오류", msgText, "취소", "재시도", 0);
                    popupDialog.setOnPopupClickListener(new RetryOnCloseListener(this, netTask));
                    popupDialog.show();
                } else {
                    activity.onErrorCode();
                    CommonUtil.makeToast(activity, msgText, 0).show();
                }
            }
        } else if (message.what == 4) {
            // Message 4 warns that the connection fell back from Wi-Fi to the mobile data network.
            CommonUtil.makeToast(activity, "Wi-Fi로 연결할 수 없어 데이터 네트워크에 연결합니다. 요금제에 따라 데이터 통화료가 부과될 수  있습니다.", 1).show();
        } else if (message.what == 2000) {
            // A dialog that is still showing is kept, so repeated 2000 messages never stack
            // dialogs. An exception from isShowing is swallowed, and a new dialog is built
            // instead.
            if (BaseActivity.mProgress != null) try {
                if (BaseActivity.mProgress.isShowing()) {
                    return;
                }
            } catch (Exception e) {
            }

            // The new dialog cannot be cancelled by touching outside it and shows an indeterminate
            // spinner.
            BaseActivity.mProgress = new ProgressDialog(activity, R.style.Dialog);
            BaseActivity.mProgress.setCanceledOnTouchOutside(false);
            BaseActivity.mProgress.setMessage("로딩 중...");
            BaseActivity.mProgress.setIndeterminate(true);
            BaseActivity.mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            if (BaseActivity.mProgress != null) try {
                if (!BaseActivity.mProgress.isShowing()) {
                    BaseActivity.mProgress.show();
                }
            } catch (Exception e) {
            }
        } else if (message.what == 2001) {
            if (BaseActivity.mProgress != null) try {
                if (BaseActivity.mProgress.isShowing()) {
                    BaseActivity.mProgress.dismiss();
                }
            } catch (Exception e) {
            }
        } else {
            // Any code not matched above, including 0, ends loading: the bottom indicator is
            // hidden and the shared dialog is dismissed.
            if (activity.mBottomView != null) {
                activity.mBottomView.setProgressVisible(false);
            }

            if (BaseActivity.mProgress != null) try {
                if (BaseActivity.mProgress.isShowing()) {
                    BaseActivity.mProgress.dismiss();
                }
            } catch (Exception e) {
            }
        }

    }
}
