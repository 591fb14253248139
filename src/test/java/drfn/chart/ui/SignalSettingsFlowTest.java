/*
 * Covers the signal settings flow. A stock row starts IndicatorSettingsActivity with its
 * listIndex, and a condition picked there is kept for that stock and shown on its row once the
 * result returns. Opening the settings again lists the stocks only once, and an index past the
 * last stock closes the conditions screen. StockGroups.groups is static, so signalSettings clears
 * it to begin as a fresh app.
 */
package drfn.chart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eltevia.mc.activity.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.chart.IdResources;

@RunWith(RobolectricTestRunner.class)
public class SignalSettingsFlowTest {

	@Test
	public void aStockRowOpensItsConditionsAndAPickIsKeptForThatStock() {
		SignalSettingsActivity signals = Robolectric.buildActivity(SignalSettingsActivity.class).setup().get();
		// The row is clicked with no view, as position 0 with id 0, which is enough for the list's
		// item click listener.
		signals.getListView().performItemClick(null, 0, 0);

		Intent next = Shadows.shadowOf(signals).getNextStartedActivity();
		assertEquals(IndicatorSettingsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("listIndex", -1));

		// The conditions screen is built from the very intent the row started, so it receives
		// listIndex 0.
		IndicatorSettingsActivity conditions = Robolectric.buildActivity(IndicatorSettingsActivity.class, next).setup().get();
		// the first condition in the list is 2013 (이동평균 정배열)
		assertFalse(conditions.isChecked("2013"));
		// A click on a row checks that row's condition only; 2002 stays unchecked.
		conditions.getListView().performItemClick(null, 0, 0);
		assertTrue(conditions.isChecked("2013"));
		assertFalse(conditions.isChecked("2002"));
	}

	/** The signal settings list of the chart's signal button (intro, SettingsActivity, its first tab), as a fresh app has it. */
	static SignalSettingsActivity signalSettings() {
		// The groups are static and shared by the tests in this process, so clearing them keeps
		// earlier tests' stocks out of the list.
		StockGroups.groups.clear();
		MainTabActivityTest.signalMenu().findViewById(app.chart.R.id.intro_btn03).performClick();
		SettingsActivity settings = AppStart.open(SettingsActivity.class).get();
		return AppStart.open(SignalSettingsActivity.class, new Intent(settings, SignalSettingsActivity.class)).get();
	}

	@Test
	public void theConditionsPickedForAStockAreShownOnItsRow() {
		SignalSettingsActivity signals = signalSettings();
		signals.getListView().performItemClick(null, 1, 1);
		ActivityController<IndicatorSettingsActivity> conditions = AppStart.open(IndicatorSettingsActivity.class);
		conditions.get().getListView().performItemClick(null, 0, 0);
		// Conditions at positions 0 and 2 are picked for stock row 1 before going back.
		conditions.get().getListView().performItemClick(null, 2, 2);
		conditions.get().findViewById(IdResources.frameaBtnBack).performClick();
		// The conditions screen's result is handed to signals, whose row must then show the picks.
		AppStart.reply(conditions, signals);

		View row = signals.getListAdapter().getView(1, null, signals.getListView());
		assertEquals("현재가 이상(+1)", ((TextView) row.findViewById(IdResources.fctb_TextViewA02)).getText().toString());
		// One picked condition is named with its parameters, and the other picks are only counted,
		// here one, as (+1건).
		assertEquals("이동평균 정배열(5,20,60)(+1건)", ((TextView) row.findViewById(IdResources.fctb_TextViewB02)).getText().toString());
	}

	@Test
	public void theStocksAreListedOnceWhateverTheOpenings() {
		assertEquals(7, signalSettings().getListAdapter().getCount());
		// SettingsActivity is reopened from the intent it was last started with, and a new list
		// must still hold 7 rows rather than a second copy.
		SettingsActivity again = AppStart.open(SettingsActivity.class, AppStart.started(SettingsActivity.class)).get();
		assertEquals(7, AppStart.open(SignalSettingsActivity.class, new Intent(again, SignalSettingsActivity.class)).get()
				.getListAdapter().getCount());
	}

	@Test
	public void anIndexThatNamesNoStockClosesTheConditions() {
		AppStart.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndicatorSettingsActivity.class);
		// groups.size() is one past the last index, for example 7 when there are 7 stocks, so it
		// names no stock.
		intent.putExtra("listIndex", StockGroups.groups.size());
		assertTrue(AppStart.open(IndicatorSettingsActivity.class, intent).get().isFinishing());
	}
}
