/*
 * Writes a clicked checkbox's state into the page's checkedStates at the position stored as the
 * checkbox id, then reloads the page.
 */
package app.chart.base;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements View.OnClickListener
{
	
	final CellTypeAdapter2 owner;
	
	CheckBoxClickListener(CellTypeAdapter2 owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		boolean isChecked = ((CheckBox)v).isChecked();
		int position = v.getId();
		if(isChecked)		
			owner.page.checkedStates.set(position, true);
		else if(!isChecked)	
			owner.page.checkedStates.set(position, false);
		
		owner.page.reload();
	}
	
}
