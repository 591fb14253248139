/*
 * Collects an ID plus an email address or phone number in a transparent activity, requests the
 * user's favorite stocks with request code "6", and hands the answer to a database sync. onCreate
 * opens the import popup, and onCustomPopupClose routes each popup button by popup id, passing
 * validated input on to requestHandler. NetworkEvent receives the reply: the first successful one
 * goes back to requestHandler with inProgress set, and a later one starts the sync through LogDao
 * and reports the outcome to resultHandler. leavePage ends the cancel and error paths and carries
 * resultCode back to the calling screen.
 */
package com.ss.galaxystock.support;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ResponseData;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

public class HTSReceiverPage extends BaseActivity
								implements PopupCloseListener, ReloadEventListener, NetworkEventListener {
	/**
	 * Intent extra keys: sendActivityExtra carries the screen number to return to, and callerExtra
	 * sends resultCode back to that screen.
	 */
	public static String sendActivityExtra = "hts_send_activity";
	public static String callerExtra = "hts_caller";

	//동기화 진행 팝업
	protected PopupDialog syncPopup = null;

	protected NetworkTask request = null;
	private ResponseData responseData = null;
	private String htsEmail = null;
	private String htsPhoneNum = null;
	private String htsId = "";

	protected PopupDialog importPopup = null;
	protected PopupDialog pairPopup = null;
	
	/**
	 * Screen number read from sendActivityExtra; 0 means there is no caller, so leavePage falls
	 * back to the push menu.
	 */
	protected int returnMode = 0;
	
	String pendingText = "";
	/**
	 * 0 sends the email with the request, and any other value sends the phone number.
	 */
	private int receiverType = 0;

	private LogDao favoriteDbHelper = null;

	boolean syncCancelled = false;
	/**
	 * Guards NetworkEvent so the first successful reply goes to requestHandler and only a
	 * following one starts the database sync; it is cleared on each new input and in leavePage.
	 */
	private boolean inProgress = false;

	/**
	 * 1 by default; every cancel or error path sets 2, which leavePage passes to the caller and
	 * which also stops the fallback jump to the push menu.
	 */
	int resultCode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.transparent_layout);
		showImportPopup();
	}

	protected void showImportPopup() {
		returnMode = getIntent().getIntExtra(sendActivityExtra, 0);
		// Popup id 1200 is the id onCustomPopupClose matches when it reads the entered values.
		importPopup = new PopupDialog(this, R.layout.htspopup, 3);

		importPopup.initPopupProgress("하늘투자 관심종목 가져오기", "하늘투자 고객은 하늘투자 mPOP에 등록된 관심종목을 가져올 수 있습니다.\n하늘투자 ID와 "+
				"고객정보사항을 확인후 입력해주세요.", "", "취소", "가져오기", 1200);
		importPopup.setOnPopupClickListener(this);
		importPopup.show();
	}

	protected void requestData() {
		// A new task is made on each call, so onClickReloadEvent repeats the last request with the
		// stored ID and contact.
		request = new NetworkTask(this, mUIHandler);
		request.setEventListener(this);
		if (receiverType == 0) {
			request.requestNetwork("6", "1", htsId, htsEmail, null);
		} else {
			request.requestNetwork("6", "1", htsId, null, htsPhoneNum);
		}
	}

	@Override
	public void NetworkEvent(boolean isSuccess, String reqCode) {
	}

	@Override
	public void NetworkEvent(boolean isSuccess, String reqCode, String cmd, String code, Object responseObj) {
		// Replies with any other request code are ignored.
		if(reqCode.equals("6")) {
			responseData = new ResponseData();
			responseData = (ResponseData)responseObj;
		}
		else
			return;

		// A null payload only closes whichever popups are open; no result message is sent.
		if(responseObj == null) {
			if (importPopup != null && importPopup.isShowing()) {
				importPopup.dismiss();
			}
			if (syncPopup != null && syncPopup.isShowing()) {
				syncPopup.dismiss();
			}
		} else {
			boolean checkingDb = false;
			// Trace: the first reply with rate "1" while inProgress is false sets inProgress,
			// posts message 2 to requestHandler and returns; a later reply of the same kind
			// reaches startDbSync.
			if (isSuccess && responseData != null && responseData.getRate().equals("1")) {
				//현재 가져오기가 진행중이지 않을경우 조건 실행문.
				if (!inProgress) {
					inProgress = true;
					//requestHandler로 메시지 전달
					requestHandler.sendEmptyMessage(2);
					return;
				}
				checkingDb = startDbSync();
			}

			// When no sync started, arg1 is the rate as a number with getAmount as obj, and a rate
			// of "abc" gives -1 with a generic error text. When a sync started, arg1 is 1 for rate
			// "1" and 0 otherwise. Any failed or empty reply gives 0.
			Message msg = new Message();
			if (isSuccess) {
				if (responseData != null) {
					if (!checkingDb) {
						try {
							msg.arg1 = Integer.valueOf(responseData.getRate());
							msg.obj = responseData.getAmount();
						} catch (Exception e) {
							msg.arg1 = -1;
							msg.obj = "알 수 없는 오류가 발생했습니다.";
						}
					} else {
						if (responseData.getRate().equals("1")) {
							msg.arg1 = 1;
						} else {
							msg.arg1 = 0;
						}
					}
				} else {
					msg.arg1 = 0;
				}
			} else {
				msg.arg1 = 0;
			}

			msg.what = 2;
			resultHandler.sendMessage(msg);
		}
	}

	/**
	 * Returns false when the reply holds no alerts, so NetworkEvent reports the rate directly;
	 * otherwise LogDao syncs favorites from the reply, reports progress to dbHandler, and true is
	 * returned.
	 */
	public boolean startDbSync() {
		boolean checkingDb = false;
		if (responseData != null && responseData.getAlerts().size() == 0) {
			checkingDb = false;
		} else {
			favoriteDbHelper = new LogDao(this);
			favoriteDbHelper.syncFavorites(responseData, this.dbHandler);
			checkingDb = true;
		}
		return checkingDb;
	}

	/**
	 * Popup 1300; its confirm button starts the request and shows the cancelable sync popup 2001.
	 */
	protected void showReplaceConfirm() {
		PopupDialog popup = new PopupDialog(this);
		popup.initPopup("가져오기",
				"가져오기 완료 후 현재의 관심종목은 삭제되고 mPOP의 관심종목으로 대체됩니다.",
				"취소", "확인", 1300);
		popup.setOnPopupClickListener(this);
		popup.show();
	}

	protected void leavePage() {
		// Stores FirstEdit as 1 on every exit and clears inProgress, so a reopened flow starts
		// over.
		PrefUtil.setIntPref(this, "FirstEdit", 1);
		inProgress = false;
		// With a caller screen the result goes back through callerExtra; without one, only a
		// result that was not cancelled (resultCode other than 2) opens menu A2200.
		if (returnMode > 0) {
			SSIntent intent = new SSIntent();
			intent.setScreenNo(this, returnMode);
			intent.putExtra(callerExtra, resultCode);
			openActivity(intent);
		} else if (resultCode != 2) {
			goPushMenu("A2200", "-1");
		}
		finish();
	}

	@Override
	public void networkErrorCancel() {
		// A network error is handled the same way as a cancel.
		resultCode = 2;
		leavePage();
	}

	protected void onStop() {
		super.onStop();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onErrorCode() {

	}

	@Override
	public void onCustomPopupClose(int popupId, int reason) {
		// Popups 1200 and 1201 run the same checks, on the import popup and on the pair popup.
		if(popupId == 1200) {
			if(reason == 1) {
				inProgress = false;

				htsId = importPopup.getHtsId();
				htsEmail = importPopup.getHtsEmail();
				htsPhoneNum = importPopup.getHtsPhoneNum();
				receiverType = importPopup.getHtsReciver();
				// Each failed check shows a toast and returns with the popup still open, so the
				// user can correct the entry.
				if(htsId.length() == 0) {
					CommonUtil.makeToast(this, "하늘투자 ID를 입력하세요.", 0).show();
					return;
				}
				if(htsEmail.length() == 0 && htsPhoneNum.length() == 0) {
					if(importPopup.getHtsReciver() == 0) {
						CommonUtil.makeToast(this, "하늘투자에 등록된 휴대폰 번호 또는 이메일을 입력해주세요.", 0).show();
					}
					else {
						CommonUtil.makeToast(this, "하늘투자에 등록된 휴대폰 번호 또는 이메일을 입력해주세요.", 0).show();
					}
					return;
				}
				if(htsEmail.length() > 0) {
					if(CommonUtil.isValidEmail(htsEmail) == false) {
						CommonUtil.makeToast(this, "이메일 형식이 잘못되었습니다.", 0).show();
						return;
					}
				}
				importPopup.dismiss();

				// Only one contact is sent: the email when one was entered, otherwise the phone
				// number; the other becomes null.
				if(htsEmail.length() == 0)
					htsEmail = null;
				else
					htsPhoneNum = null;
				requestHandler.sendEmptyMessage(0);
			}
			else {
				resultCode = 2;
				leavePage();
			}
		}
		else if(popupId == 5000) {
			// Popup 5000 cancels the running request before leaving.
			CommonUtil.cancelRequest(request);
			resultCode = 2;
			leavePage();
		}
		else if(popupId == 2001) {		//[관심종목 동기화 취소]
			// A LogDao is created when none exists, so cancelSync still runs even if the sync had
			// not started.
			if (favoriteDbHelper != null) {
				favoriteDbHelper.cancelSync();
			} else {
				favoriteDbHelper = new LogDao(this);
				favoriteDbHelper.cancelSync();
			}
			syncCancelled = true;
			CommonUtil.makeToast(this, "관심종목 동기화가 취소 되었습니다.", 0).show();
			CommonUtil.cancelRequest(request);
			resultCode = 2;
			leavePage();
		}
		else if(1300 == popupId) {			//[관심종목 가져오겠습니까?]
			if(reason == 1) {
				// The request starts before the sync popup is shown; that popup's cancel button
				// comes back as id 2001.
				requestData();

				syncPopup = new PopupDialog(this, R.layout.backup_popup_pro, 2);
				syncPopup.initPopupProgress("관심 종목 동기화", "동기화 중", "취소", 2001);
				syncPopup.setOnPopupClickListener(this);
				syncPopup.show();
			}
			else {
				resultCode = 2;
				leavePage();
			}
		}
		else if(1201 == popupId) {
			if(reason == 1) {
				inProgress = false;

				htsId = pairPopup.getHtsId();
				htsEmail = pairPopup.getHtsEmail();
				htsPhoneNum = pairPopup.getHtsPhoneNum();
				receiverType = pairPopup.getHtsReciver();
				if(htsId.length() == 0) {
					CommonUtil.makeToast(this, "하늘투자 ID를 입력하세요.", 0).show();
					return;
				}
				if(htsEmail.length() == 0 && htsPhoneNum.length() == 0) {
					if(pairPopup.getHtsReciver() == 0) {
						CommonUtil.makeToast(this, "하늘투자에 등록된 휴대폰 번호 또는 이메일을 입력해주세요.", 0).show();
					}
					else {
						CommonUtil.makeToast(this, "하늘투자에 등록된 휴대폰 번호 또는 이메일을 입력해주세요.", 0).show();
					}
					return;
				}
				if(htsEmail.length() > 0) {
					if(CommonUtil.isValidEmail(htsEmail) == false) {
						CommonUtil.makeToast(this, "이메일 형식이 잘못되었습니다.", 0).show();
						return;
					}
				}
				pairPopup.dismiss();

				if(htsEmail.length() == 0)
					htsEmail = null;
				else
					htsPhoneNum = null;
				requestHandler.sendEmptyMessage(0);
			}
			else {
				resultCode = 2;
				leavePage();
			}
		}
		else {
			// Any unknown popup id leaves as cancelled.
			resultCode = 2;
			leavePage();
		}
	}

	//관심종목 가져오기 핸들러처리
	private Handler dbHandler = new SyncProgressHandler(this);
	/**
	 * dbHandler above and these three handlers each receive this activity. Field initializers run
	 * at construction, so all four handlers exist before onCreate.
	 */
	private Handler requestHandler = new SyncResultHandler(this);
	private Handler resultHandler = new HtsSyncHandler(this);
	private Handler reloadHandler = new ReloadProgressHandler(this);

	@Override
	public void onClickReloadEvent() {
		// Resends the request and posts 0 to reloadHandler.
		requestData();
		reloadHandler.sendEmptyMessage(0);
	}

}
