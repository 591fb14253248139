/*
 * Runs the backup or restore screen. The launching intent picks which title is shown, and creating
 * the screen at once asks the server for the last backup time. A confirmation popup then starts
 * either a backup upload of local preference values or a restore download, and shows a progress
 * popup that can be cancelled. Every request goes through the shared networkRequest field and
 * reports back through NetworkEvent. NetworkEvent turns replies into messages for messageHandler,
 * or hands restore data to LogDao. Popup ids route each progress popup back to onCustomPopupClose.
 */
package com.ss.galaxystock.support;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.base.WebScriptListener;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.activity.StartActivity;
import com.eltevia.mc.chart.ResponseData;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;
import com.eltevia.mc.netcheck.NetworkMarker;

public class BackupPage extends BaseActivity implements TitleMenuScrollView.Callbacks, WebScriptListener, PopupCloseListener, ReloadEventListener, NetworkEventListener, NetworkMarker {
	public final static Object LOCK = new Object();
	
	String accountEmail = "user@mail.example";
	ResponseData backupInfo = null;

	/* UI */
	protected TitleMenuScrollView titleMenu = null;

	protected int menuMode = 0;
	protected ListPopupMenu dialog = null;
	protected String lastBackupText = "";
	protected PopupDialog progressPopup = null;
	/**
	 * Holds only the most recently started request, because each request method replaces it; the
	 * cancel cases stop whichever request was started last.
	 */
	protected NetworkTask networkRequest = null;
	String pendingText = "";
	/**
	 * Assigned only when restore data is saved or a restore is cancelled; stays null until then.
	 */
	private LogDao backupDb = null;
	boolean cancelled = false;
	private Handler popupHandler = new BackupProgressHandler(this);
	private Handler messageHandler = new BackupResultHandler(this);
	@Override
	public void onPutSmsCode(String webUrl, String trId, String smsCode) {}
	@Override
	public void onPutResult(String webUrl, String trId, String message) {	}
	@Override
	public void onPutResult(String webUrl, String trId, String marketGubun, String marketNo, String code, String upDown, String priceGubun, String stockOrder, String pirce, String amount, String optionURL) {}
	@Override
	public void onPutSmsResult(String trId, String code, String message) {	}
	@Override
	public void onPutTokenResult(String trId, String code, String message) {}
	@Override
	public void onCustomPopupClose(int id, int closeValue) {
		// Ids 1001 and 2001 are the ones this method gives the progress popups, so their cancel
		// buttons come back here; 1000 and 2000 close the screen when closeValue is 0 and
		// otherwise start a backup or restore.
		switch (id) {
		case 1000:
			//취소버튼
			if (closeValue == 0) {
		   		finish();
		 	}else{
		 		// The request starts before the progress popup is built, and the popup registers
		 		// this activity with id 1001 so its cancel lands in the next case.
		 		requestBackup();
		 		progressPopup = new PopupDialog(this, R.layout.backup_popup_pro, 2);
				progressPopup.initPopupProgress("백업하기", "백업 중", "취소", 1001);
				progressPopup.setOnPopupClickListener(this);
				progressPopup.show();
		 	}
			
			break;
		// 백업 중 취소버튼
		case 1001: 
			cancelled = true;
			CommonUtil.makeToast(this,"백업 "+" 취소", Toast.LENGTH_SHORT).show();
			// Cancels whatever task networkRequest holds at this moment, then closes the screen.
			CommonUtil.cancelTask(networkRequest);
			finish();
			
			break;
		case 2000:
			//취소버튼
			if (closeValue == 0) {
		   		finish();
		 	}else{
		 		requestRestore();
		 		progressPopup = new PopupDialog(this, R.layout.backup_popup_pro, 2);
				progressPopup.initPopupProgress("복원하기", "복원 중", "취소", 2001);
				progressPopup.setOnPopupClickListener(this);
				progressPopup.show();
		 	}
		
			break;
		case 2001://복원취소
			// backupDb is only set by saveBackupData, so if no restore reply has arrived yet, a
			// new LogDao is created just to call restoreData before cancelling.
			if(backupDb != null){
				backupDb.restoreData();
			}else{
				backupDb = new LogDao(this);
				backupDb.restoreData();
			}
			cancelled = true;
			CommonUtil.makeToast(this,"복원 "+" 취소", Toast.LENGTH_SHORT).show();
			CommonUtil.cancelTask(networkRequest);
			finish();
			break;
		case 3000:
			finish();
			break;
		}
	}

	protected void setupTitleMenu() {
		Intent intent = getIntent();
		// A missing extra defaults to 0, which selects the backup title; any other value selects
		// the restore title.
		menuMode = intent.getIntExtra("title", 0);
		String backupName = (menuMode == 0) ? "백업하기" : "복원하기";

		titleMenu = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout);
		titleMenu.setRightTopMenuType(6);

		String[] subMenu = { backupName };
		titleMenu.setTitleMenu(subMenu, 0);
		titleMenu.setCalbacks(this);

