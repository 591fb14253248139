/*
 * Builds the baseline selector panel by inflating a device-dependent layout into a new
 * LinearLayout and adding it to the given holder. It then wires the four baseline buttons, and on
 * non-"honeycomb" devices a clear button, to listeners that read and write the static
 * ChartUtil.currentPosition. The tab listener and clearSelection both call
 * ChartUtil.chartManager.refresh() after changing that position, so the chart redraws from the
 * shared value. The view itself draws nothing; it owns the buttons array the listeners read.
 */
package app.chart.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import app.chart.util.ChartUtil;

public class BaselineTabView extends View {

    /**
     * Holds the four baseline buttons in order, index i matching position i+1; filled in the
     * constructor and read by BaselineTabClickListener.
     */
    Button [] buttons;
    
    RelativeLayout tabHolder = null;
    View baselineView = null;
    LinearLayout container;

    public BaselineTabView(Context context, RelativeLayout viewHolder) {
        super(context);
        
        buttons = new Button[4];
        
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        
        int [] baselineButtons = new int[4];
        
        baselineButtons[0] = resources.getIdentifier("public_checkbox01", "id", packageName);
        baselineButtons[1] = resources.getIdentifier("public_checkbox02", "id", packageName);
        baselineButtons[2] = resources.getIdentifier("public_checkbox03", "id", packageName);
        baselineButtons[3] = resources.getIdentifier("public_checkbox04", "id", packageName);
        
        container = new LinearLayout(context);
        // The container is tagged with the position as it stood at construction; nothing here
        // updates the tag later.
        container.setTag(ChartUtil.currentPosition);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(lp);
        
        LayoutInflater vi = LayoutInflater.from(context);
        
        int layoutId;
        // A "honeycomb" device type picks the tab layout, which is not searched for a clear
        // button; other types use the layout holding btn_baseline_refresh.
        if (ChartUtil.deviceType.equals("honeycomb")) {
            
            layoutId = resources.getIdentifier("chart_baseline_tab", "layout", packageName);
        } else {
            
            layoutId = resources.getIdentifier("chart_baseline", "layout", packageName);
        }
        // The cast requires the inflated layout's root to be a LinearLayout.
        baselineView = (LinearLayout) vi.inflate(layoutId, null);
        baselineView.setLayoutParams(lp);
        baselineView.setTag("baseline");
        container.addView(baselineView);
        viewHolder.addView(container);
        
        if (!ChartUtil.deviceType.equals("honeycomb")) {
            
            int clearButtonID = resources.getIdentifier("btn_baseline_refresh", "id", packageName);
            Button clearBaseline = (Button)baselineView.findViewById(clearButtonID);
            clearBaseline.setOnClickListener(new BaselineClearListener(this));
        }
        
        for (int i = 0; i < 4; i++) {

            Button button = (Button)baselineView.findViewById(baselineButtons[i]);
            
            // Restores the selection from the shared position, e.g. currentPosition 2 selects only
            // buttons[1].
            if (ChartUtil.currentPosition == i + 1) button.setSelected(true);
            else button.setSelected(false);
            
            buttons[i] = button;
            button.setOnClickListener(new BaselineTabClickListener(this));
        }
    }
    
    @Override
    public void destroyDrawingCache() { }
    
    /**
     * Deselects every button and sets the shared position to -1, meaning no baseline, before
     * redrawing the chart.
     */
    final void clearSelection() {
        
        for (int i = 0; i < 4; i++) {
            
            buttons[i].setSelected(false);
        }
        ChartUtil.currentPosition = -1;
        ChartUtil.chartManager.refresh();
    }
}
