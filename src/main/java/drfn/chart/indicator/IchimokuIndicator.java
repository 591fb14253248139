/*
 * Builds the Ichimoku lines from high, low and close. The conversion and base lines are midpoints
 * of the highest high and lowest low over periods[0] and periods[1], and the leading spans are
 * written shift = periods[1] bars ahead. calculate() stores four series and keeps both spans in
 * the spans field. draw() renders the last series from that matrix and every other series from the
 * chart data under its key.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;

import java.util.Vector;

/**
 * 일목균형표: conversion and base lines, lagging span, and the two leading spans drawn by the span series.
 */
public class IchimokuIndicator extends SeriesIndicator {

	public IchimokuIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] high = data.getValues("고가");
		double[] low = data.getValues("저가");
		double[] close = data.getValues("종가");
		if (close == null || high == null || low == null) return;
		int len = close.length;
		int shift = periods[1];
		double[] conversion = new double[len];
		double[] base = new double[len];
		double[] lagging = new double[len];
		// The leading spans are shifted forward, so they run shift bars past the data.
		double[] spanA = new double[len + shift];
		double[] spanB = new double[len + shift];
		for (int i = 0; i < len; i++) {
			conversion[i] = (highest(high, i, periods[0]) + lowest(low, i, periods[0])) / 2;
			base[i] = (highest(high, i, periods[1]) + lowest(low, i, periods[1])) / 2;
			// The lagging span plots today's close shift bars back.
			if (i + shift < len)
				lagging[i] = close[i + shift];
			// Writing at i + shift stays in range because the span arrays are shift longer than
			// the data; e.g. with len 100 and shift 26, the last bar writes index 125.
			spanA[i + shift] = (conversion[i] + base[i]) / 2;
			spanB[i + shift] = (highest(high, i, periods[2]) + lowest(low, i, periods[2])) / 2;
		}
		// spanA is stored both as a series and in spans, while spanB is kept only in spans.
		putSeriesValues(new double[][] { conversion, base, lagging, spanA });
		spans = new double[][] { spanA, spanB };
	}

	@Override
	public void draw(Canvas g) {
		// When highlighted is false, the indicator is recalculated first so that spans is filled
		// before it is read.
		if (!highlighted) calculate();
		Vector list = getSeries();
		for (int i = 0; i < list.size(); i++) {
			ChartSeries series = (ChartSeries) list.elementAt(i);
			// The last series is treated as the span series and is drawn from spans instead of
			// from data values.
			if (i == list.size() - 1)
				series.renderMatrix(g, spans);
			else
				series.renderValues(g, data.getValues(series.getKey()));
		}
	}

	@Override
	public String getDescription() {
		return "일목균형표";
	}

	/** Leading span 1 and 2, each shifted periods[1] bars forward. */
	double[][] spans;
}
