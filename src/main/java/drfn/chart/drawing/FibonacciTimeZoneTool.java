/*
 * Draws Fibonacci time zones from a single anchor. A vertical line goes at the anchor's bar, and
 * further vertical lines go at bars offset from it by running sums of the fibonacciNumbers table.
 * Each line is labelled with a part of that bar's "자료일자" string and its Fibonacci number. When a
 * bar's date is empty, offsetDate derives a label from the anchor's date string instead. hitTest
 * reacts only to the single handle box.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.Calendar;

import drfn.chart.block.IndicatorPanel;
import app.chart.util.DataPoint;

public class FibonacciTimeZoneTool extends ChartSeries {
	Calendar calendar;
	private final int[] fibonacciNumbers = { 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 144, 233, 377 };

	public FibonacciTimeZoneTool(IndicatorPanel chart) {
		super(chart);

		pointCount = 1;
        points = new DataPoint[pointCount];
        pointsCopy = new DataPoint[pointCount];
	}

	@Override
	public String getName() {
		return "피보나치시간대";
	}
	
	// 자료일자 문자열을 cnt만큼 이동한 값을 구한다.
	public String offsetDate(String time, int cnt) {
		// The length of the date string selects the format. Four characters give the last two
		// digits advanced by cnt modulo 100; for example, a string ending in 19 with cnt 5 gives
		// "24". Six characters give the month advanced modulo 12. Anything else is read as year,
		// month and day. A parse failure or a short string lands in the catch, so the method
		// returns null.
		String result = null;
		
		try {
			int y, m, d;
			time = time + "";
	
			if (time.length() == 4 && time.length() != 0) {
				y = Integer.parseInt(time.substring(2));
				result = (y + cnt) % 100 + "";
			} else if (time.length() == 6 && time.length() != 0) {
				m = Integer.parseInt(time.substring(4));
				result = (m + cnt) % 12 + "";
			} else {
				y = Integer.parseInt(time.substring(0, 4));
				m = Integer.parseInt(time.substring(4, 6));
				d = Integer.parseInt(time.substring(6, 8));
	
				calendar = Calendar.getInstance();
				calendar.set(Calendar.YEAR, y);
				calendar.set(Calendar.MONTH, m - 1);
				calendar.set(Calendar.DAY_OF_MONTH, d);
				// The loop steps one calendar day per pass. On any pass after the first, a day the
				// formula classes as 6 or 0 decrements i, so that day is not counted toward cnt.
				// The day of month reached after the loop is returned.
				for (int i = 0; i < cnt; i++, calendar.add(Calendar.DATE, 1)) {
					//평일에 대해서만 작업을 수행한다.
					int dayOfWeek = ((calendar.get(Calendar.DAY_OF_WEEK) + 6 - calendar.get(Calendar.DATE) % 7) % 7 + calendar.get(Calendar.DATE)) % 7;
					if (dayOfWeek == 6 || dayOfWeek == 0) {
						if (i != 0) --i;
						continue;
					}
				}
				result = calendar.get(Calendar.DAY_OF_MONTH) + "";
			}
		} catch (Exception ex) {
			result = null;
		}
		return result;
	}

	@Override
	public void draw(Canvas g) {
        bounds = panel.getPlotRect();
        scale = panel.settings.getScale();
        g.save();
        g.clipRect(bounds.left, bounds.top, bounds.left + bounds.width(), bounds.top + bounds.height());

        if (points[0] != null) {
			int x ,y;
			int idx = toDataIndex(points[0].index);
			x = toScreenX(idx);
			y = toScreenY(points[0].value);
			panel.settings.drawAlphaLine(g, x, bounds.top, x, bounds.top + bounds.height(),	lineColor, 1);

			String first_time = panel.dataSource.getString("자료일자", idx);
			// r_cnt is the bar index of the most recent line. Adding each Fibonacci number to it
			// makes the offsets cumulative: with the anchor at bar 10, the lines fall at bars 11,
			// 13, 16, 21, 29 and so on.
			int r_cnt = idx;
            
			for (int i = 0; i < fibonacciNumbers.length; i++) {
				x = toScreenX(fibonacciNumbers[i] + r_cnt);
	            panel.settings.drawAlphaLine(g, x, bounds.top, x, bounds.top + bounds.height(),	lineColor, 1);
	            
	            String time = panel.dataSource.getString("자료일자", (fibonacciNumbers[i] + r_cnt));
				
				boolean no_time = false;
				// An empty date for the bar sends the label through offsetDate, using
				// fibonacciNumbers[i] + r_cnt - idx as the count of bars since the anchor.
				if (time.equals("")) {
					no_time = true;
				}
				
				String text = "";
				if (first_time.length() == 4) {	//년단위 수집일자
					if (no_time) {
						text = offsetDate(first_time, fibonacciNumbers[i] + r_cnt - idx);
					} else {
						text = time.substring(2);
					}
				} else if (first_time.length() == 6) {	//월단위 수집일자
					if (no_time) {
						text = offsetDate(first_time, fibonacciNumbers[i] + r_cnt - idx);
					} else {
						text = time.substring(4);
					}
				} else if (first_time.length() == 8) {	//일단위 수집일자
					if (no_time) {
						text = offsetDate(first_time, fibonacciNumbers[i] + r_cnt - idx);
					} else {
						text = time.substring(6);
					}
				} else {
					text = first_time;
				}

				// A null label stops drawing at once, leaving later zone lines and the handle
				// undrawn. restore is called here because the method returns before the final
				// restore.
				if (text == null) {
					g.restore();
					return;
				}
				panel.settings.drawText(g, lineColor, x, bounds.top + panel.getBounds().height() - 30, text);
				text = "(" + fibonacciNumbers[i] + ")";
				panel.settings.drawText(g, lineColor, x, bounds.top + panel.getBounds().height() - 15, text);
				
				r_cnt += fibonacciNumbers[i];
			}
            if (showHandles) {
            	x = toScreenX(idx);
                panel.settings.drawOutlineRect(g, x - 2 - handleSize / 2, y - 2 - handleSize / 2, handleSize, handleSize, lineColor);
            }
        }
        g.restore();
	}

	@Override
	public boolean hitTest(Point p) {
        boolean hit = false;
        if (points[0] != null) {
        	int x, y;
            x = toScreenX(points[0].index);
            y = toScreenY(points[0].value);

            try {
            	Rect h = new Rect(x - 2 - handleSize / 2, y - 2 - handleSize / 2, x - 2 - handleSize / 2 + handleSize, y - 2 - handleSize / 2 + handleSize);
                if (h.contains(p.x, p.y)) {
                    dragHandle = 1;
                    hit = true;
                }
            } catch (Exception e) {
			}
        }
        return hit;
	}
}
