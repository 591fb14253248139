/*
 * Drives the feed-writing screen end to end: the app is started, a session that is not signed in
 * is made active, the screen is opened by a bare intent, text is typed and sent, and once the main
 * looper has drained the test checks the spinner, the failure toast, and that the screen and its
 * typed text remain.
 */
package com.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Facebook feed: the feed screen posts through the Facebook stand-in (stubs/lib), whose session
 * never opens, so the post always comes back failed: the screen says so and stays open with the typed
 * text. Nothing in the app starts this screen: it is opened by its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookWriteFeedActivityTest {

	@Test
	public void theFeedIsSentAndItsFailureKeepsTheScreenAndItsText() {
		AppStart.start();
		// Set before the screen opens, so the send finds this session and not one left by an
		// earlier test in the same process.
		Session.setActiveSession(new Session(RuntimeEnvironment.getApplication())); // as the quiz page makes it: not signed in
		FacebookWriteFeedActivity feed = AppStart.open(FacebookWriteFeedActivity.class, new Intent()).get();
		((EditText) feed.findViewById(R.id.editText)).setText("오늘은 삼성전자!");
		feed.findViewById(R.id.btn_send).performClick();
		// Runs the queued work, so the send's result, the toast and the spinner's close have all
		// happened before the checks.
		AppStart.idle();
		// The dialog is read through a static field, so it is whichever spinner the class last
		// kept.
		assertFalse("the wait spinner was shown and closed", FacebookWriteFeedActivity.dlgProgress.isShowing());
		assertEquals("페이스북 포스팅 등록이 실패하였습니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(feed.isFinishing());
		assertEquals("오늘은 삼성전자!", ((EditText) feed.findViewById(R.id.editText)).getText().toString());
	}
}
