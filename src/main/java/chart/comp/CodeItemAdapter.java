/*
 * Binds each CodeItem's name and code into a row inflated from the layout named find_celltype_e,
 * which is looked up by name at runtime. A new row gets a CodeCellHolder stored as its tag. A
 * recycled row gets its holder back from that tag, so each row looks up its two TextViews only
 * once.
 */
package chart.comp;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

class CodeItemAdapter extends ArrayAdapter {

	final CodeHelperView owner;
	private Context context;
	private ArrayList items;
	/**
	 * Holds only the holder of the row bound by the latest getView call, and each call overwrites
	 * it.
	 */
	private CodeCellHolder cellHolder = null;
	
	CodeItemAdapter(CodeHelperView holder, Context context, ArrayList items)
	{
		super(context,  
			context.getResources().getIdentifier("find_celltype_e", "layout", context.getPackageName()), items);
		this.owner = holder;
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// This cast needs the context given to the constructor to be an Activity. Any other
			// Context throws ClassCastException here.
			LayoutInflater layoutInflater = ((Activity)context).getLayoutInflater();
			convertView = layoutInflater.inflate(context.getResources().getIdentifier("find_celltype_e", "layout", context.getPackageName()), null);
			
			this.cellHolder = new CodeCellHolder(owner, convertView);
			convertView.setTag(this.cellHolder); 
		} else {
			this.cellHolder = (CodeCellHolder) convertView.getTag();
		}
		
		// Every element of items must be a CodeItem, or this cast fails.
		CodeItem item = (CodeItem)items.get(position);
		this.cellHolder.getNameView().setText(item.getName());
		this.cellHolder.getCodeView().setText(item.getCode());
	
		return convertView;
	}
}
