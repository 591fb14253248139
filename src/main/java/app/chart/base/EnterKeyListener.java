/*
 * On an Enter key-down, saves the code field's text as ChartUtil.stockCode and requests chart
 * data: for that code in single mode, otherwise for ChartUtil.codeStockMain. It returns true only
 * for that key-down, so all other keys pass through.
 */
package app.chart.base;

import android.view.KeyEvent;
import android.view.View;

import app.chart.util.ChartUtil;

class EnterKeyListener implements View.OnKeyListener {
	final ChartToolbar owner;

	EnterKeyListener(ChartToolbar toolbar) {
		this.owner = toolbar;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean retVal = false;
		switch( event.getAction() ) {
			case KeyEvent.ACTION_DOWN:
				if( keyCode == KeyEvent.KEYCODE_ENTER ) {
					ChartUtil.stockCode = owner.codeField.getText().toString();
					if( ChartUtil.appMode == ChartUtil.modeSingle ) {
						ChartUtil.requestChartData( ChartUtil.stockCode );
					} else {
						ChartUtil.requestChartData( ChartUtil.codeStockMain );
					}
					retVal = true;
				}
			break;
		}
		return retVal;
	}

}
