/*
 * Runs a settings panel for one chart indicator: up to six period rows and up to six series rows
 * (width, color swatch, draw toggle), each pairing a seek bar with a text field. setData fills the
 * rows from the Indicator, and edits come back through this package's listener classes. Value
 * changes are queued on the panel's Handler, where RefreshTask calls readValues to pack every
 * value into one int array for applySettings. setData must run before any listener fires:
 * readValues needs the indicator, and lookups need each bar's row index, which bindData sets as
 * its view id.
 */
package app.chart.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import chart.comp.BackButtonListener;
import chart.comp.ExEditText;
import app.chart.series.ChartSeries;
import app.chart.series.PickerDialog;
import drfn.chart.indicator.Indicator;
import app.chart.util.ChartUtil;
import app.chart.util.ColorPalette;

public class ChartSettingsPanel extends View implements BackButtonListener{
	/**
	 * Null until setData; bindData and bindSecondaryData return early while it is null.
	 */
	Indicator data;
	
	/**
	 * Twelve row ids: 0 to 5 are period rows and 6 to 11 (the l_ ids) are series rows. barIds and
	 * seekBars use the same indexes.
	 */
	private final int[] rowIds;
	private final int[] barIds;
	/**
	 * bindData hides only this many period rows before it shows one row per parameter name.
	 */
	private int defaultRows = 4;	
	private SeekBar[] seekBars = null;
	/**
	 * When true, the next focus change on a text field skips its commit and clears the flag;
	 * dismiss also skips its commit while it is set.
	 */
	Boolean suppressFocus = false;
	
	/**
	 * The last field and bar committed by a focus listener; dismiss commits this pair again before
	 * the panel is removed.
	 */
	EditText lastEdit = null;
	SeekBar lastBar = null;
	SeekBar currentBar;
	
	/**
	 * The panel is taken from this layout's last child by initViews and removed from it by
	 * dismiss.
	 */
	RelativeLayout container = null;
	/**
	 * Built on the constructing thread, so posted tasks run on that thread's looper in the order
	 * they were posted.
	 */
	Handler handler = null;
	Context context = null;
	public PopupWindow popup = null;
	
	LinearLayout panel = null;
	
	/**
	 * Series rows in use: the series count, or 3 for the three-color indicator. It sizes the array
	 * that readValues builds.
	 */
	private int itemCount;
	static public PickerDialog dialog = null;
	
