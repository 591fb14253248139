/*
 * Exercises InformationConfirm started on its own with an empty Intent. On create it loads the
 * member-lookup page into wv_content, with the e-mail and phone fields both unfocusable until a
 * radio view picks one. Choosing one empties the other and keeps it closed. The name field's
 * delete button is shown only while the field holds text.
 */
package com.ss.galaxystock.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Membership: the member-info confirmation screen. Nothing in the app opens it (no screen
 * number, menu id or listener names it), so it is started on its own: it asks the member-lookup page,
 * lets the user key in either the e-mail or the phone number, and clears a field with its delete button.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationConfirmTest {

	@Test
	public void eitherTheEmailOrThePhoneIsKeyedInAndAFieldIsCleared() {
		AppStart.start();
		InformationConfirm confirm = AppStart.open(InformationConfirm.class, new Intent()).get();
		WebView web = confirm.findViewById(R.id.wv_content);
		assertEquals(JoinActivityTest.page("common/user/DialogFindPop2User.do"), shadowOf(web).getLastLoadedUrl());
		EditText email = confirm.findViewById(R.id.info_email);
		EditText phone = confirm.findViewById(R.id.info_phone);
		// Neither field can take input before a choice is made.
		assertFalse(email.isFocusable() || phone.isFocusable());

		phone.setText(AppStart.PHONE);
		View emailChoice = confirm.findViewById(R.id.info_email_radio);
		// The view is marked pressed before the click, the state a real tap leaves it in.
		emailChoice.setPressed(true);
		emailChoice.performClick(); // the e-mail chosen: it can be keyed in, the phone number is dropped
		AppStart.idle();
		assertTrue(email.isFocusable());
		// The phone number typed before the e-mail was chosen is cleared.
		assertEquals("", phone.getText().toString());
		View phoneChoice = confirm.findViewById(R.id.info_phone_radio);
		phoneChoice.setPressed(true);
		phoneChoice.performClick(); // one at a time: with the e-mail chosen, the phone number stays closed
		AppStart.idle();
		// Once the e-mail is chosen, tapping the phone choice leaves the e-mail open and the phone
		// closed.
		assertTrue(email.isFocusable() && !phone.isFocusable());

		EditText name = confirm.findViewById(R.id.info_name);
		name.setText(AppStart.NAME);
		assertEquals(View.VISIBLE, confirm.findViewById(R.id.info_name_del).getVisibility());
		confirm.findViewById(R.id.info_name_del).performClick();
		assertEquals("", name.getText().toString());
		// After clearing, the delete button becomes INVISIBLE, so it keeps its space in the layout
		// rather than going GONE.
		assertEquals(View.INVISIBLE, confirm.findViewById(R.id.info_name_del).getVisibility());
	}
}
