/*
 * Version-information screen of the support menu. It shows the installed version and enables the
 * update button only when that version is older than the android.version preference. Pressing the
 * button loads a server list through ServerListLoader. A single entry, or any entry with gubun
 * "0", goes straight to handleUpdateResult; otherwise a list popup lets the user choose, and the
 * choice returns through onCustomPopupClose on port 105. Mandatory updates post message 300 to a
 * handler backed by VersionHandlerCallback. startDownloadThread runs VersionDownloadRunnable on a
 * new thread, and installApk opens a saved file with the package installer.
 */
package com.ss.galaxystock.support;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.base.TitleMenuScrollView.Callbacks;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.start.ServerEntry;
import com.ss.galaxystock.start.ServerListLoader;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class VersionPage extends BaseActivity implements  Callbacks, ReloadEventListener, PopupCloseListener, OnClickListener{
	protected  TitleMenuScrollView titleMenu = null;
	protected  int menuType = 0;
	protected ListPopupMenu subMenu = null;
	private ImageButton closeButton = null;
	private TextView currentVersionView = null;
	private TextView updateStatusView = null;
	private Button updateButton = null;
	
	/**
	 * Refreshed from preferences on every isUpdateAvailable call.
	 */
	String latestVersion = null;
	/**
	 * The package URL to download, taken either from the android.update.url preference or from the
	 * mandatory server entry.
	 */
	String downloadUrl = null;
	/**
	 * A raw list of ServerEntry objects filled by ServerListLoader; the index picked in the list
	 * popup points into it.
	 */
	private ArrayList updateList = null;
	/**
	 * Recomputed on each button press before handleUpdateResult reads it; true when any loaded
	 * entry has gubun "0".
	 */
	boolean hasMandatoryUpdate = false;
	final String apkFileName = "SECStrock.apk";
	com.eltevia.mc.util.FileDownloader settingsData;
	ProgressDialog progressDialog;
	Thread updateThread;
	/**
	 * Messages such as 300 are processed by VersionHandlerCallback on the thread that created this
	 * activity.
	 */
	Handler handler = new Handler(new VersionHandlerCallback(this));
	
	/**
	 * Only mode 1 acts. It reads the URL from preferences; when the URL is empty it shows an error
	 * popup on port 101, which finishes the page when closed, and otherwise it posts message 300.
	 */
	private void requestUpdate(int mode) {
		switch (mode) {
		case 1:
			downloadUrl = com.eltevia.mc.util.PrefUtil.getStringPref(this, "android.update.url");
			com.eltevia.mc.util.DebugLog.debug("downUrl :" + downloadUrl);
			if(com.eltevia.mc.util.CommonUtil.isEmpty(downloadUrl)) {
				PopupDialog popup = new PopupDialog(this);
				popup.initPopup("오류", "업데이트를 실패하였습니다.(-100)", "확인", 101);
				popup.setOnPopupClickListener(this);
				popup.show();						
	        } else {
	        	handler.sendEmptyMessage(300);
	        }			
			break;
		}
	}

	/**
	 * Ports tell which popup closed. Port 100 passes the result on as an update mode, 105 is the
	 * server-list choice with -1 meaning cancel, 102 retries with mode 1, and 101, 200 and 300
	 * close the screen.
	 */
	public void onCustomPopupClose(int port, int result) {
		switch (port) {
		case 100:
			requestUpdate(result);
			break;		
		case 105:
			if (result != -1)
				goMarketForIndex(result);
			break;
		case 101:
			this.finish();
			break;
		case 102:
			requestUpdate(1);
			break;
		case 200:
			this.finish();
			break;
		case 300:
			this.finish();
			break;
		}
	}	
	
	private void handleUpdateResult(int type) {
		switch (type) {
		case 1:
			if (hasMandatoryUpdate) {
				// The loop does not stop at the first match, so with several gubun "0" entries the
				// last one's URL is used.
				for (ServerEntry si : (ArrayList<ServerEntry>) updateList) {
					if (si.getGubun().equals("0")) {
						downloadUrl = si.getUrl();
					} 
				}
				com.eltevia.mc.util.DebugLog.debug("downUrl :" + downloadUrl);
				if(com.eltevia.mc.util.CommonUtil.isEmpty(downloadUrl)) {
					PopupDialog popup = new PopupDialog(this);
					popup.initPopup("오류", "업데이트를 실패하였습니다.(-100)", "확인", 101);
					popup.setOnPopupClickListener(this);
					popup.show();						
		        } else {
		        	handler.sendEmptyMessage(300);
		        }				
			} else {
				// Without a mandatory entry this branch is reached only when the list has exactly
				// one entry, so index 0 is that entry.
				goMargetForURL(((ServerEntry)updateList.get(0)).getUrl());
			}
			break;
		}
	}
	
	private void goMarketForIndex(int index) {
		// The popup index matches updateList order, because the names were added to the popup list
		// in that same order.
		goMargetForURL(((ServerEntry)updateList.get(index)).getUrl());
	}
	
    /**
     * Returns true when compareVersion gives a negative value for the installed version against
     * android.version; as a side effect it also updates latestVersion.
     */
    private boolean isUpdateAvailable() {
        String currentVersion = com.eltevia.mc.util.CommonUtil.getAppVersion(this);
        latestVersion = com.eltevia.mc.util.PrefUtil.getStringPref(this, "android.version");
        String forceVersion = com.eltevia.mc.util.PrefUtil.getStringPref(this, "android.forceVersion");
        return com.eltevia.mc.util.CommonUtil.compareVersion(currentVersion, latestVersion) < 0;
    }

	protected void initViews() {
		this.titleMenu = (TitleMenuScrollView) this.findViewById(R.id.titleMenuLayout);
		this.titleMenu.setRightTopMenuType(6);
		
		String[] titles = {"지원센터", "설정", "버전정보"};
		this.titleMenu.setTitleMenu(titles, 2);
		this.titleMenu.setCalbacks(this);
		
		currentVersionView = (TextView) findViewById(R.id.tv_currentver);
		if(currentVersionView != null) {
			currentVersionView.setText(CommonUtil.getAppVersion(this));
		}
		
		updateButton = (Button)findViewById(R.id.bt_update);
		if(updateButton != null) {
			updateButton.setOnClickListener(this);
		}
		
		updateStatusView = (TextView)findViewById(R.id.tv_update);
		if(updateStatusView != null) {
			// When the app is already current, the button is dimmed with translucent white and
			// disabled, so its click never reaches onClick.
			if(isUpdateAvailable()) {
				updateStatusView.setText("최신 버전이 아닙니다.");
			} else {
				updateStatusView.setText("최신 버전을 사용 중 입니다.");
				if(updateButton != null) {
					updateButton.setTextColor(Color.parseColor("#4CFFFFFF"));
					updateButton.setEnabled(false);
				}
			}
		}
		
		if (mBottomView != null) {
			mBottomView.setReloadVisible(false);
		}
	}
	
    void installApk(String path) {
        PrefUtil.setStringPref(this, "showInfo", "");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The name is resolved inside the app's private files directory and opened with the
        // package-archive MIME type.
        intent.setDataAndType(Uri.fromFile(this.getFileStreamPath(path)),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    void startDownloadThread() {
        updateThread = new Thread(new VersionDownloadRunnable(this));
        updateThread.start();
    }	
	
	
	public void onBackPressed() {
		super.onBackPressed();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_update:
			
			if(isUpdateAvailable()) {
				if (updateList == null) {
					updateList = new ArrayList();
				}
				// The list is reused between presses, so it is cleared first to stop entries from
				// an earlier load piling up.
				updateList.clear();
				ServerListLoader loader = new ServerListLoader(this);
				// If the load fails or returns an empty list, the code falls back to the URL
				// stored in preferences.
				if (loader.loadServers(updateList) == false
						|| updateList.size() <= 0) {
					// 서버 응답 에러 처리
					requestUpdate(1);
		            break;
				} else {
					hasMandatoryUpdate = false;
					for (ServerEntry si : (ArrayList<ServerEntry>) updateList) {
						if ("0".equals(si.getGubun())) {
							hasMandatoryUpdate = true;
							break;
						}
					}
					// The user is asked to choose only when there are two or more entries and none
					// of them is mandatory.
					if (updateList.size() == 1 || hasMandatoryUpdate) {
						handleUpdateResult(1);
			            break;
					}

					ArrayList blist = new ArrayList();
					for (ServerEntry si : (ArrayList<ServerEntry>) updateList) {
						blist.add(si.getServerName());
					}
					PopupDialog popup = new PopupDialog(this, R.layout.list_body_popup, R.layout.list_popup_item, blist, -1);
					popup.initPopupList("알림", "취소", 105);
					String body = "업데이트 버전이 있습니다.\r\n업데이트 하시겠습니까?";
				    popup.setBody(body);
					popup.setOnPopupClickListener(this);
					popup.show();			
				}
			}
			break;
		}
		
	}

	public void onClickReloadEvent() {
			
	}

	public void onHomeMenuSelected(View v) {
		if (goHome() == true)
			finish();
	}

	public void onSubMenuSelected(View v, int id) {
		// Ids 0 and 1 open the support submenu anchored to the pressed view; all other ids do
		// nothing.
		if (id != 0 && id != 1) {
			if (id == 1) {
				finish();
			}
		} else {
			ArrayList<Object> menus = new ArrayList<Object>();
			menus.add("이벤트/공지사항");
			menus.add("지점안내");
			menus.add("백업하기");
			menus.add("복원하기");
			menus.add("설정");
			
			// Item clicks in the submenu are handled by VersionItemClickListener, which holds a
			// reference to this page.
			subMenu = new ListPopupMenu(this, menus, R.layout.menu_sub_1, new VersionItemClickListener(this));
			subMenu.showAtAnchor(v, 3);
		}
	}	
	
	@Override
	public void onRightTopMenuSelected(View v) {
		if (v.getId() == R.id.btn_close) finish();
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.support_version);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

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
	protected void onStop() {
		super.onStop();
	}
}
