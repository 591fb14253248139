package com.ss.galaxystock.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.homeMenu.WidgetEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Settings (job 15): SettingPage and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingPageTest {

	/** The program's start; the user (a member) opens the settings (menu A9400). */
	static ActivityController<SettingPage> openSettings() {
		AppStart.start();
		HomePage home = AppStart.open(HomePage.class).get();
		PrefUtil.setStringPref(home, "mailToken", AppStart.EMAIL);
		home.goPushMenu("A9400", null);
		return AppStart.open(SettingPage.class);
	}

	static String text(ActivityController<?> screen, int id) {
		return ((TextView) screen.get().findViewById(id)).getText().toString();
	}

	@Test
	public void theSettingsAreChosenKeptAndShown() {
		ActivityController<SettingPage> settings = openSettings();
		SettingPage page = settings.get();
		assertEquals("홈", text(settings, R.id.tv_init_screen_set));

		page.findViewById(R.id.ll_init_screen_set).performClick();
		ActivityController<SettingInitDetail> start = AppStart.open(SettingInitDetail.class);
		shadowOf((ListView) start.get().findViewById(R.id.list_init)).performItemClick(3);
		assertEquals("3", PrefUtil.getStringPref(page, "homepageRecall"));

		page.findViewById(R.id.ll_screen_light_set).performClick();
		ActivityController<SettingDetailPage> light = AppStart.open(SettingDetailPage.class);
		light.get().findViewById(R.id.ll_use).performClick();
		assertEquals(1, PrefUtil.getIntPref(page, "keepScreen"));

		settings.pause().stop().restart().start().resume();
		AppStart.idle();
		assertEquals("관심종목", text(settings, R.id.tv_init_screen_set));
		assertEquals("사용", text(settings, R.id.tv_screen_set));

		page.findViewById(R.id.ll_version).performClick();
		ActivityController<VersionPage> version = AppStart.open(VersionPage.class);
		assertEquals("1.0", text(version, R.id.tv_currentver));
		assertEquals("최신 버전을 사용 중 입니다.", text(version, R.id.tv_update));

		page.findViewById(R.id.ll_use_manager_set).performClick();
		ActivityController<SettingAgreementPage> terms = AppStart.open(SettingAgreementPage.class);
		assertEquals(page.getString(R.string.inform_individual_text) + "\n", text(terms, R.id.tv_agreement));
	}

	@Test
	public void theHomeWidgetsAreChosenButNeverNone() {
		SettingPage page = openSettings().get();
		page.findViewById(R.id.ll_widget_set).performClick();
		WidgetEdit edit = AppStart.open(WidgetEdit.class).get();
		edit.findViewById(R.id.layout_check_00).performClick();
		edit.findViewById(R.id.btn_done).performClick();
		assertEquals("0", PrefUtil.getStringPref(edit, "widget_id_0"));
		assertEquals("1", PrefUtil.getStringPref(edit, "widget_id_1"));
		assertTrue(edit.isFinishing());

		page.findViewById(R.id.ll_widget_set).performClick();
		WidgetEdit none = AppStart.open(WidgetEdit.class).get();
		int[] rows = {R.id.layout_check_01, R.id.layout_check_03, R.id.layout_check_04, R.id.layout_check_05,
				R.id.layout_check_06, R.id.layout_check_07, R.id.layout_check_08};
		for (int id : rows) none.findViewById(id).performClick();
		none.findViewById(R.id.btn_done).performClick();
		assertEquals("선택된 위젯이 없습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals("1", PrefUtil.getStringPref(none, "widget_id_1"));
	}
}
