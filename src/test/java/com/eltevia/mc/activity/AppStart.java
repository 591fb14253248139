/*
 * Drives the app's activities one after another inside a single Robolectric test, keeping the
 * bookkeeping that lets each step find the screen the previous step started. Every intent the app
 * starts is pulled from the shadow application into started by drain, and opened records which of
 * them already became a screen, so pending yields each intent only once. The running counter is
 * shared between the executor that track installs for AsyncTasks and idle, which polls the main
 * looper until that counter is zero and the looper is empty. Static state is keyed to the current
 * Application: afresh and drain both reset when a new test's application appears, so the first
 * call in each test clears what the previous test left behind.
 */
package com.eltevia.mc.activity;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevia.mc.home.HomeRequestManager;
import com.eltevia.mc.net2.ConnectionManager;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.log.LogManager;
import com.ss.galaxystock.start.StartDialogActivity;
import com.ss.galaxystock.start.StartDialogAgreeFullActivity;
import com.ss.galaxystock.start.StartDialogHolder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import drfn.chart.ui.DataSender;
import drfn.chart.ui.ListenerRegistryManager;
import stockserver.StockServer;

/**
 * The program's start, run in Robolectric against the replacement server (stubs/server) the way a
 * new user goes: StartActivity, the consent screen (StartDialogAgreeFullActivity, filled in and
 * agreed, its page's answer handed to the screen through its "HybridApp" bridge), the notice
 * (StartDialogActivity), then the home screen. Every test of a screen starts from here:
 *
 * <pre>
 *   Intent home = AppStart.start();                       // HomePage's intent
 *   HomePage page = AppStart.open(HomePage.class).get();  // the home screen, created and resumed
 * </pre>
 *
 * The device it runs on: Wi-Fi, a Google account and a phone number (the consent screen fills in
 * the last two). Background work (the app's AsyncTasks) runs on a real thread; {@link #idle()}
 * waits for it (bounded) and runs what it posts to the main looper.
 */
public final class AppStart {
	/**
	 * EMAIL is both the Google account that device() adds and the address typed into the consent
	 * form; StartActivityTest reads it back from the userInfoEmail pref.
	 */
	public static final String EMAIL = "newuser@example.com";
	public static final String PHONE = "01012345678";
	public static final String NAME = "홍길동";

	/** When set (the start command, StartRun), every screen AppStart starts is printed: its name and texts. */
	static boolean print = false;

