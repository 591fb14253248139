/*
 * Supplies list rows for the report entries held in items. Each new row inflates a phone or tablet
 * layout by resource name and keeps a CellViewHolder2 in its tag. Each bound row shows the entry's
 * image through the page's image loader, its decoded code name and title, its saved date and its
 * description. The checkbox appears only for entries owned by this device. Its checked state is
 * read from page.checkedStates by position and written back there by CheckBoxClickListener.
 */
package app.chart.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.chart.util.ChartUtil;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
class CellTypeAdapter2 extends ArrayAdapter {

	public ArrayList items;
	ChartLoadView page;
	private Context context;
	private CellViewHolder2 holder;

	protected CellTypeAdapter2(){
		super(ChartUtil.chartManager.getContext(), 0);
		context = getContext();
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty, so the list shows no rows until items is set.
		return items == null ? 0 : items.size();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View rowView = convertView;

		if(rowView == null)
		{			
			LayoutInflater inflater = LayoutInflater.from(context);
			
			if(ChartUtil.deviceType.equals("honeycomb")){
				rowView = inflater.inflate(
						ChartUtil.chartManager.getContext().getResources().getIdentifier(
								"chart_load_celltype_tab", "layout", 
								ChartUtil.chartManager.getContext().getPackageName()), null);	
			}else{
				rowView = inflater.inflate(
						ChartUtil.chartManager.getContext().getResources().getIdentifier(
								"chart_load_celltype", "layout", 
								ChartUtil.chartManager.getContext().getPackageName()), null);	
			}
			
			holder = new CellViewHolder2(page, rowView);
			// Storing the holder in the tag lets recycled rows skip the view lookups.
			rowView.setTag(holder);
		} 
		else
			holder = (CellViewHolder2)rowView.getTag();
		
		ReportEntry entry = (ReportEntry) items.get(position); // ArrayList에서 항목 설정
		String imagePath = "http://203.0.113.10/smartPhone/"+entry.getImagePath();
		
		page.imageLoader.displayImage(imagePath,holder.getImageView());

		holder.getLoadTextView().setText(ChartUtil.urlDecode(entry.getCodeName()));
		holder.getTitleView1().setText(ChartUtil.urlDecode(entry.getTitle()));
		holder.getTitleView2().setText("last saved on:"+entry.getSavedDate());
		holder.getTitleView3().setText(entry.getDescription());
		
		//내가 만든 리포트 체크박스 보이게 설정
		if(entry.getOwnerId().equals(ChartUtil.deviceName)){
			holder.getCheckBox().setVisibility(View.VISIBLE);
		}else{
			holder.getCheckBox().setVisibility(View.INVISIBLE);
		}
		
		//체크관련 로직 
		holder.getCheckBox().setId(position); 
		// checkedStates must hold at least as many entries as there are items, or this lookup
		// fails for later rows.
		holder.getCheckBox().setChecked(page.checkedStates.get(position));
		holder.getCheckBox().setOnClickListener( 
			new CheckBoxClickListener(CellTypeAdapter2.this)
		); 
		
		return rowView;
	}
	
}
