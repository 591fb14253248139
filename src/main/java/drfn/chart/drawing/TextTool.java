/*
 * Pins a text label view to one chart anchor. attachLabel creates and adds the view once. Each
 * draw then posts a TextPositionUpdater to the UI thread to move it. hitTest checks a strip as
 * wide as the view at the anchor, and removeLabel takes the view out of its parent layout.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.widget.RelativeLayout;
import app.chart.util.ChartUtil;
import app.chart.util.DataPoint;
import chart.comp.TextCellView;
import drfn.chart.block.IndicatorPanel;

public class TextTool extends ChartSeries{ 

	RelativeLayout parentLayout;
	TextCellView textCell = null;
	int offsetY = 0;
	int offsetX = 0;

	public TextTool(IndicatorPanel panel) {
		super(panel);
		pointCount = 1;
		points = new DataPoint[pointCount];
		pointsCopy = new DataPoint[pointCount];
	}
	
	@Override
	public String getName() {
		return "문자";
	}
	
	@Override
	public void draw(Canvas g) {
		if (panel == null)
			return;
		// The plot rect bounds the label here, not the value rect used by the other tools.
		this.bounds = panel.getPlotRect();
		this.style = panel.settings.getMode();

		if (points[0] == null || textCell == null) 
			return;
		
		// the label view can only be moved on the UI thread
		ChartUtil.activity.runOnUiThread(new TextPositionUpdater(TextTool.this));
	}

	public void attachLabel(String text, RelativeLayout parent, RelativeLayout.LayoutParams params, int offsetY, int offsetX) {
		// Later calls are ignored once a label exists, so the text, parent and offsets are fixed
		// by the first call.
		if (textCell == null){
			textCell = new TextCellView(parent.getContext());
			textCell.setColor(Color.RED);
			textCell.setBackgroundColor(Color.TRANSPARENT);
			textCell.setText(text);
			textCell.setTextSize(11);
			textCell.setMargins(params.leftMargin, params.topMargin);
			parent.addView(textCell);
			parentLayout = parent;
			
			this.offsetY = offsetY;
			this.offsetX = offsetX;
		}
	}
	
	@Override
	public boolean hitTest(Point point) { 
		if (points[0] ==null) {
			return false;
		}
		boolean selected = false;
		
		int x1 = toScreenX(points[0].index);
		int y1 = toScreenY(points[0].value);
		
		if (textCell !=null){
			int nWidth = textCell.getWidth();
			// The hit strip starts 2 px up and left of the anchor, spans the view's width, and is
			// handleSize tall, centred on that point.
			x1 -= 2;y1 -= 2;
			Rect p1 = new Rect(x1, y1 - handleSize/2, x1 + nWidth, y1 - handleSize/2 + handleSize);
			if (p1.contains(point.x, point.y)){
				dragHandle = 0;
				selected = true;
			}
		}
		return selected;
	}
	
	/** The label's text; empty before attachLabel. */
	public String getText() {
		return textCell == null ? "" : textCell.getText();
	}

	public void removeLabel(){
		if (textCell != null){
			// textCell keeps its reference, so getText still reads from the removed view.
			parentLayout.removeView(textCell);
		}
	}
}