	public ChartSettingsPanel(Context context, RelativeLayout container){
		super(context);
		
		this.rowIds = new int[]{	
				 getResources().getIdentifier("gsetItem1", "id", getContext().getPackageName()),
				 getResources().getIdentifier("gsetItem2", "id", getContext().getPackageName()),
				 getResources().getIdentifier("gsetItem3", "id", getContext().getPackageName()),
				 getResources().getIdentifier("gsetItem4", "id", getContext().getPackageName()),
				 getResources().getIdentifier("gsetItem5", "id", getContext().getPackageName()),
				 getResources().getIdentifier("gsetItem6", "id", getContext().getPackageName()),
				 getResources().getIdentifier("l_gsetItem1", "id", getContext().getPackageName()),
				 getResources().getIdentifier("l_gsetItem2", "id", getContext().getPackageName()),
				 getResources().getIdentifier("l_gsetItem3", "id", getContext().getPackageName()),
				 getResources().getIdentifier("l_gsetItem4", "id", getContext().getPackageName()),
				 getResources().getIdentifier("l_gsetItem5", "id", getContext().getPackageName()),
				 getResources().getIdentifier("l_gsetItem6", "id", getContext().getPackageName())
		};
		this.barIds = new int[]{getResources().getIdentifier("seekBar1", "id", getContext().getPackageName()),
				getResources().getIdentifier("seekBar2", "id", getContext().getPackageName()),
				getResources().getIdentifier("seekBar3", "id", getContext().getPackageName()),
				getResources().getIdentifier("seekBar4", "id", getContext().getPackageName()),
				getResources().getIdentifier("seekBar5", "id", getContext().getPackageName()),
				getResources().getIdentifier("seekBar6", "id", getContext().getPackageName()),
				getResources().getIdentifier("l_seekBar1", "id", getContext().getPackageName()),
				getResources().getIdentifier("l_seekBar2", "id", getContext().getPackageName()),
				getResources().getIdentifier("l_seekBar3", "id", getContext().getPackageName()),
				getResources().getIdentifier("l_seekBar4", "id", getContext().getPackageName()),
				getResources().getIdentifier("l_seekBar5", "id", getContext().getPackageName()),
				getResources().getIdentifier("l_seekBar6", "id", getContext().getPackageName()),
		};
		
		
		this.context = context;
		this.container = container;
		this.handler = new Handler();
		this.initViews();
	}
	public void initViews()
    {   
    	seekBars = new SeekBar[12];	    	
    	panel = (LinearLayout) container.getChildAt(container.getChildCount()-1);
    	for(int index = 0;index < rowIds.length;index++){
    		LinearLayout layout = (LinearLayout) panel.findViewById(getContext().getResources().getIdentifier(String.valueOf(rowIds[index]), "id", this.context.getPackageName()));
			
			// Every row starts hidden; bind methods show only the rows they fill.
			layout.setVisibility(View.GONE);
			
			currentBar = (SeekBar) layout.findViewById(barIds[index]);
			// Series bars run from 0 to 5 and start at 1; period bars run up to
			// ChartUtil.chartBarWidth.
			if(index >= 6)
			{
				currentBar.setMax(5);
				currentBar.setProgress(1);
			}	
			else
				currentBar.setMax(ChartUtil.chartBarWidth);
			seekBars[index] = currentBar;
			
			Button button = (Button) layout.findViewById(getResources().getIdentifier("btnminus", "id", getContext().getPackageName()));
			// The buttons capture the row index and step seekBars[index] directly, without the
			// bar's view id.
			button.setOnClickListener(new MinusClickListener(this,index));
			
			button = (Button) layout.findViewById(getResources().getIdentifier("btnplus", "id", getContext().getPackageName()));
			button.setOnClickListener(new PlusClickListener(this,index));
    	}
    }

    /**
     * Lowers the bar by one and queues a refresh. At progress 0 nothing happens, so the bar never
     * goes below 0. Example: 3 becomes 2.
     */
    public void stepDown(int barIndex) {
    	SeekBar seekbar = this.seekBars[barIndex];
    	int progress = seekbar.getProgress() - 1;
    	if (progress >= 0) {
    		seekbar.setProgress(progress);
    		this.refreshAfterChange(seekbar);
    	}
    }
    
    /**
     * Closes the soft keyboard for the field's window through the input method service, reached
     * from ChartUtil.chartLayout's context, then drops the field's focus.
     */
    public void hideKeyboard(EditText edit) {
		InputMethodManager mgr = (InputMethodManager)ChartUtil.chartLayout.getContext()
    			.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		edit.clearFocus();
	}
    
	/**
	 * Posts rather than reads at once, so a CommitValueTask posted earlier by commitValue sets its
	 * bar before readValues runs; the seekbar argument is not read.
	 */
	public void refreshAfterChange(SeekBar seekbar) {
		this.handler.post(new RefreshTask(this));
	}
	/**
	 * Clamps the field's number to 1..max and queues a CommitValueTask; the bar's view id must be
	 * its row index. Empty text counts as 1, and non-integer text makes parseInt throw. Example:
	 * with max 5, "0" gives 1, "9" gives 5 and "3" stays 3.
	 */
	public void commitValue(SeekBar seekbar, EditText edit) {
		int index = seekbar.getId();
		final LinearLayout layout = (LinearLayout) panel.findViewById(rowIds[index]);
		layout.setVisibility(View.VISIBLE);
		String value = edit.getText().toString().trim();
		if (value.equals(""))
			value = "1";
		int progress = Integer.parseInt(value);
		if (progress < 1)
			progress = 1;
		else if (progress > seekbar.getMax())
			progress = seekbar.getMax();
		this.handler.post(new CommitValueTask(this, seekbar, progress, edit));
	}
	
