package com.ss.galaxystock.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.dao.LogDao;
import com.ss.galaxystock.homeMenu.HomePage;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Watch lists (job 5): MyPage and EditPage. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

	static void later(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		AppStart.idle();
	}

	static void dump(android.view.View v, String ind) {
		String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
		System.out.println(ind + v.getClass().getSimpleName() + (v.getId() > 0 ? " " + v.getResources().getResourceEntryName(v.getId()) : "") + " vis=" + v.getVisibility() + t);
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
	}

	static String rowTexts(android.view.View v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof android.widget.TextView) sb.append(" '").append(((android.widget.TextView) v).getText()).append("'");
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(rowTexts(((android.view.ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	@Test
	public void explore() {
		HomePage home = ItemSearchPageTest.home();
		LogDao dao = new LogDao(home);
		System.out.println("GROUPS " + dao.getGroups());
		home.onGnbMenuSelected(null, 1);
		System.out.println("STARTED " + AppStart.started());
		ActivityController<MyPage> my = AppStart.open(MyPage.class);
		later(2000);
		System.out.println("MY " + AppStart.texts(my.get()));
		my.get().onGnbMenuSelected(null, 1);
		AppStart.idle();
		Intent si = AppStart.started(ItemSearchPage.class);
		System.out.println("SEARCH " + si.getExtras());
		ActivityController<ItemSearchPage> search = AppStart.open(ItemSearchPage.class, si);
		ItemSearchPageTest.search(search.get(), "삼성");
		android.widget.ListView list = search.get().listContainer.findViewById(R.id.item_list);
		android.view.View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.ib_group).performClick();
		AppStart.idle();
		System.out.println("GROUP ITEMS " + dao.getGroupItems(dao.getGroups().get(0).getGroupId()).size() + " " + dao.getGroups().get(0).getGroupId() + " " + dao.getGroups().get(0).getGroupName());
		my.pause().stop().restart().start().resume();
		later(2000);
		System.out.println("MY2 " + AppStart.texts(my.get()));
		android.view.ViewGroup pager = my.get().findViewById(R.id.pager);
		System.out.println("PAGER " + pager.getChildCount() + " " + pager.getWidth());
		for (int i = 0; i < pager.getChildCount(); i++) {
			android.widget.ListView lv = pager.getChildAt(i).findViewById(R.id.mylist_list_container);
			for (int r = 0; lv.getAdapter() != null && r < lv.getAdapter().getCount(); r++) { android.view.View row = lv.getAdapter().getView(r, null, lv); android.widget.FrameLayout f = new android.widget.FrameLayout(my.get()); f.addView(row); System.out.println("ROW " + r + rowTexts(row)); }
			System.out.println("PAGE tag=" + pager.getChildAt(i).getTag() + " cur=" + ((android.support.v4.view.ViewPager) pager).getCurrentItem() + " list=" + (lv.getAdapter() == null ? null : lv.getAdapter().getCount()) + " h=" + lv.getHeight() + " kids=" + lv.getChildCount() + " name=" + ((android.widget.TextView) pager.getChildAt(i).findViewById(R.id.tv_name)).getText());
		}
		my.get().onGnbMenuSelected(null, 2);
		AppStart.idle();
		ActivityController<EditPage> edit = AppStart.open(EditPage.class);
		later(1000);
		System.out.println("EDIT " + AppStart.texts(edit.get()));
	}
}
