/*
 * Lets a list show the cursor's rows: newView inflates a row layout found by name, and bindView
 * fills that row's two text views from the current cursor row.
 */
package chart.comp;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import app.chart.IdResources;

/**
 * Rows of the master-code table (mastercode: _id, name, code, chosung, position), one stock name
 * and code per row.
 */
class CodeListAdapter extends CursorAdapter {

	CodeListAdapter(Context context, Cursor cursor) {
		super(context, cursor);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// The row layout is looked up by name at run time, like the other code lists.
		return LayoutInflater.from(context).inflate(
				context.getResources().getIdentifier("find_celltype_e", "layout", context.getPackageName()), parent, false);
	}

	/**
	 * Columns are read by position: column 0 is _id, so 1 and 2 are name and code, and a query
	 * with another column order shows the wrong text.
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		((TextView) view.findViewById(IdResources.fcte_TextViewA01)).setText(cursor.getString(1));
		((TextView) view.findViewById(IdResources.fcte_TextViewA02)).setText(cursor.getString(2));
	}
}
