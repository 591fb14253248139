/*
 * Inflates the signalview layout, gives its list a dark gray background and adds it to the given
 * container during construction. The list's CodeItemAdapter renders the items list, which starts
 * empty. Clicks pass through ItemClickListener to onItemClicked, which logs the position and then
 * calls onItemSelected. onItemSelected is empty here, so only a subclass override does anything
 * with a selection.
 */
package chart.comp;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.chart.IdResources;
import app.chart.LayoutRes;

import java.util.ArrayList;

public class CodeHelperView extends View {

	String text = "";
	LinearLayout container = null;
	View signalView = null;

    /**
     * Sixteen rows, indexes 0 to 15, the same count as dataFileNames. Row 10 holds three values
     * and every other row holds two or four.
     */
    int[][] layoutTable = new int[][] {
        {14,      44},
        {14,40,1,3},
        {14,40,1,3},
        {14,40,1,3},
        {14,40,1,3},
        {14,40,1,3},
        {14,40,1,3},
        {14,40,1,3},
        {14,40,1,3},
        {14,40,1,3},
        {10,40,40},
        {14,40,1,3},
        {14,40,1,3},
        {14,40,1,3},
        {14,40,1,3},
        {14,40,1,3}     //15
    };
	
    /**
     * Indexes 0 and 1 name the same file, and index 10 is an empty string.
     */
    String[] dataFileNames = new String[] {
    	"koreautf.dat",	//0
        "koreautf.dat",
        "usa.dat",
        "forex.dat",
        "ctype.dat",
        "kor_inx.dat",
        "dow30.dat",
        "nasdaq100.dat",
        "sp500.dat",
        "wrd_inx.dat",
        "",
        "usa_inx.dat",
        "btype.dat",
        "usa_inx2.dat",
        "adr.dat",
        "gdr.dat"		//15
	};
	
    String[][] dataFileGroups = null;

	ArrayList items;
	
	public CodeHelperView(Context context, LinearLayout p) {
		super(context);
		
		container = p;
		
		signalView = LayoutInflater.from(context).inflate(LayoutRes.signalview, null);

		ListView listView = (ListView) signalView.findViewById(IdResources.sigList);
		listView.setBackgroundColor(Color.DKGRAY);
		items = new ArrayList();
		// The adapter is built on this same items list, so the list shows whatever entries items
		// holds.
		listView.setAdapter(new CodeItemAdapter(this, getContext(), items));
		listView.setOnItemClickListener(new ItemClickListener(this));
		
		container.addView(signalView);
	}
	
	public void onItemClicked(ListView gl, View v, int position, long id) {
		Log.v("CodeHelperView", "onListItemClick=" + position);
		onItemSelected(gl, v, position, id);
	}


	/**
	 * Empty here, so a click does nothing beyond the log line unless a subclass overrides this
	 * method.
	 */
	public void onItemSelected(ListView gl, View v, int position, long id) {
	}

}
