/*
 * Opens the "overlay" settings from a row's icon, but only when that row is checked and its icon
 * is visible.
 */
package app.chart.base;

import android.view.View;
import android.view.View.OnClickListener;

class OverlayItemOpenListener implements OnClickListener {
	
	final OverlayListAdapter owner;
	private final int position;
	OverlayItemOpenListener(OverlayListAdapter owner, final int position){
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		boolean flag = false;
		int id = v.getId();
		
		// v's id is the row position set by OverlayListAdapter, so it indexes overlayChecked in
		// step with position.
		flag = (Boolean) owner.owner.overlayChecked.get(id);		
		
		if(!flag){
			return;
		}
		else if(((ItemViewHolder) owner.owner.spareList.get(position)).getIconView().getVisibility() == View.VISIBLE){
			owner.owner.openItemSetting(v,"overlay");
		}
	}

}
