/*
 * Shows a ticker strip of prices and changes, filled first from a snapshot and then from live
 * updates. refresh and requestSnapshot send a fixed request through receiver, whose receive
 * callback calls onMasterData. onMasterData parses every item and posts color and text Runnables
 * to the UI thread for the matching tagged TextViews, then calls subscribe. subscribe registers
 * this panel with ChartUtil.chartHolder for JS0 updates on codes 1001 and 2001. Those updates
 * arrive in onJsData and refresh the first two slots. pendingKeys records what was registered, so
 * unsubscribe can drop it before the next registration.
 */
package chart.comp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chart.IdResources;
import app.chart.LayoutRes;
import drfn.chart.realtime.ChartHolder;
import drfn.chart.realtime.DataSubscriber;
import drfn.chart.ui.DataSender;
import app.chart.util.ChartUtil;
import app.chart.util.ColorPalette;
import app.chart.util.DataParser;

import java.util.Hashtable;
import java.util.Vector;

public class TickerPanel extends View
	implements DataSubscriber {
	
	/**
	 * Every update finds its TextViews in here by tag (present1 to present4, change1 to change4).
	 * Slots 3 and 4 are skipped when their price view is missing.
	 */
	View panel = null;
    boolean subscribed = false;
    /**
     * Shared by both data paths. onMasterData reads getOffset right after each parse to advance
     * through the buffer, so no other parse may run in between.
     */
    DataParser parser = new DataParser();
    /**
     * Null until the first subscribe, and emptied by unsubscribe.
     */
    Vector pendingKeys = null;
    ForwardingListener receiver = new ForwardingListener(this);
    
    public RelativeLayout container = null;

    public TickerPanel(Context context, RelativeLayout c) {
        super(context);
        container = c;
        
        LayoutInflater inflater = LayoutInflater.from(context);
    
        // On honeycomb devices the large layout is 53dp high; all other devices use the normal
        // layout at 20dp. Both layouts split the width into two halves, so a screenWidth of 1080
        // gives two halves of 540 pixels.
        if(ChartUtil.deviceType.equals("honeycomb")) {
        	panel = inflater.inflate(LayoutRes.tickerpanellarge, null);
      	  	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ChartUtil.screenWidth, (int)ChartUtil.dipToPx(53));
      	  	panel.setLayoutParams(params);
      	  	LinearLayout lay1 = (LinearLayout)panel.findViewById(IdResources.tickerLayout1);
      	  	LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ChartUtil.screenWidth / 2, (int)ChartUtil.dipToPx(53));
      	  	lay1.setLayoutParams(params1);
      	  	LinearLayout lay2 = (LinearLayout)panel.findViewById(IdResources.tickerLayout2);
      	  	LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ChartUtil.screenWidth / 2, (int)ChartUtil.dipToPx(53));
      	  	lay2.setLayoutParams(params2);
        } else {
        	panel = inflater.inflate(LayoutRes.tickerpanelnormal, null);
      	  	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ChartUtil.screenWidth, (int)ChartUtil.dipToPx(20));
      	  	panel.setLayoutParams(params);
      	  	LinearLayout lay1 = (LinearLayout)panel.findViewById(IdResources.tickerLayout1);
      	  	LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ChartUtil.screenWidth / 2, (int)ChartUtil.dipToPx(20));
      	  	// Only the normal layout allows tickerLayout1 or tickerLayout2 to be missing.
      	  	if(lay1 != null) lay1.setLayoutParams(params1);
      	  	LinearLayout lay2 = (LinearLayout)panel.findViewById(IdResources.tickerLayout2);
      	  	LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ChartUtil.screenWidth / 2, (int)ChartUtil.dipToPx(20));
      	  	if(lay2 != null) lay2.setLayoutParams(params2);
        }
        
    	// Only the inflated panel is added to c, not this View.
    	if(panel != null)c.addView(panel);
    }

    public void refresh() {
        // A refresh is a new snapshot, and the reply re-registers the live keys through
        // onMasterData and then subscribe.
        this.requestSnapshot();
    }

    @Override
    public void onJsData(String jstr, byte[] data) {
    	// Only JS0 messages are handled. subscribe registers JS0 for codes 1001 and 2001, and this
    	// method acts on just those two codes.
    	if (jstr.equals("JS0")) {
            Hashtable tbl = parser.parse(jstr, data);
            String rate = (String)tbl.get("chgrate");
            rate = ChartUtil.formatDoubleString(rate, 2, 3);
            // The table stores the formatted rate with a percent sign. The local rate stays
            // without one, and the change text adds its own % later.
            tbl.put("chgrate", rate+"%");
            
            String quote = (String)tbl.get("code");
            String price = ChartUtil.stripLeadingZeros((String)tbl.get("price"));
            String sign = ChartUtil.stripLeadingZeros((String)tbl.get("sign"));
            String diff = ChartUtil.stripLeadingZeros((String)tbl.get("change"));
            
            int col;
            String arrow;
            // A sign below 3 gives primarySeriesColor with ▲, a sign above 3 gives
            // secondarySeriesColor with ▼, and exactly 3 gives seriesColors[2] with no arrow. For
            // example, sign 2 shows ▲ in the primary color. A sign that does not parse as an
            // integer throws NumberFormatException.
            if (Integer.parseInt(sign) < 3) {
				col = ColorPalette.primarySeriesColor;
                arrow = "\u25b2";
            } else if (Integer.parseInt(sign) > 3) {
				col = ColorPalette.secondarySeriesColor;
                arrow = "\u25bc";
            } else {
				col = ColorPalette.seriesColors[2];
                arrow = "";
            }
            
            if(quote.equals("1001")) {
            	TextView priceView = (TextView)panel.findViewWithTag("present1");
            	// The views are changed only inside Runnables passed to runOnUiThread, so each
            	// change runs on the UI thread whichever thread delivered the data.
            	ChartUtil.activity.runOnUiThread(new FormattedPresentUpdate(this, priceView, col, price));
	   			
            	// For example, arrow ▲ with formatted change 12.50 and rate 0.85 gives
            	// ▲12.50(0.85%).
            	String amount_rate = arrow + ChartUtil.formatDoubleString(diff, 2, 3) + "(" + rate + "%)";
	   			TextView ta = (TextView)panel.findViewWithTag("change1");
	   			ChartUtil.activity.runOnUiThread(new ChangeTextUpdate(this, ta, col, amount_rate));      	
            }
            
            if(quote.equals("2001")) {
                TextView priceView = (TextView)panel.findViewWithTag("present2");
                ChartUtil.activity.runOnUiThread(new FormattedPresentUpdate2(this, priceView, col, price));
                
            	String amount_rate = arrow + ChartUtil.formatDoubleString(diff, 2, 3) + "(" + rate + "%)";
	   			TextView ta = (TextView)panel.findViewWithTag("change2");
	   			ChartUtil.activity.runOnUiThread(new ChangeTextUpdate2(this, ta, col, amount_rate));      	
            }
            
        }
    }
    
    public void onMasterData(String trKey, byte[] data, int oLen) {
        // The header is parsed with tickerKey to get count. Items are then read back to back,
        // starting at byte 3.
        Hashtable tbl = parser.parse(ChartUtil.tickerKey, data);

        int numItems = Integer.parseInt((String)tbl.get("count"));
        int offset = 3;
        for(int i = 0; i < numItems; i++) {
            // Each parse works on a copy of the bytes from offset to the end, because the parser
            // reads from index 0. Afterwards offset advances by parser.getOffset().
            byte[] adv = new byte[data.length - offset];
        	System.arraycopy(data, offset, adv, 0, data.length - offset);

            tbl = parser.parse(ChartUtil.tickerTypeKey, adv);
        	int type = Integer.parseInt((String)tbl.get("TYPE"));
        	offset += parser.getOffset();

        	String price, sign, change, 반환률;
        	
        	// type / 100 chooses the body layout. A result of 0 (types 0 to 99) uses
        	// tickerItemKey, where the price is in JISU. A result of 4 (400 to 499) uses
        	// tickerItemFutureKey, and 1 (100 to 199) uses tickerItemForeignKey. Any other range
        	// moves on to the next item without an update.
        	switch(type / 100)
        	{
	        	case 0:
	            	adv = new byte[data.length - offset];
	            	System.arraycopy(data, offset, adv, 0, data.length - offset);
	
	            	tbl = parser.parse(ChartUtil.tickerItemKey, adv);
	            	price = (String)tbl.get("JISU");
	            	sign = (String)tbl.get("sign");
	            	change = (String)tbl.get("change");
	            	반환률 = ChartUtil.formatDoubleString((String)tbl.get("chgrate"), 2, 3);
	            	offset += parser.getOffset();
	            	break;
	        	case 4:
	            	adv = new byte[data.length - offset];
	            	System.arraycopy(data, offset, adv, 0, data.length - offset);
	
	            	tbl = parser.parse(ChartUtil.tickerItemFutureKey, adv);
	            	price = (String)tbl.get("price");
	            	sign = (String)tbl.get("sign");
	            	change = (String)tbl.get("change");
	            	반환률 = ChartUtil.formatDoubleString((String)tbl.get("chgrate"), 2, 3);
	            	offset += parser.getOffset();
	            	break;
	        	case 1:
	            	adv = new byte[data.length - offset];
	            	System.arraycopy(data, offset, adv, 0, data.length - offset);
	
	            	tbl = parser.parse(ChartUtil.tickerItemForeignKey, adv);
	            	price = (String)tbl.get("price");
	            	// This layout has no sign field, so one is built from chgrate: a negative rate
	            	// gives 4 (▼), and zero or positive gives 1 (▲), never 3.
	            	sign = Float.parseFloat((String)tbl.get("chgrate")) < 0f ? "4" : "1";
	            	change = (String)tbl.get("change");
	            	반환률 = ChartUtil.formatDoubleString((String)tbl.get("chgrate"), 2, 3);
	            	offset += parser.getOffset();
	            	break;
	            default:
	            	continue;
        	}
            
            int col;
            String arrow;
            if (Integer.parseInt(sign) < 3) {
            	col = ColorPalette.primarySeriesColor;
                arrow = "\u25b2";
            } else if (Integer.parseInt(sign) > 3) {
            	col = ColorPalette.secondarySeriesColor;
                arrow = "\u25bc";
            } else {
            	col = ColorPalette.seriesColors[2];
                arrow = "";
            }
            
       		// Exact types choose the slot: 0 fills slot 1, 400 or 3 fills slot 2, 101 fills slot 3
       		// and 100 fills slot 4. Other types in a handled range are parsed but shown nowhere.
       		if(type == 0)
        	{
       		    TextView priceView = (TextView)panel.findViewWithTag("present1");
       		    ChartUtil.activity.runOnUiThread(new FormattedPresentUpdate(this, priceView, col, price));
            	String amount_rate = arrow + ChartUtil.formatDoubleString(change, 2, 3) + "(" + 반환률 + "%)";
            	TextView 등락폭 = (TextView)panel.findViewWithTag("change1");
            	ChartUtil.activity.runOnUiThread(new ChangeTextUpdate3(this, 등락폭, col, amount_rate));      	
            }
            // Type 3 comes through the tickerItemKey layout and type 400 through
            // tickerItemFutureKey, yet both write slot 2, so the later item in the buffer is the
            // one shown.
            if(type == 400 || type == 3)
        	{
       			TextView priceView = (TextView)panel.findViewWithTag("present2");  
	   			ChartUtil.activity.runOnUiThread(new FormattedPresentUpdate3(this, priceView, col, price));      	
            	String amount_rate = arrow + ChartUtil.formatDoubleString(change, 2, 3) + "(" + 반환률 + "%)";
	   			TextView ta = (TextView)panel.findViewWithTag("change2");  
	   			ChartUtil.activity.runOnUiThread(new ChangeTextUpdate4(this, ta, col, amount_rate));      	
            }
            if(type == 101) {

	   			TextView priceView = (TextView)panel.findViewWithTag("present3");  
	   			// If present3 is missing, continue skips only this item, and offset has already
	   			// moved past it. The present4 check below works the same way.
	   			if(priceView == null) continue;
                ChartUtil.activity.runOnUiThread(new RawPresentUpdate(this, priceView, col, price));
            	String amount_rate = arrow + ChartUtil.formatDoubleString(change, 2, 3) + "(" + 반환률 + "%)";
	   			TextView ta = (TextView)panel.findViewWithTag("change3");
	   			ChartUtil.activity.runOnUiThread(new ChangeTextUpdate5(this, ta, col, amount_rate));      	
            }
            if(type == 100) {
            	
            	TextView priceView = (TextView)panel.findViewWithTag("present4");  
	   			if(priceView == null) continue;
	   			ChartUtil.activity.runOnUiThread(new RawPresentUpdate(this, priceView, col, price));

            	String amount_rate = arrow + ChartUtil.formatDoubleString(change, 2, 3) + "(" + 반환률 + "%)";
	   			TextView ta = (TextView)panel.findViewWithTag("change4");  
	   			ChartUtil.activity.runOnUiThread(new ChangeTextUpdate(this, ta, col, amount_rate));      	
            }
        }

        // Live registration happens only after a snapshot has been applied, and every snapshot
        // registers again.
        subscribe();
    }

    public void onIndexData(String trKey, byte[] data, int oLen) {
    }

    public boolean requestSnapshot() {
    	// Sends a fixed request through receiver, and the reply reaches onMasterData through
    	// receiver.receive. Every path returns false.
    	DataSender.send(receiver, "0040000000301010100".getBytes(), "0040000000301010100".getBytes().length);
        return false;
    }  
    
    public void subscribe() {
        // Keys from an earlier call are unregistered before the same two keys are registered
        // again.
        unsubscribe();
		ChartHolder ch = ChartUtil.chartHolder;
		if(pendingKeys == null)
			pendingKeys = new Vector();
		// A new all-zero int[4], shared by both register calls.
		int mode[] = new int[4];
		if(ch != null) {
	        ch.register("JS0", "1001", this, mode);
	        ch.register("JS0", "2001", this, mode);
			// Keys are recorded as the type followed by the code, and only when a holder exists.
			pendingKeys.add("JS01001");
			pendingKeys.add("JS02001");
		}
    }

    public void unsubscribe() {
    	// Returns at once when no keys are recorded. If chartHolder is null, the keys are kept for
    	// a later call.
    	if(pendingKeys == null || pendingKeys.size() < 1) return;
		ChartHolder ch = ChartUtil.chartHolder;
		if(ch != null) {
			ch.unregister(pendingKeys, this);
			pendingKeys.removeAllElements();
		}
    }
}
