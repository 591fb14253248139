/*
 * Updates CompetitionTopLiveActivity's UI according to each message's what code. Codes 1 and 2
 * drive the bottom view's progress and time, 3 reports a failed NetworkTask, 4 warns about falling
 * back to mobile data, and 2000 and 2001 open and close a loading dialog. Any other code ends
 * every kind of progress display. The loading dialog lives in the static
 * CompetitionTopLiveActivity.mProgress, so every instance shares it.
 */
package com.ss.galaxystock.competition;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ss.galaxystock.base.menu.GalaxyStockMenu;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;

/**
 * UI 화면을 갱신해 주기 위한 Handler, 네트워트 통신 전 후, 웹페이지 응답 이후의 UI 처리를 담당한다.
 */
class TopLiveUiHandler extends Handler
{
	/**
	 * The activity that each message updates; TopLiveErrorPopupListener also reaches the activity
	 * through this field.
	 */
	final CompetitionTopLiveActivity activity;
	TopLiveUiHandler(final CompetitionTopLiveActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what == 1)
		{
			if (activity.mBottomView != null ) activity.mBottomView.setProgressVisible(true);
		}
		else if (msg.what == 2)
		{
			if ( activity.mBottomView != null )
			{
				// For code 2, msg.obj must be a String, which setTime receives unchanged.
				String retdate = (String)msg.obj;
				activity.mBottomView.setTime(retdate);
			}
		}
		// 네트워크 오류 처리
		else if (msg.what == 3)
		{
			// No error is reported while GalaxyStockMenu maps the activity's class name to 0.
			if ( GalaxyStockMenu.getMenuClassName(activity.getClassName()) == 0) return;

			NetworkTask na = (NetworkTask)msg.obj;
			String sMsg = na.getResultCode();
			// Example: with result code text "X", arg2 5 and arg1 3, dev mode shows "X (5,3)".
			// Outside dev mode, format ignores the extra argument, so the text stays "X".
			if (sMsg.length() > 0)
			{
				if ( activity.mDevMode )
					sMsg = String.format("%s (%d,%d)", sMsg, msg.arg2, msg.arg1);
				else
					sMsg = String.format("%s", sMsg, msg.arg1);
			}
			else
			{
				if ( activity.mDevMode )
					sMsg = String.format("통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다. (%d,%d)", msg.arg2, msg.arg1);
				else
					sMsg = "통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다.";
			}

			PopupDialog dlg = new PopupDialog(activity);

			// An arg1 of 8 gets onErrorCode and a short toast instead of a popup. Any other arg1
			// gets a popup whose retry button re-runs the same task.
			if (msg.arg1 != 8)
			{
				dlg.initPopup("오류", sMsg, "취소", "재시도", 0);
				dlg.setOnPopupClickListener(new TopLiveErrorPopupListener(this, na));
				dlg.show();
			}
			else
			{
				activity.onErrorCode();
				CommonUtil.makeToast(activity, sMsg, Toast.LENGTH_SHORT).show();
			}
		}
		else if (msg.what == 4)
		{
			CommonUtil.makeToast(activity, "Wi-Fi로 연결할 수 없어 데이터 네트워크에 연결합니다. 요금제에 따라 데이터 통화료가 부과될 수  있습니다.", Toast.LENGTH_LONG).show();
		}
		else if (msg.what == 2000)	// 로딩 시작
		{
			if (CompetitionTopLiveActivity.mProgress != null)
			{
				// If the dialog is already showing, it is kept, so repeated 2000 messages never
				// stack dialogs.
				try { if (CompetitionTopLiveActivity.mProgress.isShowing()) return; } catch (Exception e) { }
			}

			CompetitionTopLiveActivity.mProgress = new ProgressDialog(activity, R.style.Dialog);

			CompetitionTopLiveActivity.mProgress.setCanceledOnTouchOutside(false);
			CompetitionTopLiveActivity.mProgress.setMessage("로딩 중...");
			CompetitionTopLiveActivity.mProgress.setIndeterminate(true);
			CompetitionTopLiveActivity.mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			if ( CompetitionTopLiveActivity.mProgress != null )
			{
				try
				{
					if (CompetitionTopLiveActivity.mProgress.isShowing() == false)
						CompetitionTopLiveActivity.mProgress.show();
				}
				catch (Exception e) { }
			}
		}
		else if (msg.what == 2001)		// 로딩 종료
		{
			if (CompetitionTopLiveActivity.mProgress != null )
			{
				try
				{
					if (CompetitionTopLiveActivity.mProgress.isShowing())
						CompetitionTopLiveActivity.mProgress.dismiss();
				}
				catch (Exception e) { }
			}
		}
		else
		{
			// Any code not handled above hides both the bottom progress and the loading dialog.
			if (activity.mBottomView != null ) activity.mBottomView.setProgressVisible(false);

			if (CompetitionTopLiveActivity.mProgress != null )
			{
				try { if (CompetitionTopLiveActivity.mProgress.isShowing()) CompetitionTopLiveActivity.mProgress.dismiss(); } catch (Exception e) { }
			}
		}
	}
}
