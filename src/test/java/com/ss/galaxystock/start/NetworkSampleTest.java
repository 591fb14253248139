/*
 * Types developer commands into the stock search and checks the screens they open through what
 * they log, read back from ShadowLog under the tags "cdj" and "GY", and through the widget watch
 * list that WidgetSyncTest reads. Clearing the log before each button keeps earlier lines from
 * matching, and text that is not a command must open neither screen.
 */
package com.ss.galaxystock.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.ss.galaxystock.page.ItemSearchPage;
import com.ss.galaxystock.page.ItemSearchPageTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Developer screens: NetworkSample and WidgetSample, opened by commands typed into the stock search. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSampleTest {

	/** What the screen logged under {@code tag} since the last clear. */
	static List<String> logged(String tag) {
		// Messages only, in the order they were logged.
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) lines.add(item.msg);
		return lines;
	}

	static ItemSearchPage search() {
		// Menu 0 on home opens the stock search.
		ItemSearchPageTest.home().onGnbMenuSelected(null, 0); // the menu's stock search
		return AppStart.open(ItemSearchPage.class).get();
	}

	static void type(ItemSearchPage page, String text) {
		((EditText) page.findViewById(R.id.et_item_search)).setText(text);
		AppStart.idle();
	}

	@Test
	public void theSearchCommandsOpenTheScreensThatShowTheServersAnswersAndTheWidgetList() {
		ItemSearchPage page = search();
		type(page, "!1n");
		NetworkSample network = AppStart.open(NetworkSample.class).get();
		// Cleared after opening, so only the button's own lines remain.
		ShadowLog.clear();
		network.findViewById(R.id.btnDetailList).performClick();
		AppStart.idle();
		List<String> detail = logged("cdj");
		assertTrue(detail.toString(), detail.contains("detail-codeName : 삼성전자"));
		assertTrue(detail.toString(), detail.contains("detail-currentPrc : 1520000"));
		ShadowLog.clear();
		network.findViewById(R.id.btnRank).performClick(); // the ranking, one row asked
		AppStart.idle();
		assertTrue(logged("cdj").toString(), logged("cdj").contains("InfoList total : 1"));
		network.onBackPressed();

		type(page, "!1W"); // the commands are matched whatever the case
		WidgetSample widget = AppStart.open(WidgetSample.class).get();
		// insert puts 005930 into the first group's widget list, get and list log under "GY", and
		// delete removes it again.
		widget.findViewById(R.id.insert).performClick();
		ShadowLog.clear();
		widget.findViewById(R.id.get).performClick();
		widget.findViewById(R.id.list).performClick();
		assertTrue(logged("GY").toString(), logged("GY").contains("code : 005930"));
		assertTrue(WidgetSyncTest.watchList(widget).contains("005930")); // the first group's stocks

		widget.findViewById(R.id.delete).performClick();
		assertFalse(WidgetSyncTest.watchList(widget).contains("005930"));
	}

	@Test
	public void otherTextIsSearchedAndOpensNothing() {
		ItemSearchPage page = search();
		// An unknown command and the same letters without the prefix are only searched; neither
		// screen starts.
		type(page, "!1x");
		type(page, "1n");
		assertNull(AppStart.started(NetworkSample.class));
		assertNull(AppStart.started(WidgetSample.class));
	}
}
