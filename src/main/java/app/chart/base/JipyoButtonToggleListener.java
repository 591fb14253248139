/*
 * Sets the jipyoBtn icon from jipyoLayout's current state, then toggles that layout through
 * ChartUtil.toggleJipyoLayout. The local names chartBtn and chartLayout hold the jipyo views.
 */
package app.chart.base;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import app.chart.util.ChartUtil;

class JipyoButtonToggleListener implements OnClickListener{
	
	final IndicatorView owner;
	private final RelativeLayout layout;
	JipyoButtonToggleListener(IndicatorView owner, final RelativeLayout layout){
		this.owner = owner;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View v)
	{
		//버튼 다른상태로 아이콘 변경...
		
		int id = v.getContext().getResources().getIdentifier("jipyoBtn", "id", 
				v.getContext().getPackageName());
		// The button comes from owner.rootView, not from v, so its icon changes whichever view
		// carries this listener.
		View chartBtn = owner.rootView.findViewById(id);
		
		int cid = v.getContext().getResources().getIdentifier("jipyoLayout", "id", 
				v.getContext().getPackageName());
		RelativeLayout chartLayout = (RelativeLayout)owner.rootView.findViewById(cid);
		
		// The state is read before toggling: shown gives ic_cl02 and hidden gives ic_cl01, with
		// _pad forms when deviceType is "honeycomb".
		if(chartLayout.isShown()){			
			int resid = ChartUtil.deviceType.equals("honeycomb")?
					v.getContext().getResources().getIdentifier("ic_cl02_pad", "drawable", v.getContext().getPackageName())
				:	v.getContext().getResources().getIdentifier("ic_cl02", "drawable", v.getContext().getPackageName());
			chartBtn.setBackgroundResource(resid);
		}else{
			int resid = ChartUtil.deviceType.equals("honeycomb")?
					v.getContext().getResources().getIdentifier("ic_cl01_pad", "drawable", v.getContext().getPackageName())
				:	v.getContext().getResources().getIdentifier("ic_cl01", "drawable", v.getContext().getPackageName());
			chartBtn.setBackgroundResource(resid);
		}
		
		// This must follow the icon update so that isShown above reflects the layout before the
		// toggle.
		ChartUtil.toggleJipyoLayout(v,layout);
	}

}
