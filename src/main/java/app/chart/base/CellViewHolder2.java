/*
 * Caches the child views of one inflated report row. Each view is looked up by resource name on
 * first request and reused afterwards. Resources come from the chart manager's context, but names
 * resolve against the owner context's package, so both must refer to the package that holds these
 * ids. CellTypeAdapter2 creates one holder per new row view and keeps it in that row's tag.
 */
package app.chart.base;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.chart.util.ChartUtil;

	class CellViewHolder2
	{
		
		final ChartLoadView owner;
		private View rowView;

		private CheckBox checkBox;
		private ImageView imageView;
		private TextView titleView1;
		private TextView titleView2;
		private TextView titleView3; 
		private TextView loadTextView;
		
		CellViewHolder2(
			ChartLoadView owner, View rowView
		){
			// The row view must be the inflated row layout, since every getter searches inside it.
			this.owner = owner;this.rowView = rowView;
		}
		
		ImageView getImageView(){
			// Null means not yet looked up, so once a view is found its name lookup and
			// findViewById are not repeated.
			if(imageView == null){
				int imgViewId = ChartUtil.chartManager.getContext().getResources(
						).getIdentifier("loadimg", "id", owner.context.getPackageName());
				imageView = (ImageView)rowView.findViewById(imgViewId);
			}
			return imageView;
		}
		
		TextView getLoadTextView(){
			if(loadTextView == null){
				int loadTxtId = ChartUtil.chartManager.getContext().getResources(
						).getIdentifier("loadtextview","id",owner.context.getPackageName());
				loadTextView = (TextView)rowView.findViewById(loadTxtId);
			}
			return loadTextView;
		}
		
		TextView getTitleView1(){
			if(titleView1 == null){
				int titleOneId = ChartUtil.chartManager.getContext().getResources(
						).getIdentifier("title01","id",owner.context.getPackageName());
				titleView1 = (TextView)rowView.findViewById(titleOneId);
			}
			return titleView1;
		}
		
		TextView getTitleView2(){
			if(titleView2 == null){
				int titleTwoId = ChartUtil.chartManager.getContext().getResources(
						).getIdentifier("title02","id",owner.context.getPackageName());
				titleView2 = (TextView)rowView.findViewById(titleTwoId);
			}
			return titleView2;
		}
		
		TextView getTitleView3(){
			if(titleView3 == null){
				int titleThreeId = ChartUtil.chartManager.getContext().getResources(
						).getIdentifier("title03","id",owner.context.getPackageName());
				titleView3 = (TextView)rowView.findViewById(titleThreeId);
			}
			return titleView3;
		}
		
		CheckBox getCheckBox(){
			if(checkBox == null){
				int checkBoxId = ChartUtil.chartManager.getContext().getResources(
						).getIdentifier("checkBox","id",owner.context.getPackageName());
				checkBox = (CheckBox)rowView.findViewById(checkBoxId);
			}
			return checkBox;
		}
		
		
}
