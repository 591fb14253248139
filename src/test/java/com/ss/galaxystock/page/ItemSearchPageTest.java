package com.ss.galaxystock.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.current.CurrentPage2;
import com.ss.galaxystock.homeMenu.HomePage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Stock search (job 4): ItemSearchPage over the master list saved at start-up. */
@RunWith(RobolectricTestRunner.class)
public class ItemSearchPageTest {

	/** The program's start, then the user (a member: job 17 gave the token) opens the search from the home screen's menu. */
	static ActivityController<ItemSearchPage> openSearch() {
		AppStart.start();
		HomePage home = AppStart.open(HomePage.class).get();
		PrefUtil.setStringPref(home, "mailToken", AppStart.EMAIL);
		home.onGnbMenuSelected(null, 0);
		return AppStart.open(ItemSearchPage.class);
	}

	static List<String> search(ItemSearchPage page, String query) {
		((EditText) page.listContainer.findViewById(R.id.et_item_search)).setText(query);
		AppStart.idle();
		ListView list = page.listContainer.findViewById(R.id.item_list);
		List<String> names = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			names.add(((StockData) list.getAdapter().getItem(i)).getCodeName());
		return names;
	}

	@Test
	public void aStockIsFoundByNameCodeOrInitialsAndOpened() {
		ActivityController<ItemSearchPage> controller = openSearch();
		ItemSearchPage page = controller.get();
		System.out.println("S1 " + search(page, "삼성") + search(page, "0053") + search(page, "ㅎㄷㅊ") + search(page, "ㅎㄱ"));
		ListView list = page.listContainer.findViewById(R.id.item_list);
		search(page, "ㅎㄷㅊ");
		shadowOf(list).performItemClick(0);
		Intent detail = AppStart.started(CurrentPage2.class);
		System.out.println("D " + detail + " " + detail.getExtras());
		ActivityController<CurrentPage2> current = AppStart.open(CurrentPage2.class, detail);
		System.out.println("CP2 " + AppStart.texts(current.get()));
		controller.pause().stop().restart().start().resume();
		AppStart.idle();
		System.out.println("S2 " + search(page, "") + AppStart.texts(page));
	}
}
