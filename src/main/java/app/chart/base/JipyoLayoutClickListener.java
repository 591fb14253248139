/*
 * Sets the clicked view's background from jipyoLayout's current state, ic_cl02 when shown and
 * ic_cl01 when hidden, with _pad forms on "honeycomb". It then toggles that layout through
 * ChartUtil.toggleJipyoLayout.
 */
package app.chart.base;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import app.chart.util.ChartUtil;

class JipyoLayoutClickListener implements OnClickListener {
	
	final IndicatorView owner;
	private final RelativeLayout layout;
	JipyoLayoutClickListener(IndicatorView owner, final RelativeLayout layout){
		this.owner = owner;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View v)
	{
		int cid = v.getContext().getResources().getIdentifier("jipyoLayout", "id", 
				v.getContext().getPackageName());
		RelativeLayout chartLayout = (RelativeLayout)owner.rootView.findViewById(cid);
		
		if(chartLayout.isShown()){			
			int resid = ChartUtil.deviceType.equals("honeycomb")?
					v.getContext().getResources().getIdentifier("ic_cl02_pad", "drawable", v.getContext().getPackageName())
				:	v.getContext().getResources().getIdentifier("ic_cl02", "drawable", v.getContext().getPackageName());
			// The clicked view itself gets the icon here, not a button looked up in rootView.
			v.setBackgroundResource(resid);
		}else{
			int resid = ChartUtil.deviceType.equals("honeycomb")?
					v.getContext().getResources().getIdentifier("ic_cl01_pad", "drawable", v.getContext().getPackageName())
				:	v.getContext().getResources().getIdentifier("ic_cl01", "drawable", v.getContext().getPackageName());
			v.setBackgroundResource(resid);
		}
		
		// This runs after the icon change, so isShown above saw the layout before the toggle.
		ChartUtil.toggleJipyoLayout(v,layout);
	}

}
