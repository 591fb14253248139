/*
 * Opens the settings from the home page as a signed-in member and checks what they offer: start
 * screen, screen light, version, terms, data reset, app update and home widgets. openSettings
 * keeps the home page in the static home, so a test can act on it while the settings are stopped;
 * BackupPageTest reuses openSettings. The After method clears any release the update test put on
 * the test server, so later tests see no newer version.
 */
package com.ss.galaxystock.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.activity.StartActivity;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.homeMenu.HomePageTest;
import com.ss.galaxystock.homeMenu.WidgetEdit;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: SettingPage and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingPageTest {

	/**
	 * Set by every openSettings call, so it holds the home page of the test that called it last.
	 */
	static HomePage home;

	/** The program's start; the user (a member) opens the settings (menu A9400). */
	static ActivityController<SettingPage> openSettings() {
		home = HomePageTest.home().get();
		PrefUtil.setStringPref(home, "mailToken", AppStart.EMAIL);
		home.goPushMenu("A9400", null);
		return AppStart.open(SettingPage.class);
	}

	static String text(ActivityController<?> screen, int id) {
		// Throws ClassCastException if the view with that id is no TextView.
		return ((TextView) screen.get().findViewById(id)).getText().toString();
	}

	@Test
	public void theSettingsAreChosenKeptAndShown() throws InterruptedException {
		ActivityController<SettingPage> settings = openSettings();
		SettingPage page = settings.get();
		assertEquals("홈", text(settings, R.id.tv_init_screen_set));
		// no row opens the start-screen choice (screen 5021), so it is opened as the row would
		ActivityController<SettingInitDetail> start = AppStart.open(SettingInitDetail.class, new Intent(page, SettingInitDetail.class));
		// Item 3 is stored as the text "3" under homepageRecall.
		shadowOf((ListView) start.get().findViewById(R.id.list_init)).performItemClick(3);
		assertEquals("3", PrefUtil.getStringPref(page, "homepageRecall"));

		page.findViewById(R.id.ll_screen_light_set).performClick();
		ActivityController<SettingDetailPage> light = AppStart.open(SettingDetailPage.class);
		light.get().findViewById(R.id.ll_use).performClick();
		assertEquals(1, PrefUtil.getIntPref(page, "keepScreen"));

		// SettingPage hides its start-screen row: the start screen is the home tab the user last chose
		settings.pause().stop();
		Thread.sleep(600); // taps within 0.5 s of showing are ignored
		// While the settings are stopped, the home's total-menu button is tapped; the restarted
		// settings page reads the new start screen on resume.
		home.findViewById(R.id.btnTotalMenu).performClick();
		settings.restart().start().resume();
		AppStart.idle();
		assertEquals("전체메뉴", text(settings, R.id.tv_init_screen_set));
		// "사용" reflects the keepScreen value of 1 set on the light screen.
		assertEquals("사용", text(settings, R.id.tv_screen_set));

		page.findViewById(R.id.ll_version).performClick();
		ActivityController<VersionPage> version = AppStart.open(VersionPage.class);
		assertEquals("1.0", text(version, R.id.tv_currentver));
		// With no newer release on the server, the version page shows 1.0 and the up-to-date
		// message.
		assertEquals("최신 버전을 사용 중 입니다.", text(version, R.id.tv_update));

		page.findViewById(R.id.ll_use_manager_set).performClick();
		ActivityController<SettingAgreementPage> terms = AppStart.open(SettingAgreementPage.class);
		// The terms text is the string resource plus a trailing newline.
		assertEquals(page.getString(R.string.inform_individual_text) + "\n", text(terms, R.id.tv_agreement));
	}

	@Test
	public void theDataIsInitializedOnlyWhenConfirmed() {
		ActivityController<SettingPage> settings = openSettings();
		SettingPage page = settings.get();
		PrefUtil.setIntPref(page, "keepScreen", 1);
		PrefUtil.setStringPref(page, "widget_id_0", "0"); // the home's first widget hidden (WidgetEdit's key)
		page.findViewById(R.id.ll_data_initialize).performClick();
		PopupDialog ask = (PopupDialog) ShadowDialog.getLatestDialog();
		assertEquals("데이터 초기화", ((TextView) ask.findViewById(R.id.popup_title)).getText().toString());
		ask.findViewById(R.id.popup_btn1).performClick(); // 취소
		// Cancel leaves the preferences untouched; only confirm resets them.
		assertEquals(1, PrefUtil.getIntPref(page, "keepScreen"));
		page.findViewById(R.id.ll_data_initialize).performClick();
		ask = (PopupDialog) ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.popup_btn2).performClick(); // 확인
		assertEquals(0, PrefUtil.getIntPref(page, "keepScreen"));
		assertEquals("1", PrefUtil.getStringPref(page, "widget_id_0")); // every widget shown again
	}

	@After
	public void noRelease() {
		// release(null, null) takes back the 1.1 release the update test sets, so it does not
		// reach the next test.
		AppStart.server().release(null, null);
	}

	@Test
	public void aNewerVersionIsDownloadedAndInstalledFromTheVersionPage() throws InterruptedException {
		// With version 1.1 offered, the launch shows an update popup before anything else.
		AppStart.server().release("1.1", "0");
		ActivityController<StartActivity> start = AppStart.launch();
		ShadowDialog.getLatestDialog().findViewById(R.id.popup_btn1).performClick(); // not at the start
		AppStart.idle();
		// consent and notice step the start past its consent and notice screens before the home
		// page opens.
		AppStart.consent(start);
		AppStart.notice(start);
		HomePage home = AppStart.open(HomePage.class).get();
		PrefUtil.setStringPref(home, "mailToken", AppStart.EMAIL);
		home.goPushMenu("A9410", null);
		ActivityController<VersionPage> version = AppStart.open(VersionPage.class);
		assertEquals("최신 버전이 아닙니다.", text(version, R.id.tv_update));

		version.get().findViewById(R.id.bt_update).performClick(); // the download runs on its own thread
		Intent install = null;
		// Polls up to 100 times at 50 ms, about five seconds, idling each time, until the newest
		// started intent has the package-archive type.
		for (int i = 0; i < 100 && install == null; i++) {
			Thread.sleep(50);
			AppStart.idle();
			Intent last = AppStart.started().get(AppStart.started().size() - 1);
			if ("application/vnd.android.package-archive".equals(last.getType())) install = last;
		}
		// If no install intent came in time, install is null and this line throws; a non-empty
		// file shows the download wrote bytes.
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void theHomeWidgetsAreChosenButNeverNone() {
		SettingPage page = openSettings().get();
		page.findViewById(R.id.ll_widget_set).performClick();
		WidgetEdit edit = AppStart.open(WidgetEdit.class).get();
		// Tapping row 00 unchecks the first widget, so done saves "0" for widget_id_0 while
		// widget_id_1 stays "1".
		edit.findViewById(R.id.layout_check_00).performClick();
		edit.findViewById(R.id.btn_done).performClick();
		assertEquals("0", PrefUtil.getStringPref(edit, "widget_id_0"));
		assertEquals("1", PrefUtil.getStringPref(edit, "widget_id_1"));
		assertTrue(edit.isFinishing());

		page.findViewById(R.id.ll_widget_set).performClick();
		WidgetEdit none = AppStart.open(WidgetEdit.class).get();
		// Unchecking these rows leaves no widget chosen; done then shows a toast and saves
		// nothing, so widget_id_1 keeps "1".
		int[] rows = {R.id.layout_check_01, R.id.layout_check_03, R.id.layout_check_04, R.id.layout_check_05,
				R.id.layout_check_06, R.id.layout_check_07, R.id.layout_check_08};
		for (int id : rows) none.findViewById(id).performClick();
		none.findViewById(R.id.btn_done).performClick();
		assertEquals("선택된 위젯이 없습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals("1", PrefUtil.getStringPref(none, "widget_id_1"));
	}
}
