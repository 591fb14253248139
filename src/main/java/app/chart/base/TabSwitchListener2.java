/*
 * Shows the list ScrollView, hides the grid ScrollView and gives the two buttons the backgrounds
 * fixed at construction. Every click does the same thing, so repeated clicks change nothing more,
 * and the clicked view is not used.
 */
package app.chart.base;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ScrollView;

class TabSwitchListener2 implements OnClickListener {
	
	final IndicatorView owner;
	private final ScrollView listView;
	private final ScrollView gridView;
	private final Button listButton;
	private final int listBackgroundRes;
	private final Button gridButton;
	private final int gridBackgroundRes;
	/**
	 * The argument named button is stored as gridButton and receives btnDrawableId2; listButton
	 * receives btnDrawableId1.
	 */
	TabSwitchListener2(IndicatorView owner, final ScrollView listView, final ScrollView gridView, final Button listButton, final int btnDrawableId1, final Button button, final int btnDrawableId2){
		this.owner = owner;
		this.listView = listView;
		this.gridView = gridView;
		this.listButton = listButton;
		this.listBackgroundRes = btnDrawableId1;
		this.gridButton = button;
		this.gridBackgroundRes = btnDrawableId2;
	}
	
	@Override
	public void onClick(View view) {
		listView.setVisibility(View.VISIBLE);
		gridView.setVisibility(View.GONE);
		
		listButton.setBackgroundResource(listBackgroundRes);
		gridButton.setBackgroundResource(gridBackgroundRes);
	}
}
