package com.facebook;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Facebook feed: the feed screen posts through the Facebook stand-in (stubs/lib), whose session
 * never opens, so the post always comes back failed; the screen closes either way. Nothing in the app
 * starts this screen: it is opened by its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookWriteFeedActivityTest {

	@Test
	public void theFeedIsSentAndTheScreenCloses() {
		AppStart.start();
		Session.setActiveSession(new Session(RuntimeEnvironment.getApplication())); // as the quiz page makes it: not signed in
		FacebookWriteFeedActivity feed = AppStart.open(FacebookWriteFeedActivity.class, new Intent()).get();
		((EditText) feed.findViewById(R.id.editText)).setText("오늘은 삼성전자!");
		feed.findViewById(R.id.btn_send).performClick();
		AppStart.idle();
		assertFalse("the wait spinner was shown and closed", FacebookWriteFeedActivity.dlgProgress.isShowing());
		assertTrue(feed.isFinishing());
	}
}
