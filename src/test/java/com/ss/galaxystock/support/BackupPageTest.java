/*
 * Drives the backup, restore and HTS import screens from the settings, comparing the watch groups
 * before and after through groups. The round trip backs up groups and two preferences, changes
 * them all, restores, and expects the earlier text and values. The popup callbacks are called
 * directly with a popup id and button 1, and AppStart.idle lets the pending work finish before the
 * toast is read. The HTS test walks the id and email checks in order, then expects the imported
 * groups to equal the server's user rows for that id.
 */
package com.ss.galaxystock.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.page.MyPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Backup, restore and HTS import: BackupPage (MyPageUpload.do / MyPageSync.do), HTSReceiverPage. */
@RunWith(RobolectricTestRunner.class)
public class BackupPageTest {

	/** The watch groups as "name:code,code, " in their order. */
	static String groups(LogDao db) {
		// Each group gives its name, a colon, each code followed by a comma, then a space: groups
		// A holding 005930 and an empty B read "A:005930, B: ".
		StringBuilder sb = new StringBuilder();
		for (Object g : db.loadGroups()) {
			sb.append(((GroupItem) g).getGroupName()).append(':');
			for (Object s : db.loadStocksByGroup(((GroupItem) g).getGroupId())) sb.append(((StockData) s).getCode()).append(',');
			sb.append(' ');
		}
		return sb.toString();
	}

	static ActivityController<SettingPage> openSettings() {
		return SettingPageTest.openSettings();
	}

	@Test
	public void theBackupComesBackOnACleanedDevice() {
		ActivityController<SettingPage> settings = openSettings();
		SettingPage page = settings.get();
		LogDao db = new LogDao(page);
		String first = db.loadGroups().get(0).getGroupId();
		// Adding a stock and setting two preferences makes the backed-up state differ from the
		// defaults, so a restore that dropped any of them would show.
		db.addToGroup(first, "10", "005930");
		PrefUtil.setIntPref(page, "keepScreen", 1);
		PrefUtil.setStringPref(page, "widget_id_0", "0"); // the home's first widget hidden (WidgetEdit's key)
		String before = groups(db);

		page.findViewById(R.id.ll_backup).performClick();
		BackupPage backup = AppStart.open(BackupPage.class).get();
		backup.onCustomPopupClose(1000, 1);   // the popup's "백업"
		AppStart.idle();
		assertEquals("백업 완료", ShadowToast.getTextOfLatestToast());

		// Removing 005930 and 016360 and flipping both preferences gives the restore something to
		// undo.
		db.removeFromGroup(first, "10", "005930");
		db.removeFromGroup(first, "10", "016360");
		PrefUtil.setIntPref(page, "keepScreen", 0);
		PrefUtil.setStringPref(page, "widget_id_0", "1");

		page.findViewById(R.id.ll_restore).performClick();
		BackupPage restore = AppStart.open(BackupPage.class).get();
		// The restore screen shows the last backup time as yyyy.MM.dd HH:mm; on failure the text
		// itself is the assertion message.
		assertTrue(restore.lastBackupText, restore.lastBackupText.matches("최근 백업시간 \\d{4}\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d"));
		restore.onCustomPopupClose(2000, 1);  // the popup's "복원"
		AppStart.idle();
		assertEquals("복원 완료", ShadowToast.getTextOfLatestToast());
		// The groups text and both preferences must equal their values at backup time.
		assertEquals(before, groups(db));
		assertEquals(1, PrefUtil.getIntPref(page, "keepScreen"));
		assertEquals("0", PrefUtil.getStringPref(page, "widget_id_0"));
	}

	/** With nothing backed up yet, the backup is offered ("no backup yet"), no error over it, and its button backs up. */
	@Test
	public void aFirstBackupIsOfferedWithoutAnError() {
		SettingPage page = openSettings().get();
		PrefUtil.setStringPref(page, "mailToken", "first@example.com"); // a member who never backed up
		page.findViewById(R.id.ll_backup).performClick();
		AppStart.open(BackupPage.class);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("최근 백업한 기록이 없습니다.", ((TextView) ask.findViewById(R.id.popup_time)).getText().toString());
		// Every other dialog shown so far must be closed, so no error popup sits over the backup
		// question.
		for (Dialog d : ShadowDialog.getShownDialogs()) assertTrue(d == ask || !d.isShowing());
		ask.findViewById(R.id.popup_btn2).performClick(); // 백업
		AppStart.idle();
		assertEquals("백업 완료", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theHtsFavouritesReplaceTheGroups() {
		SettingPage page = openSettings().get();
		page.findViewById(R.id.ll_hts).performClick();
		HTSReceiverPage hts = AppStart.open(HTSReceiverPage.class).get();
		Dialog popup = ShadowDialog.getLatestDialog();
		// Validation runs in order: an empty id is refused first, then an email without an at sign
		// even once an id is filled.
		hts.onCustomPopupClose(1200, 1);      // "가져오기" with no id
		assertEquals("하늘투자 ID를 입력하세요.", ShadowToast.getTextOfLatestToast());
		((EditText) popup.findViewById(R.id.input_htsid)).setText("hts0001");
		((EditText) popup.findViewById(R.id.input_email)).setText("hts-example.com");
		hts.onCustomPopupClose(1200, 1);
		assertEquals("이메일 형식이 잘못되었습니다.", ShadowToast.getTextOfLatestToast());

		((EditText) popup.findViewById(R.id.input_email)).setText("hts@example.com");
		hts.onCustomPopupClose(1200, 1);
		AppStart.idle();
		// A second popup, id 1300, asks to confirm the replacement; the import only runs after it.
		hts.onCustomPopupClose(1300, 1);      // "현재의 관심종목은 ... 대체됩니다" confirmed
		AppStart.idleFor(2000);
		assertEquals("관심종목 가져오기 완료", ShadowToast.getTextOfLatestToast());
		StringBuilder expected = new StringBuilder();
		// Expected text is built from the server's "H" rows for hts0001, using the third and
		// fourth fields as name and code in the same "name:code, " form groups writes, one stock
		// per group.
		for (String[] h : AppStart.server().data().users("H"))
			if (h[1].equals("hts0001")) expected.append(h[2]).append(':').append(h[3]).append(", ");
		assertEquals(expected.toString(), groups(new LogDao(hts)));
		// After the import the app moves on to MyPage.
		assertNotNull(AppStart.started(MyPage.class));
	}
}
