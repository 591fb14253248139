/*
 * Opens the "jipyo" settings from a row's icon, but only when that row is checked and its icon is
 * visible.
 */
package app.chart.base;

import android.view.View;
import android.view.View.OnClickListener;

class JipyoItemOpenListener implements OnClickListener {
	
	final JipyoListAdapter owner;
	private final int position;
	JipyoItemOpenListener(JipyoListAdapter owner, final int position){
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		boolean flag = false;
		int id = v.getId();
		
		// v's id is the row position that JipyoListAdapter set on the icon, so it indexes
		// jipyoChecked the same way position indexes extraList.
		flag = (Boolean) owner.owner.jipyoChecked.get(id);
		
		if(!flag){
			return;
		}
		else if(((ItemViewHolder) owner.owner.extraList.get(position)).getIconView().getVisibility() == View.VISIBLE){
			owner.owner.openItemSetting(v, "jipyo");
		}
	}
}
