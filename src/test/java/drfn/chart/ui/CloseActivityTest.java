/*
 * Checks under Robolectric that clicking the close view of a fully set-up CloseActivity starts
 * finishing it.
 */
package drfn.chart.ui;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chart.IdResources;

@RunWith(RobolectricTestRunner.class)
public class CloseActivityTest {

	@Test
	public void closeButtonEndsTheTab() {
		// setup() runs the activity through create, start and resume, so its views exist before
		// the click.
		CloseActivity activity = Robolectric.buildActivity(CloseActivity.class).setup().get();
		activity.findViewById(IdResources.close).performClick();
		assertTrue(activity.isFinishing());
	}
}