	/**
	 * Created lazily by server() and kept for the whole JVM, so every test talks to the same
	 * server and must undo any release settings it changes.
	 */
	private static StockServer server;
	/**
	 * Tasks handed to the tracking executor and not yet finished; it goes up before a task is
	 * queued and down when it ends.
	 */
	private static final AtomicInteger running = new AtomicInteger();
	/** One at a time, as AsyncTask.execute runs them. */
	private static final ExecutorService pool = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "app-background");
		// Daemon threads, so a task still running when the tests end does not keep the JVM alive.
		t.setDaemon(true);
		return t;
	});
	/**
	 * Every intent drained from the shadow application, oldest first; drain clears it when the
	 * Application changes.
	 */
	private static final List<Intent> started = new ArrayList<>();
	/** The started intents a screen was opened from (by identity). */
	private static final List<Intent> opened = new ArrayList<>();
	/**
	 * The Application that started and opened belong to; drain compares against it to tell a new
	 * test apart.
	 */
	private static Application startedIn;
	/** The application the program was last started in: another one is another test's. */
	private static Application ranIn;

	private AppStart() {
	}

	/** The replacement server, started once (free ports) and set for the app (useForApp). */
	public static synchronized StockServer server() {
		// synchronized keeps two callers from starting two servers.
		if (server == null) {
			try {
				server = StockServer.start();
			} catch (IOException e) {
				// Wrapped unchecked so that callers need not declare IOException.
				throw new UncheckedIOException(e);
			}
		}
		// Runs on every call, not only when the server is first created.
		server.useForApp();
		return server;
	}

	/**
	 * The whole start as a new user: {@link #launch()}, {@link #consent}, the notice; HomePage's intent.
	 * A quiz the server announces (pref "event_page" "Q") is passed as by a user who ticked its "not
	 * again today" (EventQuizTodayCheckListener's "event_page_today"), so HomePage opens no quiz page.
	 */
	public static Intent start() {
		ActivityController<StartActivity> start = launch();
		consent(start);
		notice(start);
		// pending returns null both when HomePage was never started and when a screen was already
		// opened from its latest intent.
		Intent home = pending(HomePage.class);
		// The list of started screens in the message shows how far the start got.
		if (home == null) throw new AssertionError("StartActivity opened no home screen; started: " + startedNames());
		if ("Q".equals(PrefUtil.getStringPref(start.get(), "event_page")))
			PrefUtil.setStringPref(start.get(), "event_page_today", CommonUtil.getCurrentTime("yyyyMMdd"));
		return home;
	}

	/** StartActivity created and resumed (with {@code intent}'s extras, if given), its background work done. */
	public static ActivityController<StartActivity> launch(Intent intent) {
		// afresh must come first so the earlier test's leftovers are cleared before the server and
		// device are set up; track must come before setup so AsyncTasks started in onCreate or
		// onResume are counted.
		afresh();
		server();
		device();
		track();
		// Without an intent Robolectric builds StartActivity with its default launch intent.
		ActivityController<StartActivity> start = intent == null ? Robolectric.buildActivity(StartActivity.class)
				: Robolectric.buildActivity(StartActivity.class, intent);
		// setup takes the activity through create, start and resume, so its start-up code has run
		// before idle waits for the work it began.
		start.setup();
		idle();
		shown(start.get());
		return start;
	}

	public static ActivityController<StartActivity> launch() {
		return launch(null);
	}

	/**
	 * The consent screen StartActivity opened: started the same way, filled in (name, phone, e-mail,
	 * the first area and sub-area), both consents Y, OK pressed; the page's answer (putResult "0")
	 * reaches the screen through its bridge, and its result goes back to StartActivity (request 3).
	 */
	public static void consent(ActivityController<StartActivity> start) {
		// open consumes the pending intent, so a second consent call finds none and fails unless
		// the app started the screen again.
		ActivityController<StartDialogAgreeFullActivity> agree = open(StartDialogAgreeFullActivity.class);
		StartDialogAgreeFullActivity screen = agree.get();
		if (screen.findViewById(R.id.userinfoSection).getVisibility() != View.VISIBLE) { // agreed before: OK closes it
			screen.findViewById(R.id.buttonOk).performClick();
			reply(agree, start.get());
			return;
		}
		// Each input row is found by its own id and filled through the EditText inside it; see
		// type().
		type(screen, R.id.start_dialog_input1, NAME);
		type(screen, R.id.start_dialog_input2, PHONE);
		type(screen, R.id.start_dialog_input3, EMAIL);
		pick(screen, R.id.start_dialog_input_area_main);
		pick(screen, R.id.start_dialog_input_area_sub);
		screen.findViewById(R.id.buttonOk).performClick();
		// Pressing OK hands the form to the web page as a javascript: URL, so the last URL loaded
		// shows whether the screen got that far.
		WebView page = screen.findViewById(R.id.webview);
		String script = shadowOf(page).getLastLoadedUrl();
		if (script == null || !script.startsWith("javascript:setMessageToken("))
			throw new AssertionError("the consent screen sent nothing to its page: " + script + texts(screen));
		((StartDialogHolder) shadowOf(page).getJavascriptInterface("HybridApp")).putResult("agree", "0", "");
		// Idling here runs what putResult posted, so the screen has finished before reply checks
		// it.
		idle();
		reply(agree, start.get());
	}

	/** The notice screen, if StartActivity opened one: its OK pressed and its result handed back. */
	public static void notice(ActivityController<StartActivity> start) {
		// Returns quietly when no notice was started, so start() works whether or not
		// StartActivity shows one.
		if (pending(StartDialogActivity.class) == null) return;
		ActivityController<StartDialogActivity> notice = open(StartDialogActivity.class);
		notice.get().findViewById(R.id.buttonOk).performClick();
		reply(notice, start.get());
	}

	/** The last intent the app started for {@code screen} (the shadow application's started intents), or null. */
	public static Intent started(Class<? extends Activity> screen) {
		// Drains first so intents started since the last call are in the list.
		drain();
		// Walks backwards so the latest matching intent wins.
		for (int i = started.size() - 1; i >= 0; i--) {
			Intent intent = started.get(i);
			// Implicit intents such as a browser VIEW have no component and are skipped; they are
			// only found through started().
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) return intent;
		}
		return null;
	}

	private static Intent pending(Class<? extends Activity> screen) {
		Intent intent = started(screen);
		// Compared by identity, not equals, so a screen started twice with equal intents can still
		// be opened a second time.
		for (Intent done : opened) if (done == intent) return null;
		return intent;
	}

	/** Every intent the app started since the application began, in order. */
	public static List<Intent> started() {
		drain();
		// A copy, so callers cannot alter the shared list.
		return new ArrayList<>(started);
	}

	/**
	 * The next screen: {@code screen} started from the latest intent the app started it with (that no
	 * screen was opened from yet), resumed, its background work done.
	 */
	public static <T extends Activity> ActivityController<T> open(Class<T> screen) {
		Intent intent = pending(screen);
		if (intent == null) throw new AssertionError("nothing started " + screen.getSimpleName() + "; started: " + startedNames());
		// Marked as opened before the screen is built, so a lookup during its start-up does not
		// offer the same intent again.
		opened.add(intent);
		return open(screen, intent);
	}

	/** {@code screen} started with {@code intent} (any extras), resumed, its background work done. */
	public static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
		// Unlike launch, this does not call device(), so the network, account and phone number
		// stay as set earlier in the test.
		afresh();
		server();
		track();
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		idle();
		shown(controller.get());
		return controller;
	}

	/** Hands a finished screen's result back to the activity that started it for a result. */
	public static void reply(ActivityController<? extends Activity> screen, Activity caller) {
		Activity done = screen.get();
		// A screen that has not finished has no result to hand back; its texts go into the
		// message.
		if (!done.isFinishing()) throw new AssertionError(done.getClass().getSimpleName() + " did not finish" + texts(done));
		// receiveResult finds the caller's request code from the intent passed, so the finished
		// screen's own starting intent is handed in with its result code and data.
		shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		// Idling runs what the caller's onActivityResult posted or started.
		idle();
	}

	/** Runs the main looper and waits for the app's background tasks until both are quiet (at most 30 s). */
	public static void idle() {
		// track() runs first, so the counting executor is in place even when idle is the first
		// AppStart call of a test.
		track();
		// 3000 rounds of 10 ms give the 30 s bound.
		for (int i = 0; i < 3000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// Both must hold at once: a background task may post to the looper, and a looper
			// message may start another task.
			if (running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) return;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as a failed test rather than being swallowed.
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("the app's background work did not finish in 30 s");
	}

	/** Lets {@code ms} of the app's clock pass (its delayed messages run), its background work done at each step. */
	public static void idleFor(long ms) {
		// The clock moves in whole 100 ms steps, so idleFor(250) lets 300 ms pass (steps at 0, 100
		// and 200) and idleFor(0) only idles once.
		for (long t = 0; t < ms; t += 100) {
			idle();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		idle();
	}

	/** The texts a screen shows: its visible text views (and buttons), then an open dialog's. */
	public static String texts(Activity screen) {
		StringBuilder sb = new StringBuilder();
		collect(screen.getWindow().getDecorView(), sb);
		// Only the latest dialog is read, and only while it is still showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			sb.append("\n  [dialog]");
			// An AlertDialog's title, message and items are read through its shadow, and its
			// window's views are collected after that.
			if (dialog instanceof AlertDialog) {
				CharSequence title = shadowOf((AlertDialog) dialog).getTitle();
				CharSequence message = shadowOf((AlertDialog) dialog).getMessage();
				if (title != null) sb.append("\n  ").append(title);
				if (message != null) sb.append("\n  ").append(message);
				// The list view exists only for a dialog built with items, so items are listed
				// only then.
				if (((AlertDialog) dialog).getListView() != null)
					for (CharSequence item : shadowOf((AlertDialog) dialog).getItems()) sb.append("\n  - ").append(item);
			}
			if (dialog.getWindow() != null) collect(dialog.getWindow().getDecorView(), sb);
		}
		return sb.toString();
	}

	private static void shown(Activity screen) {
		// Prints nothing unless print is set.
		if (print) System.out.println("== " + screen.getClass().getSimpleName() + texts(screen) + "\n");
	}

	private static void collect(View view, StringBuilder sb) {
		// A view that is not VISIBLE hides its whole subtree, so its children are not visited.
		if (view.getVisibility() != View.VISIBLE) return;
		// Buttons are TextViews too, so their labels are collected; text is trimmed and blank text
		// is skipped.
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) sb.append("\n  ").append(text.toString().trim());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), sb);
		}
	}

	/**
	 * A test's program starts as in a new process. What an earlier test's program left running ends
	 * here: its background tasks finish and what they posted runs, then its quote socket closes as
	 * the app closes it when the user leaves (HomePage: clearAll and release; ConnectionManager's
	 * disconnect for a connection still being made), so its threads stop handing ticks to the earlier
	 * screens (whose detail views would post them into this test's main looper). The one-per-process
	 * holders start empty: the quote manager and the usage log (their context and database were the
	 * earlier test's), the screens' widget-sync time, home-page mark and exit mark, the pages the home
	 * screen holds for its next resume (an earlier test's quiz page would open in place of the help),
	 * the shown-popup mark and the last auto-refresh time that NetworkTask's retries and refreshes
	 * wait on (an earlier test's open popup or recent request held them back), the chart screens'
	 * registrations and the requests waiting for their answer.
	 */
	private static void afresh() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric gives each test a new Application, so this runs once per test, on the first
		// AppStart call that reaches it.
		if (ranIn == app) return;
		ranIn = app;
		idle();
		HomeRequestManager requests = HomeRequestManager.getInstance();
		// There is nothing to close when no earlier screen created the request manager.
		if (requests != null) {
			requests.clearAll();
			ConnectionManager.getInstance(app).disconnect();
			HomeRequestManager.release();
		}
		// Public static fields are reset directly; the private ones below are reset by reflection.
		BaseActivity.mRequestManager = null;
		HomePage.showEventPage = false;
		HomePage.showHelpPage = false;
		HomePage.showNoticePopup = false;
		HomePage.hasPendingMenu = false;
		try {
			set(HomeRequestManager.class, "instance", null);
			set(LogManager.class, "instance", null);
			set(BaseActivity.class, "mWidgetSyncTime", 0L);
			set(BaseActivity.class, "mHomePageExist", false);
			set(BaseActivity.class, "processEnding", 0);
			set(PopupDialog.class, "mShow", false);
			set(NetworkTask.class, "lastUpdateTime", 0L);
			set(DataSender.class, "registry", new ListenerRegistryManager());
			((Vector<?>) get(DataSender.class, null, "waiting")).clear();
			// chartLine is a static of ConnectionManager; its own waiting list is read from
			// whatever class the object has.
			Object chartLine = get(ConnectionManager.class, null, "chartLine");
			((List<?>) get(chartLine.getClass(), chartLine, "waiting")).clear();
		} catch (ReflectiveOperationException e) {
			// A renamed or missing field fails every test here instead of leaving stale state
			// behind.
			throw new AssertionError(e);
		}
	}

	/**
	 * Pass null for a static field.
	 */
	private static Object get(Class<?> owner, Object of, String name) throws ReflectiveOperationException {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(of);
	}

	/**
	 * Writes only static fields, since the target object is always null.
	 */
	private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** The app's AsyncTasks run on a real thread, counted so that idle() can wait for them. */
	private static void track() {
		// Replaces the executor ShadowPausedAsyncTask hands AsyncTask work to, so that work runs
		// on the pool thread instead of waiting to be run by hand.
		ShadowPausedAsyncTask.overrideExecutor(command -> {
			// Counted before the task is queued, so idle sees it even before the pool thread picks
			// it up.
			running.incrementAndGet();
			pool.execute(() -> {
				try {
					command.run();
				} finally {
					// In finally so a task that throws still lowers the count; otherwise idle
					// would wait the full 30 s and fail.
					running.decrementAndGet();
				}
			});
		});
	}

	private static void drain() {
		Application app = RuntimeEnvironment.getApplication();
		// A new Application means a new test, so the previous test's intents and opened marks are
		// dropped.
		if (startedIn != app) {
			started.clear();
			opened.clear();
			startedIn = app;
		}
		// getNextStartedActivity removes each intent from the shadow application as it returns it,
		// so every intent is appended exactly once.
		for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null;) started.add(intent);
	}

	private static List<String> startedNames() {
		List<String> names = new ArrayList<>();
		// Short class names for assertion messages; an implicit intent is shown with its toString.
		for (Intent intent : started) names.add(intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.toString());
		return names;
	}

	/** The device: on Wi-Fi, with a Google account and a phone number. */
	private static void device() {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
				true, NetworkInfo.State.CONNECTED);
		// The same connected Wi-Fi info is set both as the Wi-Fi network and as the active
		// network.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		AccountManager accounts = AccountManager.get(app);
		// Added only when no Google account exists, so repeated launches in one test do not add
		// duplicates.
		if (accounts.getAccountsByType("com.google").length == 0) shadowOf(accounts).addAccount(new Account(EMAIL, "com.google"));
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(PHONE);
	}

	private static void type(Activity screen, int row, String text) {
		// Every input row holds its EditText under the same id, search_edit, so the row id picks
		// the row first.
		LinearLayout section = screen.findViewById(row);
		((EditText) section.findViewById(R.id.search_edit)).setText(text);
	}

	/** Taps a picker row and picks the first entry of the list it opens. */
	private static void pick(Activity screen, int row) {
		LinearLayout section = screen.findViewById(row);
		// Tapping the row's field opens the picker as a list dialog.
		section.findViewById(R.id.search_edit).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Anything other than a list dialog means the picker did not open, and the screen's texts
		// go into the message.
		if (!(dialog instanceof AlertDialog) || ((AlertDialog) dialog).getListView() == null)
			throw new AssertionError("the picker opened no list" + texts(screen));
		// Picking the first entry, then dismissing and idling, leaves the screen with its choice
		// applied before the next step.
		shadowOf((AlertDialog) dialog).clickOnItem(0);
		dialog.dismiss();
		idle();
	}
}
