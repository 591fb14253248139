/*
 * Runs the app under Robolectric against a local StockServer as a manual runner rather than a
 * test. AppStart.print has to be set before AppStart.start so that each screen's content is
 * printed. The intent returned by start opens the home page. An optional further screen is named
 * by the start.screen property, and its extras are parsed from start.extras. The list of started
 * screens is printed last.
 */
package com.eltevia.mc.activity;

import android.app.Activity;
import android.content.Intent;

import com.ss.galaxystock.homeMenu.HomePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command: the program run in Robolectric against the replacement server (stubs/server),
 * from StartActivity through the consent screen and the notice to the home screen, printing what
 * each screen shows; then, if asked, any other screen started with extras:
 *
 * <pre>
 *   mvn -q test -Dtest=StartRun
 *   mvn -q test -Dtest=StartRun -Dstart.screen=com.ss.galaxystock.news.NewsPage -Dstart.extras=k=v,n:int=1,b:boolean=true
 * </pre>
 *
 * Extras are strings unless the name carries a type (int, long, boolean). Not a test: its name
 * keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

	@Test
	public void run() throws Exception {
		AppStart.print = true;
		System.out.println("stockserver (stand-in backend) at " + AppStart.server().httpBase());
		Intent home = AppStart.start();
		AppStart.open(HomePage.class, home);
		String screen = System.getProperty("start.screen", "");
		if (screen.length() > 0) {
			// asSubclass makes a class name that is not an Activity fail here with
			// ClassCastException rather than at launch.
			Class<? extends Activity> type = Class.forName(screen).asSubclass(Activity.class);
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
			for (String extra : System.getProperty("start.extras", "").split(",")) {
				// Entries without '=' are skipped, so the empty default property adds no extras.
				if (extra.indexOf('=') < 0) continue;
				String name = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
				// Only the first '=' splits an entry, so values may contain '='. The type suffix
				// is cut off by its length: "n:int=1" becomes the int extra "n" = 1, and
				// "b:boolean=true" becomes the boolean "b".
				if (name.endsWith(":int")) intent.putExtra(name.substring(0, name.length() - 4), Integer.parseInt(value));
				else if (name.endsWith(":long")) intent.putExtra(name.substring(0, name.length() - 5), Long.parseLong(value));
				else if (name.endsWith(":boolean")) intent.putExtra(name.substring(0, name.length() - 8), Boolean.parseBoolean(value));
				else intent.putExtra(name, value);
			}
			AppStart.open(type, intent);
		}
		System.out.println("started: " + AppStart.started());
	}
}
