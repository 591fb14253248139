/*
 * Settings screen of the support center. onCreate sets the layout, and onStart calls initViews on
 * every start. initViews finds each row, registers this activity as its click listener and fills
 * the status labels from preferences. onRestart calls refreshSettingValues to redraw those labels.
 * onClick sends each row to a screen number through SSIntent, and some rows open only when
 * isJoinGo returns false. The data-reset confirmation popup reports back through
 * onCustomPopupClose, which clears data and then refreshes the labels. onClickReloadEvent counts
 * taps in devModeTapCount to toggle mDevMode.
 */
package com.ss.galaxystock.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.base.TitleMenuScrollView.Callbacks;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.help.AllHelpActivity;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class SettingPage extends BaseActivity implements OnClickListener,
		Callbacks, PopupCloseListener , ReloadEventListener {

	private TitleMenuScrollView titleMenuView = null;

	private LinearLayout updateLayout = null;
	private LinearLayout versionLayout = null;
	private LinearLayout helpLayout = null;
	private ImageButton backButton = null;

	private TextView updateText = null;

	private LinearLayout backupLayout = null;
	private LinearLayout restoreLayout = null;
	private LinearLayout htsLayout = null;

	private TextView backupTimeText = null;
	private TextView restoreTimeText = null;
	private LinearLayout initScreenLayout = null;
	private TextView initScreenText = null;
	private boolean unusedFlag = false;
	private TextView unusedText = null;
	private LinearLayout unusedLayout = null;
	private LinearLayout extraLayout = null;
	private ImageView lineImage = null;

	/**
	 * Holds the inverse of the "updateCycleAuto" preference: a preference of 0 gives 1 (manual),
	 * and any other value gives 0 (auto). This matches the button index that onCustomPopupClose
	 * receives with POPUP_CYCLE_REQUEST.
	 */
	private int updateCycleMode = 0;

	/**
	 * Counts calls to onClickReloadEvent. initViews resets it to 0, so the count starts over each
	 * time the activity starts.
	 */
	private int devModeTapCount = 0;

	private TextView versionText = null;
	private TextView versionUpdateText = null;

	protected LinearLayout unusedLayoutA = null;
	protected LinearLayout unusedLayoutB = null;
	protected LinearLayout unusedLayoutC = null;

	protected LinearLayout screenLightLayout = null;
	protected TextView screenText = null;

	protected LinearLayout widgetLayout = null;

	protected LinearLayout pushLayout = null;
	protected TextView pushText = null;

	// 이벤트/공지사항
	protected LinearLayout eventLayout = null;
	protected TextView eventText = null;
	// Gear 연동
	protected LinearLayout gearLayout = null;
	protected TextView gearText = null;
	protected Button gearButton = null;

	protected LinearLayout personalSetLayout = null;
	protected LinearLayout personalRemoveLayout = null;
	protected LinearLayout personalFindLayout = null;

	protected LinearLayout useManagerLayout = null;

	protected ListPopupMenu subMenu = null;

	private LinearLayout quickPanelLayout = null;

	/**
	 * Request codes that onCustomPopupClose compares to tell popups apart. The initialize code is
	 * passed to the data-reset popup in onClick.
	 */
	private static int POPUP_CYCLE_REQUEST = 100;
	private static int POPUP_INITIALIZE_REQUEST = 101;

	private LinearLayout alarmRegisterLayout = null;

	private LinearLayout dataInitializeLayout = null;

	/**
	 * Shows the app version from CommonUtil.getAppVersion. It must run after versionUpdateText has
	 * been looked up, which initViews does just before calling it.
	 */
	private void updateVersionText() {
		String curVersionInfo = CommonUtil.getAppVersion(this);

		versionUpdateText.setText(curVersionInfo);

	}

	/**
	 * Re-reads the preferences that initViews reads and rewrites the labels without attaching
	 * listeners again. It runs after onRestart and after a data reset. Unlike initViews, it uses
	 * pushText, screenText and updateText without null checks, so those views must exist in the
	 * layout.
	 */
	private void refreshSettingValues() {

		// A stored 0 shows the off label, and any other value shows the on label. The keep-screen
		// preference below works the same way.
		if (PrefUtil.getIntPref(this, "push_info_set") == 0) {
			pushText.setText("미수신");
		} else {
			pushText.setText("수신");
		}

		if (PrefUtil.getIntPref(this, "keepScreen") == 0) {
			screenText.setText("미사용");
		} else {
			screenText.setText("사용");
		}

		// Example: a stored "updateCycleAuto" of 0 sets updateCycleMode to 1 and shows "수동"
		// (manual). A stored 1 sets it to 0 and shows "자동" (auto).
		if (PrefUtil.getIntPref(this, "updateCycleAuto") == 0) {
			updateCycleMode = 1;
			updateText.setText("수동");
		} else {
			updateCycleMode = 0;
			updateText.setText("자동");
		}

		// A stored time replaces the layout's default text only when it is non-empty. An empty or
		// null string leaves the text as it was.
		if (backupTimeText != null) {
			String tmp = PrefUtil.getStringPref(this, "backuptime");
			if (tmp != null && tmp.length() > 0) {
				backupTimeText.setText(tmp);
			}
		}

		if (restoreTimeText != null) {
			String tmp = PrefUtil.getStringPref(this, "restoretime");
			if (tmp != null && tmp.length() > 0) {
				restoreTimeText.setText(tmp);
			}
		}

		// Maps "homepageRecall" values "0" to "5" to start-screen labels. Any other non-null
		// string falls back to the home label, and null leaves the label unchanged.
		if (initScreenText != null) {
			String tmp = PrefUtil.getStringPref(this, "homepageRecall");

			if(tmp != null) {
				if(tmp.equals("0")) {
					initScreenText.setText("홈");
				} else if (tmp.equals("1")){
					initScreenText.setText("마이메뉴");
				} else if (tmp.equals("2")){
					initScreenText.setText("전체메뉴");
				} else if (tmp.equals("3")){
					initScreenText.setText("관심종목");
				} else if (tmp.equals("4")){
					initScreenText.setText("현재가");
				} else if (tmp.equals("5")){
					initScreenText.setText("시가총액");
				} else {
					initScreenText.setText("홈");
				}
			}
		}
	}

	/**
	 * Runs from onStart, before super.onStart, so views are looked up and labels filled again on
	 * every start. Each lookup is null-checked so rows missing from the layout are skipped.
	 */
	protected void initViews() {

		// Layout - TitleMenu
		titleMenuView = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout);
		// Two header strings are passed with 1, and this activity is registered as the callback
		// target for the title menu.
		titleMenuView.setRightTopMenuType(6);

		String[] headerText = new String[2];
		headerText[0] = "지원센터";
		headerText[1] = "설정";
		titleMenuView.setTitleMenu(headerText, 1);
		titleMenuView.setCalbacks(this);

		devModeTapCount = 0;

		initScreenLayout = (LinearLayout) findViewById(R.id.ll_init_screen_set);
		if (initScreenLayout != null) {
			initScreenLayout.setOnClickListener(this);
		}

		initScreenText = (TextView) findViewById(R.id.tv_init_screen_set);
		if(initScreenText != null){
			String tmp = PrefUtil.getStringPref(this, "homepageRecall");

			if(tmp != null) {
				if(tmp.equals("0")) {
					initScreenText.setText("홈");
				} else if (tmp.equals("1")){
					initScreenText.setText("마이메뉴");
				} else if (tmp.equals("2")){
					initScreenText.setText("전체메뉴");
				} else if (tmp.equals("3")){
					initScreenText.setText("관심종목");
				} else if (tmp.equals("4")){
					initScreenText.setText("현재가");
				} else if (tmp.equals("5")){
					initScreenText.setText("시가총액");
				} else {
					initScreenText.setText("홈");
				}
			}
		}


		// The start-screen row and its icon are hidden right after being wired. The row's click
		// path therefore can't be reached from the UI, though its label is still filled.
		ImageView imgView = (ImageView)findViewById(R.id.iv_init_screen_set);
		if(initScreenLayout != null) {
			initScreenLayout.setVisibility(View.GONE);
		}
		if(imgView != null) {
			imgView.setVisibility(View.GONE);
		}

		updateLayout = (LinearLayout) findViewById(R.id.ll_update);
		if (updateLayout != null) {
			updateLayout.setOnClickListener(this);
		}

		versionLayout = (LinearLayout) findViewById(R.id.ll_version);
		if (versionLayout != null) {
			versionLayout.setOnClickListener(this);
		}

		helpLayout = (LinearLayout) findViewById(R.id.ll_help);
		if (helpLayout != null) {
			helpLayout.setOnClickListener(this);
		}

		backupLayout = (LinearLayout) findViewById(R.id.ll_backup);
		if (backupLayout != null) {
			backupLayout.setOnClickListener(this);
		}

		restoreLayout = (LinearLayout) findViewById(R.id.ll_restore);
		if (restoreLayout != null) {
			restoreLayout.setOnClickListener(this);
		}

		htsLayout = (LinearLayout) findViewById(R.id.ll_hts);
		if (htsLayout != null) {
			htsLayout.setOnClickListener(this);
		}

		backupTimeText = (TextView) findViewById(R.id.tv_backup);
		if (backupTimeText != null) {
			String tmp = PrefUtil.getStringPref(this, "backuptime");
			if (tmp != null && tmp.length() > 0) {
				backupTimeText.setText(tmp);
			}
		}

		restoreTimeText = (TextView) findViewById(R.id.tv_restore);
		if (restoreTimeText != null) {
			String tmp = PrefUtil.getStringPref(this, "restoretime");
			if (tmp != null && tmp.length() > 0) {
				restoreTimeText.setText(tmp);
			}
		}

		// 초기화 레이아웃 클릭
		dataInitializeLayout = (LinearLayout) findViewById(R.id.ll_data_initialize);
		if (dataInitializeLayout != null) {
			dataInitializeLayout.setOnClickListener(this);
		}

		updateText = (TextView) findViewById(R.id.tv_update);
		if (updateText != null) {
			// Uses the same inverse mapping as refreshSettingValues, so updateCycleMode is set
			// before any popup result arrives.
			if (PrefUtil.getIntPref(this, "updateCycleAuto") == 0) {
				updateCycleMode = 1;
				updateText.setText("수동");
			} else {
				updateCycleMode = 0;
				updateText.setText("자동");
			}
		}

		quickPanelLayout = (LinearLayout) findViewById(R.id.ll_quick_panel_set);

		if (quickPanelLayout != null) {
			quickPanelLayout.setOnClickListener(this);

		}

		alarmRegisterLayout = (LinearLayout) findViewById(R.id.ll_alarm_register);
		if (alarmRegisterLayout != null) {
			alarmRegisterLayout.setOnClickListener(this);
		}

		versionText = (TextView) findViewById(R.id.tv_version);
		versionUpdateText = (TextView) findViewById(R.id.tv_ver_update);

		// versionText is looked up but only versionUpdateText is written by this call.
		updateVersionText();

		screenLightLayout = (LinearLayout) findViewById(R.id.ll_screen_light_set);
		if (screenLightLayout != null) {
			screenLightLayout.setOnClickListener(this);
		}

		screenText = (TextView) findViewById(R.id.tv_screen_set);
		if (screenText != null) {
			if (PrefUtil.getIntPref(this, "keepScreen") == 0) {
				screenText.setText("미사용");
			} else {
				screenText.setText("사용");
			}
		}

		widgetLayout = (LinearLayout) findViewById(R.id.ll_widget_set);
		if (widgetLayout != null) {
			widgetLayout.setOnClickListener(this);
		}

		pushLayout = (LinearLayout) findViewById(R.id.ll_push_set);
		if (pushLayout != null) {
			pushLayout.setOnClickListener(this);
		}

		pushText = (TextView) findViewById(R.id.tv_push_set);
		if (pushText != null) {

			if (PrefUtil.getIntPref(this, "push_info_set") == 0) {
				pushText.setText("미수신");
			} else {
				pushText.setText("수신");
			}

		}

		// 이벤트/공지사항
		eventLayout = (LinearLayout) findViewById(R.id.ll_event_setting);

		// The event row is active only when "event_page" equals "Q", and "Q".equals also handles a
		// null preference. Otherwise the row and its separator line are hidden, eventText stays
		// null and no listener is attached.
		if (eventLayout != null) {
			String eventPage = PrefUtil.getStringPref(this, "event_page");

			if ("Q".equals(eventPage)) {
				eventLayout.setOnClickListener(this);

				eventText = (TextView) findViewById(R.id.tv_event_set);

				if (eventText != null) {
					if (PrefUtil.getIntPref(this,
							"event_page_allday") == 0) {
						eventText
								.setText(getString(R.string.setting_event_inform_invisible));
					} else {
						eventText
								.setText(getString(R.string.setting_event_inform_visible));
					}
				}
			} else {
				((ImageView) findViewById(R.id.ll_event_setting_line))
						.setVisibility(View.GONE);
				eventLayout.setVisibility(View.GONE);
			}
		}

		// Gear 연동
		gearLayout = (LinearLayout) findViewById(R.id.ll_gear_set);

		// The label first reflects whether the provider package is installed. If the watch manager
		// package is missing, the block below overwrites it, so that message takes priority.
		gearText = (TextView) findViewById(R.id.tv_gear_set);

		if (gearText != null) {
			if (isPackageInstalled(this, "com.samsungpop.gstock.provider")) {
				gearText.setText(getString(R.string.setting_gear_installed));
			} else {
				gearText.setText(getString(R.string.setting_gear_uninstall));
			}
		}

		gearButton = (Button) findViewById(R.id.btn_gear_set);

		if (gearButton != null) {
			gearButton.setOnClickListener(this);

			// The button is enabled only when the watch manager package is present. Its text is
			// chosen separately: reinstall when the provider package exists, install otherwise.
			if (isPackageInstalled(this, "com.samsung.android.app.watchmanager")) {
				gearButton.setEnabled(true);
			} else {
				// 기어 매니저 미설치
				if (gearText != null) {
					gearText.setText(getString(R.string.setting_gear_manager_install));
				}
				gearButton.setEnabled(false);
			}

			if (isPackageInstalled(this, "com.samsungpop.gstock.provider")) {
				gearButton.setText(getString(R.string.setting_gear_reinstall));
			} else {
				gearButton.setText(getString(R.string.setting_gear_install));
			}
		}

		// 개인정보 등록/해지/조회
		personalSetLayout = (LinearLayout) findViewById(R.id.ll_personal_set);
		if (personalSetLayout != null) {
			personalSetLayout.setOnClickListener(this);
		}

		personalRemoveLayout = (LinearLayout) findViewById(R.id.ll_personal_remove);
		if (personalRemoveLayout != null) {
			personalRemoveLayout.setOnClickListener(this);
		}

		personalFindLayout = (LinearLayout) findViewById(R.id.ll_personal_find);
		if (personalFindLayout != null) {
			personalFindLayout.setOnClickListener(this);
		}

		// 이용 단말 관리 설정 관련
		useManagerLayout = (LinearLayout) findViewById(R.id.ll_use_manager_set);
		if (useManagerLayout != null) {
			useManagerLayout.setOnClickListener(this);
		}
	}

	/**
	 * Asks PackageManager for the package's info. NameNotFoundException prints its stack trace and
	 * returns false, and any successful lookup returns true. GET_ACTIVITIES only affects what the
	 * returned info contains, not the result.
	 */
	public static boolean isPackageInstalled(Context ctx, String pkgName) {
		try {
			ctx.getPackageManager().getPackageInfo(pkgName,
					PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Dispatches on the clicked view's id. Screen 5020 is shared by the update, screen-light and
	 * push rows, told apart by the "title" extra: 2, 0 and 1. Screen 5010 uses "title" 0 for
	 * backup and 1 for restore.
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.ll_update) {
			SSIntent ssIntent = new SSIntent();
			ssIntent.setScreenNo(this, 5020);
			ssIntent.putExtra("title", 2);
			openActivity(ssIntent);
		} else if (view.getId() == R.id.ll_version) {
			SSIntent ssIntent = new SSIntent();
			ssIntent.setScreenNo(this, 5005);
			openActivity(ssIntent);

		} else if (view.getId() == R.id.ll_help) {
			SSIntent ssIntent = new SSIntent();
			ssIntent.setScreenNo(this, 7100);
			ssIntent.putExtra(AllHelpActivity.helpOnlyOneKey, true);
			openActivity(ssIntent);
		}
		else if (view.getId() == R.id.ll_screen_light_set) {
			SSIntent ssIntent = new SSIntent();
			ssIntent.setScreenNo(this, 5020);
			ssIntent.putExtra("title", 0);
			openActivity(ssIntent);

		} else if (view.getId() == R.id.ll_widget_set) {
			SSIntent ssIntent = new SSIntent();
			ssIntent.setScreenNo(this, 7400);
			openActivity(ssIntent);
		} else if (view.getId() == R.id.ll_push_set) {
			// Guarded rows open their screen only when isJoinGo returns false. It receives either
			// null or the row's job key.
			if (isJoinGo(null) == false) {
				SSIntent ssIntent = new SSIntent();
				ssIntent.setScreenNo(this, 5020);
				ssIntent.putExtra("title", 1);
				openActivity(ssIntent);
			}
		} else if (view.getId() == R.id.ll_personal_set) // 개인정보 등록/변경/조회
		{
			if (isJoinGo("A9510") == false) {
				SSIntent ssIntent = new SSIntent();
				ssIntent.setScreenNo(this, 5030);
				openActivity(ssIntent);
			}
		} else if (view.getId() == R.id.ll_personal_remove) // 개인정보 해지
		{
			if (isJoinGo("A9520") == false) {
				SSIntent ssIntent = new SSIntent();
				ssIntent.setScreenNo(this, 9101);
				openActivity(ssIntent);
			}
		} else if (view.getId() == R.id.ll_personal_find) // 개인정보 조회
		{
			SSIntent ssIntent = new SSIntent();
			ssIntent.setScreenNo(this, 9102);
			openActivity(ssIntent);
		} else if (view.getId() == R.id.ll_use_manager_set) {
			SSIntent ssIntent = new SSIntent();
			ssIntent.setScreenNo(this, 5032);
			openActivity(ssIntent);
		} else if (view.getId() == R.id.ll_backup) {
			if (isJoinGo("A9200") == false) {
				SSIntent ssIntent = new SSIntent();
				ssIntent.putExtra("title", 0);
				ssIntent.setScreenNo(mContext, 5010);
				openActivity(ssIntent);
			}
		} else if (view.getId() == R.id.ll_restore) {
			if (isJoinGo("A9300") == false) {
				SSIntent ssIntent = new SSIntent();
				ssIntent.putExtra("title", 1);
				ssIntent.setScreenNo(mContext, 5010);
				openActivity(ssIntent);
			}
		} else if (view.getId() == R.id.ll_hts) {

			// The branch-information data page is requested with argument 0, behind the same
			// guard.
			if (isJoinGo(null) == false) {
				getHTSDataPage(0);
			}
		} else if (view.getId() == R.id.ll_init_screen_set) {
			SSIntent ssIntent = new SSIntent();

			ssIntent.setScreenNo(mContext, 5021);
			openActivity(ssIntent);
		} else if (view.getId() == R.id.ll_data_initialize) {

			// Asks the user to confirm deleting the stored watchlist and settings. Cancel is
			// passed first and confirm second. The answer comes back to onCustomPopupClose with
			// POPUP_INITIALIZE_REQUEST, which requires mContext to implement PopupCloseListener.
			PopupDialog popup = new PopupDialog(mContext,
					R.layout.initialize_popup, 2);
			popup.initPopupInitializing("데이터 초기화",
					"단말기에 저장된 관심종목 및 환경설정을 모두 삭제합니다." + "\n"
							+ "백업해두지 않은 데이터는 복구가 불가능 합니다." + "\n\n"
							+ "데이터를 초기화 하시겠습니까?", "취소", "확인",
					POPUP_INITIALIZE_REQUEST);
			popup.setOnPopupClickListener((PopupCloseListener) mContext);
			popup.show();
		}

		else if (view.getId() == R.id.ll_quick_panel_set) {
			SSIntent ssIntent = new SSIntent();
			ssIntent.setScreenNo(this, 9400);
			openActivity(ssIntent);
		} else if (view.getId() == R.id.ll_alarm_register)
		{
			// The alarm and event rows both go through goPushMenu and differ only in the job key.
			String jobKey = "A9600";
			goPushMenu(jobKey, null);
		} else if (view.getId() == R.id.ll_event_setting)
		{
			String jobKey = "A9430";
			goPushMenu(jobKey, null);
		} else if (view.getId() == R.id.btn_gear_set)
		{
			// The watch manager is checked again at click time, and the popup opens only if it is
			// installed. The result goes to SettingPopupCloseListener with request code 0, not to
			// this activity's onCustomPopupClose.
			boolean watchPkgInstalled = isPackageInstalled(this,
					"com.samsung.android.app.watchmanager");

			if (watchPkgInstalled == true) {
				PopupDialog popup = new PopupDialog(this,
						R.layout.initialize_popup, 2);

				String titleText = getResources().getString(
						R.string.setting_gear_install_title);
				String contextText = getResources().getString(
						R.string.setting_gear_install_content);

				popup.initPopupCheckbox(titleText, contextText, "취소", "확인", 0);
				popup.setOnPopupClickListener(new SettingPopupCloseListener(
						this));
				popup.show();
			}
		}
	}

	/**
	 * Trace: the count starts at 0, and calls one to five raise it to 5. The sixth call flips
	 * mDevMode, shows a toast with the new value and resets the count, so the flag flips on every
	 * sixth call.
	 */
	@Override
	public void onClickReloadEvent() {
		// 여러 번 누르면 팝업 메시지 모드를 전환한다
		if (devModeTapCount == 5) {
			if (mDevMode == true) {
				mDevMode = false;
				CommonUtil.makeToast(this, "팝업 메시지 모드 변경(false)", Toast.LENGTH_SHORT).show();
			} else {
				mDevMode = true;
				CommonUtil.makeToast(this, "팝업 메시지 모드 변경(true)", Toast.LENGTH_SHORT).show();
			}
			devModeTapCount = 0;
		} else {
			devModeTapCount++;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.support_settingex);
	}

	/**
	 * For POPUP_CYCLE_REQUEST, button 0 stores 1 (auto) and button 1 stores 0 (manual). Any other
	 * index only updates updateCycleMode. For the reset popup, only button 1 acts: it runs
	 * initialzation first and then refreshSettingValues, so the labels show the cleared values.
	 */
	@Override
	public void onCustomPopupClose(int requestCode, int btnSelected) {
		if (requestCode == POPUP_CYCLE_REQUEST) {
			updateCycleMode = btnSelected;
			switch (btnSelected) {
			case 0:
				PrefUtil.setIntPref(this, "updateCycleAuto", 1);
				updateText.setText("자동");
				break;
			case 1:
				PrefUtil.setIntPref(this, "updateCycleAuto", 0);
				updateText.setText("수동");
				break;
			default:
				break;
			}
		} else if (requestCode == POPUP_INITIALIZE_REQUEST && btnSelected == 1) {
			initialzation();
			refreshSettingValues();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onHomeMenuSelected(View view) {
		goHome();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Labels are redrawn when returning to the screen. onStart follows and runs initViews, which
	 * reads the same values again.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		refreshSettingValues();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Only the close button finishes the activity, and other top-right views are ignored.
	 */
	@Override
	public void onRightTopMenuSelected(View view) {
		if (view.getId() == R.id.btn_close) {
			finish();
		}
	}

	/**
	 * initViews runs before super.onStart, so views and listeners are in place before the parent's
	 * start logic.
	 */
	@Override
	protected void onStart() {
		initViews();
		super.onStart();
	}

	/**
	 * Indexes 0 and 1 build the same four-entry popup: events/notices, branch info, backup and
	 * restore. Other indexes do nothing. A new ListPopupMenu is created each time, and its item
	 * clicks go to SettingItemClickListener.
	 */
	@Override
	public void onSubMenuSelected(final View view, int index) {
		switch (index) {
		case 0:
		case 1:
			ArrayList<String> items = new ArrayList<String>();

			items.add("이벤트/공지사항");
			items.add("지점안내");
			items.add("백업하기");
			items.add("복원하기");

			subMenu = new ListPopupMenu(this, items, R.layout.menu_sub_1, new SettingItemClickListener(this));

			subMenu.showAtAnchor(view, 0);

			break;
		}
	}

}