	/**
	 * Each call makes a new picker for the swatch and stores it in the static field. Back presses
	 * in the picker reach onBackButton.
	 */
	protected void showDialog(TextView colortextview) {
		dialog = new PickerDialog(context, 4, 6,colortextview);
		dialog.setBackButtonListener(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	
	public void setData(Indicator indicator) {
		this.data = indicator;
		this.bindData();
	}
	/**
	 * Shows one period row per parameter name and one series row per series, wiring each row's
	 * bar, field, swatch and toggle. For the three-color indicator it colors three fixed swatches
	 * from the first series and binds no series rows.
	 */
	public void bindData() {
		if(this.data == null)
			return;
		
		String[] paramNames = this.data.paramNames;
		
	    int[] paramValues = this.data.periods;
	    
	    for(int index = 0;index < this.defaultRows;index++){
	    	LinearLayout layout = (LinearLayout) panel.findViewById(this.rowIds[index]);
        	layout.setVisibility(View.GONE);
	    }
	    
	    // Without parameter names, no series or color rows are bound either.
	    if(paramNames == null)
	    	return;
	    
	    for(int index = 0;index < paramNames.length;index++){
	    	LinearLayout layout = (LinearLayout) panel.findViewById(this.rowIds[index]);
	    	layout.setVisibility(View.VISIBLE);
	    	TextView textview = (TextView) layout.findViewById(getResources().getIdentifier("textView1", "id", getContext().getPackageName()));
			textview.setText(paramNames[index]);
			
			SeekBar seekbar = this.seekBars[index];
			// The row index becomes the view id, so commitValue and syncTextToBar can find the row
			// from the bar alone.
			seekbar.setId(index);
			seekbar.setOnSeekBarChangeListener(new BarChangeListener(this));
			
			ExEditText edit = (ExEditText) layout.findViewById(getResources().getIdentifier("textView2", "id", getContext().getPackageName()));
			edit.setOnBackButtonListener(this);
			edit.setTag(String.valueOf(index));
			edit.setText(""+paramValues[index]);
			edit.setOnEditorActionListener(new ValueEditorActionListener(this, edit, seekbar));
			edit.setOnFocusChangeListener(new ValueFocusListener(this, seekbar, edit));
			int progress = paramValues[index];
			if (seekbar != null) {
				// Widening the max first keeps setProgress from capping the value. Example: 250 on
				// a bar with a max of 100 would show 100.
				if(progress >= 200)
					seekbar.setMax(300);
				seekbar.setProgress(progress);
			}
	    }
	    
	    this.itemCount = this.data.getSeries().size();
        
	    // this indicator has three fixed color rows instead of per-series rows
	    if(this.data.name.equals("매물대분석"))
	    {
	    	this.itemCount = 3;
		    
	        ChartSeries series = (ChartSeries) this.data.getSeries().get(0);
	        int[] colors = series.getPrimaryColors();
	        // Row 1 keeps the primary colors; rows 2 and 3 switch to the fill and highlight
	        // colors. Each tag holds the packed color as text for readValues.
	        for(int row=1; row<=3; row++)
	        {
	        	String textid = "standscale_row_" + String.valueOf(row) + "_colortextview";
	        	int id = getResources().getIdentifier(textid, "id", getContext().getPackageName());
	        	TextView view = (TextView)this.panel.findViewById(id);
	        	if(row == 2)
	        		colors = series.getFillColors();
	        	else if(row == 3)
	        		colors = series.getHighlightColors();
	        	    
	        	view.setBackgroundColor(Color.rgb(colors[0], colors[1], colors[2]));
	        	view.setTag(""+Color.rgb(colors[0], colors[1], colors[2]));	        	
	        	
	        	view.setOnClickListener(new ColorClickListener(this, view));
	        }
	        
	        return;
	    }
	    
	    // Series i uses row i + 6.
	    for (int index = 6; index < this.itemCount + 6; index++) {
	    	
	    	ChartSeries series = (ChartSeries) this.data.getSeries().get(index-6);
	    	
	    	LinearLayout layout = (LinearLayout) panel.findViewById(rowIds[index]);
			layout.setVisibility(View.VISIBLE);
			TextView textview = (TextView) layout.findViewById(getResources().getIdentifier("textView1", "id", getContext().getPackageName()));
	        textview.setText(series.getFullKey());

	        SeekBar seekbar = seekBars[index];
	        seekbar.setId(index);
	        seekbar.setOnSeekBarChangeListener(new RowBarChangeListener(this));
	        
	        ExEditText itemedit = (ExEditText) layout.findViewById(getResources().getIdentifier("textView2", "id", getContext().getPackageName()));
	        itemedit.setOnBackButtonListener(this);
	        itemedit.setTag(String.valueOf(index));
	        // The bar listener is already set, so when the line width below differs from the bar's
	        // progress, a SyncTextTask rewrites this "1" to the width.
	        itemedit.setText("1");
	        itemedit.setOnEditorActionListener(new ItemEditorActionListener(this, itemedit, seekbar));
	        itemedit.setOnFocusChangeListener(new ItemFocusListener(this, seekbar, itemedit));

	        TextView itemtext = (TextView) layout.findViewById(getResources().getIdentifier("colortextview", "id", getContext().getPackageName()));
	        int[] colors = series.getPrimaryColors();
	        itemtext.setBackgroundColor(Color.rgb(colors[0], colors[1], colors[2]));
	        itemtext.setTag(""+Color.rgb(colors[0], colors[1], colors[2]));
	        
	        itemtext.setOnClickListener(new ColorViewClickListener(this, itemtext));
	        
			if (seekbar != null)
				seekbar.setProgress(series.getLineWidth());
		        
			
	        Button button = (Button) layout.findViewById(getResources().getIdentifier("chk_isSelect", "id", getContext().getPackageName()));
	        
	        // readValues reads this selected state back as the row's draw flag.
	        button.setSelected(series.isDrawEnabled());
	        button.setOnClickListener(new SelectToggleListener(this));
	    }
	}
	
	/**
	 * Raises the bar by one and queues a refresh. At max nothing happens. Example: a series bar at
	 * 5 stays at 5.
	 */
	public void stepUp(int barIndex) {
    	SeekBar seekbar = this.seekBars[barIndex];
    	int progress = seekbar.getProgress() + 1;
    	if (progress <= seekbar.getMax()) {
    		seekbar.setProgress(progress);
    		this.refreshAfterChange(seekbar);
    	}
    }
    
    /**
     * Commits the last focused pair unless suppressFocus is set or no field has been focused, then
     * detaches the panel. Tasks already posted still run afterwards.
     */
    public void dismiss() {
		if (!this.suppressFocus && lastBar != null && lastEdit != null) {
			this.commitValue(lastBar, lastEdit);
			this.refreshAfterChange(lastBar);
		}
		container.removeView(panel);
	}



	/**
	 * Empty text is refilled from the bar with no commit; otherwise the value is committed and a
	 * refresh queued. The keyboard closes in both cases.
	 */
	@Override
	public void onBackButton(EditText edit) {
		int index = Integer.parseInt((String) edit.getTag());
		SeekBar seekbar = this.seekBars[index];
		
		final String value = edit.getText().toString();
		if (value.equals(""))
			edit.setText(String.valueOf(seekbar.getProgress()));
		else {
			this.commitValue(seekbar, edit);
			this.refreshAfterChange(seekbar);
		}
		hideKeyboard(edit);
	}
	
	/**
	 * Runs on each progress change: finds the row from the bar's view id, shows it, and queues a
	 * SyncTextTask to copy the progress into the row's field.
	 */
	public void syncTextToBar(SeekBar seekbar) {
		final int index = seekbar.getId();
		LinearLayout layout = (LinearLayout) panel.findViewById(rowIds[index]);
		layout.setVisibility(View.VISIBLE);
		EditText edit = (EditText) layout.findViewById(getResources().getIdentifier("textView2", "id", getContext().getPackageName()));
		this.handler.post(new SyncTextTask(this, seekbar, edit));
	}
	
	/**
	 * Resets the rows to defaults: periods from defaultPeriods, series widths to 1, colors from
	 * getActiveColors and draw toggles on. When the name sets isST, only the first four series
	 * stay on. itemCount must already be set by an earlier bindData.
	 */
	public void bindSecondaryData() {
		if(this.data == null)
			return;
		
		
	    int[] paramValues = this.data.defaultPeriods;
	    for(int index = 0;index < paramValues.length;index++){
	    	LinearLayout layout = (LinearLayout) panel.findViewById(this.rowIds[index]);
	    	layout.setVisibility(View.VISIBLE);
			final EditText edit = (EditText) layout.findViewById(getResources().getIdentifier("textView2", "id", getContext().getPackageName()));
			edit.setText(""+paramValues[index]);
			
			currentBar = seekBars[index];
			currentBar.setProgress(paramValues[index]);
	    }
	    
	    boolean isST = false;
	    if(this.data.name.equals("주가이동평균"))
	    	isST = true;
	    
	    // Only the swatch colors and tags change, taken from palette entries 0, 2 and 1 for rows
	    // 1, 2 and 3.
	    if(this.data.name.equals("매물대분석"))
	    {
	    	this.itemCount = 3;
	    
	        int[] colors = ColorPalette.seriesColorTable[0];
	        for(int row=1; row<=3; row++)
	        {
	        	String textid = "standscale_row_" + String.valueOf(row) + "_colortextview";
	        	int id = getResources().getIdentifier(textid, "id", getContext().getPackageName());
	        	TextView view = (TextView)this.panel.findViewById(id);
	        	if(row == 2)
	        		colors = ColorPalette.seriesColorTable[2];
	        	else if(row == 3)
	        		colors = ColorPalette.seriesColorTable[1];
	        	
	        	view.setBackgroundColor(Color.rgb(colors[0], colors[1], colors[2]));
	        	view.setTag(""+Color.rgb(colors[0], colors[1], colors[2]));	        	
	        }
	        
	        return;
	    }
	    
	    for(int i=6; i<this.itemCount+6; i++)
	    {
	    	// displayItem
	    	LinearLayout layout = (LinearLayout) panel.findViewById(this.rowIds[i]);
	    	layout.setVisibility(View.VISIBLE);
			Button button = (Button) layout.findViewById(getResources().getIdentifier("chk_isSelect", "id", getContext().getPackageName()));
			if(isST)
			{
				int t = i - 6;
				// Example: with isST and six series, rows 6 to 9 are selected and rows 10 and 11
				// are not.
				if(t < 4)
					button.setSelected(true);
				else
					button.setSelected(false);
			}
			else
				button.setSelected(true);
	    	
			EditText edit = (EditText) layout.findViewById(getResources().getIdentifier("textView2", "id", getContext().getPackageName()));
	        edit.setText("1");
	        
	        ChartSeries series = (ChartSeries) this.data.getSeries().get(i-6);
	    	TextView itemtext = (TextView) layout.findViewById(getResources().getIdentifier("colortextview", "id", getContext().getPackageName()));
	    	int[] colors = series.getActiveColors();
	        itemtext.setBackgroundColor(Color.rgb(colors[0], colors[1], colors[2]));
	    	itemtext.setTag(""+Color.rgb(colors[0], colors[1], colors[2]));
	        
			currentBar = seekBars[i];
			currentBar.setProgress(1);
	    }
	}
	
    /**
     * Packs the panel for applySettings: each visible period bar's progress, then five ints per
     * series row (width text, red, green, blue, draw flag); the three-color indicator writes 1,
     * red, green, blue, 1 per swatch. Example: periods 5 and 20 plus one drawn red series of width
     * 2 give [5, 20, 2, 255, 0, 0, 1].
     */
    public void readValues()
    {
    	int offset = this.data.periods.length;
	    
		int index;
		int palette_index = 0;
	    // visible period values first, then five values (value, r, g, b, flag) per row
	    int[] my_values = new int[this.itemCount*5+offset];
	    
	    for (index = 0; index < offset; ++index) 
	    {   
	    	LinearLayout layout = (LinearLayout) panel.findViewById(this.rowIds[index]);
	    	currentBar = this.seekBars[index];
	    	
	    	// Hidden period rows are skipped, so later values move up and the array's tail stays
	    	// 0.
	    	if(layout.getVisibility() == View.VISIBLE)
	    	{
	    		if(currentBar.getProgress() == 0)
            		currentBar.setProgress(1);
	    		// If the indicator's first period is 0, every visible period is sent as 0.
	    		if(this.data.periods.length > 0 && this.data.periods[0] == 0)
	    			my_values[palette_index] = 0;
	    		else
	    			my_values[palette_index] = currentBar.getProgress();
	    		
	    		palette_index ++;
	    	}
	    }
	    
	    if(this.data.name.equals("매물대분석"))
	    {
	        for(int row=1; row<=3; row++)
	        {
	        	String textid = "standscale_row_" + String.valueOf(row) + "_colortextview";
	        	int id = getResources().getIdentifier(textid, "id", getContext().getPackageName());
	        	TextView tv = (TextView)this.panel.findViewById(id);
	        	
	    		int coo = Integer.parseInt((String)tv.getTag());
	    		my_values[palette_index] = 1;
	    		palette_index ++;
	    		my_values[palette_index] = Color.red	(coo); 	palette_index ++;
	    		my_values[palette_index] = Color.green	(coo); 	palette_index ++;
	    		my_values[palette_index] = Color.blue	(coo);	palette_index ++;;
	    		my_values[palette_index] = 1;	palette_index ++;;
	        }
	    }
	    else
	    {
		    for (int row = 6; row < this.itemCount + 6; row++) 
		    {
		    	LinearLayout ll = (LinearLayout) this.panel.findViewById(this.rowIds[row]);
		    	// A missing row returns here, before applySettings and the chart refresh.
		    	if(ll == null)
		    		return;
		    	ll.setVisibility(View.VISIBLE);
		    	
		    	EditText tv = (EditText) ll.findViewById(getResources().getIdentifier("textView2", "id", getContext().getPackageName()));
		    	// Width comes from the text field, not the bar; non-numeric text makes parseInt
		    	// throw.
		    	my_values[palette_index] = Integer.parseInt(tv.getText().toString());
		    	palette_index ++;
		    	
		    	TextView tv1 = (TextView) ll.findViewById(getResources().getIdentifier("colortextview", "id", getContext().getPackageName()));
		    	// The tag is a packed color in decimal, and Color.red, green and blue pull its
		    	// bytes out. Example: "-65536" gives 255, 0, 0.
		    	int coo = Integer.parseInt((String)tv1.getTag());
                my_values[palette_index] = Color.red(coo);	palette_index ++;
		    	my_values[palette_index] = Color.green(coo);	palette_index ++;
		    	my_values[palette_index] = Color.blue(coo);	palette_index ++;;
		    	
		    	Button btn = (Button) ll.findViewById(getResources().getIdentifier("chk_isSelect", "id", getContext().getPackageName()));
		    	if(btn.isSelected() == true)
		    	{
		    		my_values[palette_index] = 1;
		    		palette_index ++;
		    	}
		    	else
		    	{
		    		my_values[palette_index] = 0;
		    		palette_index ++;
		    	}
		    }
	    }
	    
	    // Only the first palette_index values are copied, so unused trailing slots stay 0.
	    int[] pValues = new int[this.itemCount * 5 + offset];
	    System.arraycopy((Object)my_values, 0, (Object)pValues, 0, palette_index);
	    this.data.applySettings(pValues);
    	
	    ChartUtil.chartManager.refresh();
    }

}
