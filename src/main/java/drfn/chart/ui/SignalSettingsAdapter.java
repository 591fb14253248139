/*
 * Binds the SignalItem list to rows of the find_celltype_b layout, which is found by name at run
 * time. Each new row gets a SignalSettingsHolder stored in its tag, and recycled rows take it back
 * from the tag; then the code, name, status and detail texts are written in.
 */
package drfn.chart.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

class SignalSettingsAdapter extends ArrayAdapter {

	/**
	 * Refers only to the holder of the row bound last; every row keeps its own holder in its tag.
	 */
	private SignalSettingsHolder holder = null;
    private Context context;
    private ArrayList items;
	final SignalSettingsActivity screen;
    
    SignalSettingsAdapter(SignalSettingsActivity screen, Context context, ArrayList items) {
        super(context,
        		  context.getResources().getIdentifier(
        		  "find_celltype_b",
        		  "layout",
        		  context.getPackageName()),
        		  items);

        this.context = context;
        this.items = items;
        this.screen = screen;

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        
        
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(
            		context.getResources().getIdentifier(
            				"find_celltype_b",
            				"layout",
            				context.getPackageName()),
            				null);
            
            holder = new SignalSettingsHolder(this.screen, row);
            row.setTag(holder);

        } else {
            holder = (SignalSettingsHolder)row.getTag();
        }
        
        // items is the activity's signals list, so rows added or changed there appear after
        // notifyDataSetChanged.
        SignalItem item = (SignalItem) items.get(position);
        
        holder.nameView().setText(item.getName());
        
        holder.codeView().setText(item.getCode());
        holder.nameView().setText(item.getName());
        holder.statusView().setText(item.getStatus());
        holder.detailView().setText(item.getDetail());

        return row;
    }
}
