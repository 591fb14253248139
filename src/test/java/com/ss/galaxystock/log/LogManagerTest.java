package com.ss.galaxystock.log;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.db.dao.LogDao;
import com.ss.galaxystock.homeMenu.HomePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LogManagerTest {
	@Test
	public void explore() throws Exception {
		AppStart.start();
		ActivityController<HomePage> hc = AppStart.open(HomePage.class);
		System.out.println("ROWS0 " + new LogDao(hc.get()).loadMyIconMap().size() + " stats " + AppStart.server().statsLog);
		for (int i = 0; i < 11; i++) { hc.pause().resume(); AppStart.idle(); Thread.sleep(100); System.out.println("ROWS " + new LogDao(hc.get()).loadMyIconMap().size()); }
		Thread.sleep(2000);
		LogManager.getInstance(hc.get()).sendLogs();
		System.out.println("ROWS1 " + new LogDao(hc.get()).loadMyIconMap().size() + " stats " + AppStart.server().statsLog);
	}
}
