/*
 * Sets the chartBtn icon from chartLayout's current state, then toggles the layout through
 * ChartUtil.toggleChartLayout. Views and drawables are found by resource name with getIdentifier,
 * which returns 0 for a name it does not know.
 */
package app.chart.base;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import app.chart.util.ChartUtil;

class ChartButtonToggleListener implements OnClickListener{
	final IndicatorView owner;
	private final RelativeLayout layout;
	
	ChartButtonToggleListener(IndicatorView owner, final RelativeLayout layout){
		this.owner = owner;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View v)	{
		//버튼 다른상태로 아이콘 변경...
		
		int id = v.getContext().getResources().getIdentifier("chartBtn", "id", 
				v.getContext().getPackageName());
		// chartBtn is looked up in owner.rootView rather than taken from v, so that button's icon
		// changes whichever view carries this listener.
		View chartBtn = owner.rootView.findViewById(id);
		
		int cid = v.getContext().getResources().getIdentifier("chartLayout", "id", 
				v.getContext().getPackageName());
		RelativeLayout chartLayout = (RelativeLayout)owner.rootView.findViewById(cid);
		
		// The state is read before toggling: shown picks ic_cl02 and hidden picks ic_cl01, each in
		// its _pad form when deviceType is "honeycomb".
		if(chartLayout.isShown()){			
			int resid = ChartUtil.deviceType.equals("honeycomb")? 
					v.getContext().getResources().getIdentifier("ic_cl02_pad", "drawable", v.getContext().getPackageName())
			   : v.getContext().getResources().getIdentifier("ic_cl02", "drawable", v.getContext().getPackageName());
			chartBtn.setBackgroundResource(resid);
		}else{
			int resid = ChartUtil.deviceType.equals("honeycomb")?
					v.getContext().getResources().getIdentifier("ic_cl01_pad", "drawable", v.getContext().getPackageName())
				:	v.getContext().getResources().getIdentifier("ic_cl01", "drawable", v.getContext().getPackageName());
			chartBtn.setBackgroundResource(resid);
		}
		
		// This must stay after the icon update, because isShown above has to see the layout as it
		// was before the toggle.
		ChartUtil.toggleChartLayout(v,layout);
	}
}
