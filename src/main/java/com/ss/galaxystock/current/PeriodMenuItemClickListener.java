/*
 * Handles taps on the chart page's menu list. Position 0 calls finishAll(false), and position 1
 * opens screen 5003. Position 99 shows a period-picker popup, and PeriodPopupCloseListener applies
 * the user's choice. Any other position does nothing, and the page's popup is dismissed in every
 * case.
 */
package com.ss.galaxystock.current;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;

import java.util.ArrayList;

class PeriodMenuItemClickListener implements AdapterView.OnItemClickListener {
	final CurrentChartPage page;
	private final Context context;
	
	PeriodMenuItemClickListener(CurrentChartPage page, Context aContext){
		this.page = page;
		context = aContext;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		switch(position){
			case 0:
				page.finishAll(false);
				break;
			case 1:
				SSIntent iIntent = new SSIntent();
				iIntent.setScreenNo(context, 5003);
				page.openActivity(iIntent);
				break;
			case 99:
				// The order of these six entries is the order of list positions. The chart-type
				// mapping below and the reverse mapping in PeriodPopupCloseListener both depend on
				// it.
				ArrayList<String> items1 = new ArrayList<String>();
				items1.add("\uc624\ub298");
				items1.add("5\uc77c");
				items1.add("1\uac1c\uc6d4");
				items1.add("3\uac1c\uc6d4");
				items1.add("6\uac1c\uc6d4");
				items1.add("1\ub144");
				
				// chart type 11 is shown as the second list entry, the others shift down by one
				int realType = page.chartType;
				if(page.chartType == 11){
					realType = 1;
				}else if(page.chartType > 0){
					// For example, chartType 3 becomes list index 4, while chartType 0 stays at
					// index 0.
					realType++;
				}
				PopupDialog dialog1 = new PopupDialog(page.getSelf(), R.layout.list_popup, R.layout.list_popup_item, items1, realType);
				dialog1.initPopupList("\uadf8\ub798\ud504 \uc8fc\uae30", "\ucde8\uc18c", 100);
				dialog1.setOnPopupClickListener(new PeriodPopupCloseListener(this));
				dialog1.show();
				break;
			default:
				break;
		}
		// This runs for every position, including unmatched ones, so the menu closes even when
		// nothing was chosen.
		page.popup.dismiss();
	}
}
