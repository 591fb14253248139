/*
 * Follows the forgotten-e-mail lookup: A9400 opens the settings, whose personal-find row starts
 * InformationFind. The phone number and name are sent to the member-lookup page, and the page's
 * answer is fed back through the HybridApp bridge. A not-found answer shows the page's message and
 * keeps the e-mail hidden; a found answer reveals the e-mail. The same screen and bridge take both
 * answers one after the other.
 */
package com.ss.galaxystock.join;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.homeMenu.HomePageTest;
import com.ss.galaxystock.support.SettingPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Membership: a user who forgot their e-mail finds it from the settings (개인정보 조회, screen 9102). */
@RunWith(RobolectricTestRunner.class)
public class InformationFindTest {

	@Test
	public void aUserFindsTheirEmailByPhoneAndName() {
		HomePage home = HomePageTest.home().get();
		// goPushMenu is called without a mail token, since this lookup is for someone who cannot
		// sign in.
		home.goPushMenu("A9400", null);
		AppStart.open(SettingPage.class).get().findViewById(R.id.ll_personal_find).performClick();
		InformationFind find = AppStart.open(InformationFind.class).get();
		((EditText) find.findViewById(R.id.inform_input_phone)).setText(AppStart.PHONE);
		((EditText) find.findViewById(R.id.inform_input_name)).setText(AppStart.NAME);
		WebView web = JoinActivityTest.web(find);
		find.findViewById(R.id.btn_inform_ok).performClick();
		assertEquals(JoinActivityTest.page("common/user/DialogFindPop2User.do"), shadowOf(web).getLastLoadedUrl());
		AppStart.idle();
		assertEquals("javascript:setMessageToken2('4','" + AppStart.PHONE + "','','\\ud64d\\uae38\\ub3d9')", shadowOf(web).getLastLoadedUrl());

		// the page found no member: its message shown, no e-mail
		JoinActivityTest.bridge(web).putResult("", "", AppStart.PHONE, AppStart.NAME, "", "", "", "", "", "9", "일치하는 회원 정보가 없습니다.");
		// A result of "9" must keep inform_email_body GONE and show the answer's message in a
		// PopupDialog.
		AppStart.idle();
		assertEquals(View.GONE, find.findViewById(R.id.inform_email_body).getVisibility());
		assertEquals("일치하는 회원 정보가 없습니다.", ((PopupDialog) ShadowDialog.getLatestDialog()).getBody());

		// the page found the member: their e-mail shown
		JoinActivityTest.bridge(web).putResult("TK0002", AppStart.EMAIL, AppStart.PHONE, AppStart.NAME, "30", "1001", "M", "EML", "Y|Y|N|Y", "0", "");
		// A result of "0" on the same bridge makes the body VISIBLE and puts the answered e-mail
		// in inform_input_email.
		AppStart.idle();
		assertEquals(View.VISIBLE, find.findViewById(R.id.inform_email_body).getVisibility());
		assertEquals(AppStart.EMAIL, JoinActivityTest.text(find, R.id.inform_input_email));
	}
}