		// Issued last so the time request starts once the title menu exists; NetworkEvent tells
		// its reply apart from a backup reply.
		requestLastBackupTime();
	}

	protected void requestBackup() {
		String isScreenCapture = "0";
		String isMarketInterest = "0";
		String isInterestPush = "0";
		String isSaleInterest = "0";

		String widgetGrouplist = "";
		try {
			isScreenCapture = String.format("%d", PrefUtil.getIntPref(this, "keepScreen"));
			isMarketInterest = String.format("%d", PrefUtil.getIntPref(this, "interest_info_set"));
			isInterestPush = String.format("%d", PrefUtil.getIntPref(this, "push_info_set"));
			isSaleInterest = String.format("%d", PrefUtil.getIntPref(this, "updateCycleAuto"));

			widgetGrouplist = "";
			// Joins widget_id_0 to widget_id_8 with "|" and no leading separator, so ids a to i
			// give "a|b|c|d|e|f|g|h|i".
			for (int i = 0; i < 9; i++) {
				if (i > 0) {
					widgetGrouplist += "|" + PrefUtil.getStringPref(this, "widget_id_" + i);
				} else {
					widgetGrouplist = PrefUtil.getStringPref(this, "widget_id_" + i);
				}

			}
		} catch (Exception e) {
			// Any exception replaces the widget list with nine zero fields. The four flags keep
			// the values read before the failure, or "0".
			widgetGrouplist = "0|0|0|0|0|0|0|0|0";
		}

		networkRequest = new NetworkTask(this, mUIHandler);
		networkRequest.setStockList(null);
		networkRequest.setEventListener(this);
		// The menu number must be set before getMenuNo is copied into the account number;
		// requestRestore follows the same order with its own code.
		setMenuNo("A9200");
		networkRequest.setAccountNo(getMenuNo());
		networkRequest.setServerMark("backup");
		networkRequest.requestNetwork("5", widgetGrouplist, isScreenCapture, isMarketInterest, isInterestPush, isSaleInterest);

	}

	protected void requestLastBackupTime() {
		networkRequest = new NetworkTask(this, mUIHandler);
		networkRequest.setStockList(null);
		networkRequest.setEventListener(this);
		networkRequest.setUploadSeq(0);
		networkRequest.setServerMark("time");
		networkRequest.requestNetwork("5", "0", "0", "0", "0", "0");
	}

	/**
	 * Creates a fresh LogDao on every call and passes it the stored response together with
	 * popupHandler.
	 */
	public void saveBackupData() {
		
		backupDb = new LogDao(this);
		backupDb.saveBackup(backupInfo,popupHandler);
		
	}

	protected void requestRestore() {
		networkRequest = new NetworkTask(this, mUIHandler);
		networkRequest.setEventListener(this);
		setMenuNo("A9300");
		networkRequest.setAccountNo(getMenuNo());
		networkRequest.requestNetwork("6", "0", null, null, null);
	}


	@Override
	public void onHomeMenuSelected(View view) {
		goHome();
	}

	@Override
	public void onRightTopMenuSelected(View view) {
		// Closes the screen for any top-right view, without checking its id.
		finish();
	}

	@Override
	public void onSubMenuSelected(View view, int position) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backup_layout);
		// accountEmail is replaced before setupTitleMenu sends the first request.
		accountEmail = StartActivity.getCurrentUrl();
		setupTitleMenu();
	}


	@Override
	public void onClickReloadEvent() {
		
	}

	@Override
	public void onServerPageError(String targetUrl) {
		super.onServerPageError(targetUrl);
	}

	@Override
	public void onServerPageFinished(String targetUrl) {
		super.onServerPageFinished(targetUrl);
	}

	@Override
	public void NetworkEvent(boolean result, String m_type) {
		
	}
	
	@Override
	public void NetworkEvent(boolean result, String m_type,
			String m_serverMark, String m_errorCode, Object data) {
		// Type 6 is the only type requestRestore sends. Its reply is stored and saved, then posted
		// as message 2 with arg1 set to 1 on success and 0 on failure.
		if (m_type.equals("6")) {
			backupInfo = new ResponseData();
			backupInfo = (ResponseData) data;
			saveBackupData();
			Message m = new Message();
			if (result) {
				m.arg1 = 1;
			} else {
				m.arg1 = 0;
			}
			m.what = 2;
			messageHandler.sendMessage(m);
			
		} else if (m_type.equals("5")) {
			// Backup and last-time requests both use type 5. A reply whose m_errorCode is "backup"
			// is posted as message 8; any other reply is read as the last backup time.
			if (m_errorCode.equals("backup")) {
				Message m = new Message();
				if (result) {
					m.arg1 = 1;
				} else {
					m.arg1 = 0;
				}
				m.what = 8;
				messageHandler.sendMessage(m);
			} else {
				backupInfo = new ResponseData();
				backupInfo = (ResponseData) data;
				if (backupInfo != null) {
					lastBackupText = backupInfo.getDescription();
					// At least 12 characters are needed for the five slices, so "123456789012"
					// becomes "1234.56.78 90:12" after the label; shorter text falls back to the
					// no-record message.
					if (lastBackupText.length() > 11) {
						lastBackupText = String.format("최근 백업시간 %s.%s.%s %s:%s", lastBackupText.substring(0, 4), lastBackupText.substring(4, 6), lastBackupText.substring(6, 8), lastBackupText.subSequence(8, 10),
								lastBackupText.subSequence(10, 12));
					} else {
						lastBackupText = "최근 백업한 기록이 없습니다.";
					}

				} else {
					lastBackupText = "최근 백업한 기록이 없습니다.";
				}				
				// Sent only after lastBackupText has been set in every branch above, including the
				// no-record ones.
				messageHandler.sendEmptyMessage(1);
				
			}
		}
	}
}
