/*
 * Turns messages from the page client and network tasks into screen feedback. This covers the
 * bottom view's progress indicator and time, error popups or toasts, a Wi-Fi notice and a shared
 * loading dialog. The what value picks the action. The 0 sent when a page finishes falls through
 * to the final branch, which hides the indicators.
 */
package com.ss.galaxystock.competition;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ss.galaxystock.base.menu.GalaxyStockMenu;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CommonUtil;

class UiHandler extends Handler {
	final CompetitionAllScoreActivity activity;

	UiHandler(CompetitionAllScoreActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (activity.mBottomView != null)
				activity.mBottomView.setProgressVisible(true);
			return;
		}
		if (msg.what == 2) {
			if (activity.mBottomView != null) {
				// obj must hold the time string.
				String strRetTime = (String) msg.obj;
				activity.mBottomView.setTime(strRetTime);
			}
			return;
		}
		if (msg.what == 3) {
			// Does nothing when GalaxyStockMenu returns 0 for this activity's class name.
			if (GalaxyStockMenu.getMenuClassName(activity.getClassName()) == 0)
				return;

			NetworkTask proc = (NetworkTask) msg.obj;

			String retStr = null;
			String msgStr = proc.getResultCode();

			// The text is the task's result code, or a connection notice when that code is empty.
			// Dev mode appends (arg2,arg1), so code "E01" with arg2 5 and arg1 3 reads "E01
			// (5,3)". The non-dev format has one %s, so its extra argument is ignored.
			if (msgStr.length() > 0) {
				if (CompetitionAllScoreActivity.mDevMode)
					retStr = String.format("%s (%d,%d)", new Object[] { msgStr, Integer.valueOf(msg.arg2), Integer.valueOf(msg.arg1) });
				else
					retStr = String.format("%s", new Object[] { msgStr, Integer.valueOf(msg.arg1) });
			} else if (CompetitionAllScoreActivity.mDevMode) {
				retStr = String.format("통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다. (%d,%d)", new Object[]{Integer.valueOf(msg.arg2), Integer.valueOf(msg.arg1)});
			} else {
				retStr = "통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다.";
			}

			PopupDialog popup = new PopupDialog(activity);
			// An arg1 of 8 gets onErrorCode and a short toast. Any other value gets a popup whose
			// buttons go to ErrorPopupListener, along with this task so it can be retried.
			if (msg.arg1 != 8) {
				popup.initPopup("오류", retStr, "취소", "재시도", 0);
				popup.setOnPopupClickListener(new ErrorPopupListener(this, proc));
				popup.show();
			} else {
				activity.onErrorCode();
				CommonUtil.makeToast(activity, retStr, Toast.LENGTH_SHORT).show();
			}

			return;
		}
		if (msg.what == 4) {
			CommonUtil.makeToast(activity, "Wi-Fi로 연결할 수 없어 데이터 네트워크에 연결합니다. 요금제에 따라 데이터 통화료가 부과될 수  있습니다.", Toast.LENGTH_LONG)
							.show();
			return;
		}

		if (msg.what == 2000) {
			// A loading dialog that is already showing is left in place, so repeated 2000 messages
			// never open a second one.
			if (CompetitionAllScoreActivity.mProgress != null) {
				try {
					if (CompetitionAllScoreActivity.mProgress.isShowing())
						return;
				} catch (Exception localException) {
				}
			}
			CompetitionAllScoreActivity.mProgress = new ProgressDialog(activity, R.style.Dialog);
			CompetitionAllScoreActivity.mProgress.setCanceledOnTouchOutside(false);
			CompetitionAllScoreActivity.mProgress.setMessage("로딩 중...");
			CompetitionAllScoreActivity.mProgress.setIndeterminate(true);
			CompetitionAllScoreActivity.mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			if (CompetitionAllScoreActivity.mProgress != null)
				try {
					if (!CompetitionAllScoreActivity.mProgress.isShowing())
						CompetitionAllScoreActivity.mProgress.show();
				} catch (Exception localException1) {
				}
		} else if (msg.what == 2001) {
			if (CompetitionAllScoreActivity.mProgress != null) {
				try {
					if (CompetitionAllScoreActivity.mProgress.isShowing())
						CompetitionAllScoreActivity.mProgress.dismiss();
				} catch (Exception localException2) {
				}
			}
		} else {
			// Any other what, including 0 from onPageFinished, hides the bottom progress and
			// dismisses the loading dialog.
			if (activity.mBottomView != null) {
				activity.mBottomView.setProgressVisible(false);
			}
			if (CompetitionAllScoreActivity.mProgress != null)
				try {
					if (CompetitionAllScoreActivity.mProgress.isShowing())
						CompetitionAllScoreActivity.mProgress.dismiss();
				} catch (Exception localException3) {
				}
		}
	}
}
