package com.ss.galaxystock.homeMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.page.LifePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** MenuSearchPage (7500): a keyword finds menus by their keywords, a pick opens the menu or adds it to MY menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuSearchPageTest {

	static int all() {
		int n = 0;
		for (String[][] group : HomeMenuConstants.searchCategories) n += group.length;
		return n;
	}

	@Test
	public void aKeywordFindsTheMenuThatOpens() throws InterruptedException {
		HomePage home = HomePageTest.home().get();
		PrefUtil.setStringPref(home, "mailToken", "TK0001"); // the menu search is for members
		Thread.sleep(600);
		home.findViewById(R.id.btnTotalMenu).performClick(); // the search button shows on the menu tabs
		Thread.sleep(600);
		home.findViewById(R.id.btn_menu_search).performClick();
		MenuSearchPage search = AppStart.open(MenuSearchPage.class).get();
		assertEquals(all(), search.menuItems.size());

		((EditText) search.findViewById(R.id.et_search)).setText("골프"); // a keyword of mPOP LIFE only
		assertEquals(1, search.menuItems.size());
		long t = SystemClock.uptimeMillis(); // the list, dragged at once, scrolls over the one result
		search.listView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
		search.listView.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 100, 0));
		search.listView.performItemClick(null, 0, 0);
		assertNotNull(AppStart.started(LifePage.class));

		((EditText) search.findViewById(R.id.et_search)).setText("없는메뉴");
		TextView empty = search.findViewById(R.id.result_nothing);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals("\"없는메뉴\"에 대한 검색결과가 없습니다.", empty.getText().toString());
		// an emptied keyword lists every menu again; the search button ignores it
		((EditText) search.findViewById(R.id.et_search)).setText("");
		assertEquals(all(), search.menuItems.size());
		search.findViewById(R.id.btn_search).performClick();
		assertEquals(all(), search.menuItems.size());
	}

	@Test
	public void inAddModeASavedMenuIsTakenOffAndNoMoreThanTwelveAreKept() {
		HomePageTest.home();
		android.content.Intent add = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MenuSearchPage.class);
		add.putExtra("SEARCH_TYPE", "ADD").putExtra("SEARCH_WORD", "ALL"); // as HomePage.openSearch asks for it
		MenuSearchPage search = AppStart.open(MenuSearchPage.class, add).get();
		assertEquals("0:0:0,1:4:0,0:2:0,1:5:0,1:0:0,", PrefUtil.getStringPref(search, "mymenu_data")); // the default MY menu
		search.listView.performItemClick(null, 0, 0); // 관심종목, saved: taken off
		assertEquals("MY 메뉴 삭제 완료", ShadowToast.getTextOfLatestToast());
		search.findViewById(R.id.btn_close).performClick();
		assertEquals("1:4:0,0:2:0,1:5:0,1:0:0,", PrefUtil.getStringPref(search, "mymenu_data"));

		PrefUtil.setStringPref(search, "mymenu_data", "8:0:0,8:1:0,8:2:0,8:3:0,8:4:0,7:0:0,7:1:0,7:2:0,7:3:0,6:0:0,6:1:0,6:2:0,");
		search = AppStart.open(MenuSearchPage.class, add).get();
		search.listView.performItemClick(null, 0, 0);
		assertEquals("최대 12개까지 추가할 수 있습니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(((MenuSearchItem) search.menuItems.get(0)).checked);
	}
}
