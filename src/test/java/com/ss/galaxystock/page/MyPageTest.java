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
		my.get().findViewById(R.id.title_btn_01).performClick();
		AppStart.idle();
		System.out.println("STARTED " + AppStart.started());
		ActivityController<EditPage> edit = AppStart.open(EditPage.class);
		later(1000);
		System.out.println("EDIT " + AppStart.texts(edit.get()));
	}
}
