/*
 * Shared set-up for the market screen tests. open starts the program, stores a mail token so the
 * member gate lets goPushMenu through, opens the started screen, gives it window focus and waits
 * for its work. after advances the main looper's clock for delayed messages. row reads a list
 * row's visible texts as its adapter draws them.
 */
package com.ss.galaxystock.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.homeMenu.HomePage;

import java.time.Duration;

import org.robolectric.android.controller.ActivityController;

/** Reaching the market, FX and discovery screens from the program's start, as a member. */
public final class MarketMenus {
	private MarketMenus() {
	}

	/**
	 * The program started, its home screen's goPushMenu with {@code menu} (the market menus ask
	 * for a member: the mail token a join leaves), and the screen it opened started, focused (the
	 * pager screens load on their first focus) and its background work done.
	 */
	public static <T extends Activity> ActivityController<T> open(String menu, String code, Class<T> screen) {
		BaseActivity.mProgress = null; // the app's one progress dialog, static: a test before may have left it on its screen
		AppStart.start();
		HomePage home = AppStart.open(HomePage.class).get();
		// Any non-empty token counts as a member; AppStart.EMAIL is used only as a handy value.
		PrefUtil.setStringPref(home, "mailToken", AppStart.EMAIL);
		home.goPushMenu(menu, code);
		ActivityController<T> page = AppStart.open(screen);
		// The pager screens load their data on first focus, so without this the lists would stay
		// empty.
		page.windowFocusChanged(true);
		AppStart.idle();
		return page;
	}

	/**
	 * Shorthand with an empty code that returns the activity itself.
	 */
	public static <T extends Activity> T open(String menu, Class<T> screen) {
		return open(menu, "", screen).get();
	}

	/**
	 * Lets {@code millis} of the main looper's time pass (the screens' delayed messages), waits for
	 * the work they start, then lets a few frames pass so that lists lay out what came back.
	 */
	public static void after(long millis) {
		// For example, after(200) advances 200 ms, waits for the work, then advances 100 ms more
		// and waits again so the lists lay out the reply.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		AppStart.idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		AppStart.idle();
	}

	/** The texts of row {@code i} as the list's own adapter draws it. */
	public static String row(ListView list, int i) {
		StringBuilder sb = new StringBuilder();
		// Asks the adapter for a fresh view of row i with no recycled view, so the row is drawn
		// even if it is off screen.
		collect(list.getAdapter().getView(i, null, list), sb);
		return sb.toString().trim();
	}

	private static void collect(View view, StringBuilder sb) {
		// Walks the view tree depth-first. A view that is not VISIBLE is skipped together with its
		// children, and each non-empty TextView adds its text and a space, trimmed in row.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) sb.append(((TextView) view).getText()).append(' ');
		if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
	}
}
