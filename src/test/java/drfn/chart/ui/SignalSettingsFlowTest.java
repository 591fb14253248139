package drfn.chart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SignalSettingsFlowTest {

	@Test
	public void aStockRowOpensItsConditionsAndAPickIsKeptForThatStock() {
		SignalSettingsActivity signals = Robolectric.buildActivity(SignalSettingsActivity.class).setup().get();
		signals.getListView().performItemClick(null, 0, 0);

		Intent next = Shadows.shadowOf(signals).getNextStartedActivity();
		assertEquals(IndicatorSettingsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("listIndex", -1));

		IndicatorSettingsActivity conditions = Robolectric.buildActivity(IndicatorSettingsActivity.class, next).setup().get();
		// the first condition in the list is 2013 (이동평균 정배열)
		assertFalse(conditions.isChecked("2013"));
		conditions.getListView().performItemClick(null, 0, 0);
		assertTrue(conditions.isChecked("2013"));
		assertFalse(conditions.isChecked("2002"));
	}
}
