/*
 * Opens the FX calculator through MarketMenus and forces a reply and a smaller layout so the rows
 * take the received rates. It then types amounts and reads each row's price text through the
 * adapter, checking conversions first from dollars and then from won.
 */
package com.ss.galaxystock.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.ss.galaxystock.market.MarketMenus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The FX calculator: an amount converted with the rates the server quotes in won. */
@RunWith(RobolectricTestRunner.class)
public class ExchangecalculatorPageTest {

	@Test
	public void convertsAnAmountBothWaysWithTheServersRates() {
		ExchangecalculatorPage page = MarketMenus.open("A6010", ExchangecalculatorPage.class);
		// the title bar's reload (the first answer may come before the screen has read its list), then
		// the keyboard comes up for the amount (the view shrinks): the rows take the rates received
		page.onClickReloadEvent();
		AppStart.idle();
		// The 320 by 200 layout only needs to be smaller than before, and the short wait that
		// follows lets the rows rebuild.
		page.findViewById(R.id.layout_main).layout(0, 0, 320, 200);
		MarketMenus.after(50);
		assertEquals("미국 달러(USD)", page.convertButton.getText().toString());
		assertEquals("; ; ; ", rows(page)); // the saved rows (won, dollar, yen), no amount yet

		page.amountInput.setText("2"); // dollars into won and yen: 2 × 1061.50, / 10.65
		assertEquals("2,123.0000; 2.0000; 199.3427; ", rows(page));
		page.amountInput.setText("3000000000"); // past the int range (shown to 17 characters)
		// Three billion exceeds the int maximum of 2,147,483,647, so these figures come out only
		// if the amount is read into a wider type: 3e9 × 1061.50 = 3,184,500,000,000 won.
		assertEquals("3,184,500,000,000; 3,000,000,000.000; 299,014,084,507.0; ", rows(page));

		page.convertButton.performClick(); // the base popup: 한국 first
		shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_popup)).performItemClick(0);
		assertEquals("한국", page.convertButton.getText().toString().substring(0, 2));
		assertEquals("", page.amountInput.getText().toString()); // a new base clears the amount
		page.amountInput.setText("10000"); // won into dollars and yen
		// From won, 10000 / 1061.50 = 9.4206 dollars and 10000 / 10.65 = 938.9671 yen.
		assertEquals("10,000.0000; 9.4206; 938.9671; ", rows(page));
	}

	private static String rows(ExchangecalculatorPage page) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < page.listAdapter.getCount(); i++) {
			// Each row is built fresh from the adapter, so its text reflects the adapter's current
			// data and not an old view.
			View row = page.listAdapter.getView(i, null, page.listView);
			sb.append(((TextView) row.findViewById(R.id.text_price)).getText()).append("; ");
		}
		return sb.toString();
	}
}
