/*
 * Checks the usage log. Each pause of HomePage stores one page view through LogDao. On the tenth
 * view the stored rows are sent to the fake server's Stats.do log and the table is emptied. The
 * send finishes off the test thread, so the test polls the table and reads the server's list under
 * its lock.
 */
package com.ss.galaxystock.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.db.dao.LogDao;
import com.ss.galaxystock.homeMenu.HomePage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Usage log: page views kept in the DB, sent to Stats.do once ten are kept. */
@RunWith(RobolectricTestRunner.class)
public class LogManagerTest {

	@Test
	public void pageViewsAreKeptAndSentToTheServer() throws InterruptedException {
		AppStart.start();
		ActivityController<HomePage> home = AppStart.open(HomePage.class);
		LogDao db = new LogDao(home.get());
		List<String> stats = AppStart.server().statsLog;
		int sent = stats.size();
		// Each pause/resume pair records one view. Nine of them must stay in the DB with nothing
		// new sent.
		for (int i = 0; i < 9; i++) home.pause().resume();
		AppStart.idle();
		assertEquals(9, db.loadMyIconMap().size());
		assertEquals(sent, stats.size());

		home.pause(); // the tenth view
		// Polls every 20 ms, at most 500 times (about 10 s), until the table is empty after the
		// tenth view.
		for (int i = 0; i < 500 && db.loadMyIconMap().size() > 0; i++) Thread.sleep(20);
		assertEquals(0, db.loadMyIconMap().size());
		String line;
		// Locks the list while reading it, since it is appended to from another thread.
		synchronized (stats) {
			assertEquals(sent + 1, stats.size());
			line = stats.get(sent);
		}
		assertTrue(line, line.contains("ActionId=C02&ChannelId=361040001000&"));
		// Everything after "ChannelLog=" is split into lines, one per view. There must be ten, and
		// the third |-separated field of the first is A1300.
		String[] views = line.substring(line.indexOf("ChannelLog=") + "ChannelLog=".length()).trim().split("\n");
		assertEquals(10, views.length);
		assertEquals("A1300", views[0].split("\\|")[2]);
	}
}
