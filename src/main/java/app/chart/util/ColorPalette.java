/*
 * Shared static colour table for the chart code, holding two kinds of value: packed opaque colour
 * ints built with Color.rgb, and three-element int arrays with raw red, green and blue parts from
 * 0 to 255. The name suffix does not tell the two apart, so check each field's type. Many fields
 * point at the same array objects as others instead of copying them, so changing an element
 * through one name changes it under every alias.
 */
package app.chart.util;

import android.graphics.Color;

public class ColorPalette {

	public static int whiteColor = Color.WHITE;
	public static int blackColor = Color.BLACK;
	public static int primaryColor = Color.rgb(133, 157, 196);
	public static int defaultLineWidth = 1;

	/**
	 * Triples must go through Color.rgb(r, g, b) before use where a packed colour int is expected.
	 */
	public static int[] emptyRgb = new int[] { 0, 0, 0 };
	public static int[] redRgb = new int[] { 255, 0, 0 };
	public static int[] blueRgb = new int[] { 0, 0, 255 };
	public static int[] greenRgb = new int[] { 0, 255, 0 };
	public static int[] grayRgb = new int[] { 192, 192, 192 };
	public static int[] midGrayRgb = new int[] { 128, 128, 128 };
	public static int[] whiteRgb = new int[] { 255, 255, 255 };
	public static int[] lightGrayRgb = new int[] { 216, 216, 216 };
	public static int[] slateRgb = new int[] { 92, 102, 117 };
	public static int[] yellowRgb = new int[] { 255, 255, 0 };
	public static int[] blueLineRgb = new int[] { 51, 102, 255 };

	/**
	 * panelRgb, borderRgb and frameRgb are packed ints, while darkGrayRgb and the arrays after it
	 * are triples again.
	 */
	public static int panelRgb = Color.rgb(220, 224, 234);
	public static int borderRgb = Color.rgb(160, 160, 160);
	public static int frameRgb = Color.rgb(195, 195, 195);
	public static int[] darkGrayRgb = new int[] { 102, 102, 102 };
	public static int[] midLightGrayRgb = new int[] { 172,172,172};
	public static int[] paleGrayRgb = new int[] { 220, 220, 220 };
	public static int[] textRgb = new int[] { 49, 52, 56 };
	public static int[] greenTextRgb = new int[] { 39, 147, 13 };
	public static int[] orangeRgb = new int[] { 230, 100, 39 };
	public static int[] steelBlueRgb = new int[] { 61, 111, 165 };
	public static int[] redOrangeRgb = new int[] { 247, 87, 53 };
	
	public static int[] gradientRgbs = new int[] { Color.rgb(250, 250, 250),
			Color.rgb(239, 239, 239), Color.rgb(249, 248, 215) };
	/**
	 * Reads gradientRgbs[2], so it depends on gradientRgbs being declared above, since static
	 * fields initialise top to bottom.
	 */
	public static int[] gradientRgbsAlt = new int[] { Color.rgb(255, 255, 255),
			Color.rgb(239, 239, 239), gradientRgbs[2] }; 
	/**
	 * Copies the two int values at indices 0 and 1, so later edits to gradientRgbsAlt do not reach
	 * this array.
	 */
	public static int[] gradientPairRgb = new int[] { gradientRgbsAlt[0],
			gradientRgbsAlt[1] };
	
	public static int purpleRgb = Color.rgb(150, 0, 102);
	public static int darkGreenRgb = Color.rgb(0, 143, 24);
	public static int beigeRgb = Color.rgb(225, 223, 206);
	public static int lightGrayBorderRgb = Color.rgb(213, 213, 213);
	public static int mediumGrayRgb = Color.rgb(155, 155, 155);
	public static int paleBlueGrayRgb = Color.rgb(227, 227, 227);
	public static int offWhiteRgb = Color.rgb(244, 244, 244);
	/**
	 * A separate array with the same values as blueRgb; editing one leaves the other as it is.
	 */
	public static int[] blueTintRgb = new int[] { 0, 0, 255 };
	public static int paleYellowRgb = Color.rgb(255, 255, 225);
	/**
	 * Rows 0 and 1 are the emptyRgb and whiteRgb arrays themselves, so writing
	 * gridColorTable[1][0] also changes whiteRgb.
	 */
	public static int[][] gridColorTable = new int[][] { emptyRgb, whiteRgb,
			new int[] { 230, 230, 230 }, new int[] { 250, 250, 250 } };
	public static int[] seriesColors = new int[] { Color.rgb(253, 37, 39),
			Color.rgb(35, 174, 255), Color.rgb(0, 193, 128), Color.rgb(39, 147, 13),
			Color.rgb(40, 150, 1), Color.rgb(228, 186, 26), Color.rgb(158, 40, 255),
			Color.rgb(159, 159, 159), Color.rgb(8, 102, 70), Color.rgb(123, 123, 192),
			Color.rgb(210, 180, 140), Color.rgb(147, 125, 198) };
	/**
	 * Thirteen triples; rows 2 and 3 hold equal values but are distinct arrays.
	 */
	public static int[][] seriesColorTable = new int[][] { new int[] { 203, 29, 118 },
			new int[] { 62, 100, 166 }, new int[] { 72, 192, 14 },
			new int[] { 72, 192, 14 }, new int[] { 201, 61, 32 },
			new int[] { 40, 145, 70 }, new int[] { 32, 82, 162 },
			new int[] { 228, 186, 26 }, new int[] { 123, 123, 192 },
			new int[] { 255, 132, 132 }, new int[] { 52, 74, 239 },
			new int[] { 158, 40, 255 }, new int[] { 230, 100, 39 } };
	
	public static final int brownRgb = Color.rgb(177,96,0);
	public static final int paleCreamRgb = Color.rgb(236,236,227);
	public static final int softGrayRgb = Color.rgb(242, 242, 242);
	public static final int lavenderRgb = Color.rgb(206, 208, 230);
	public static final int gridRgb1 = Color.rgb(231, 231, 231);
	public static final int gridRgb2 = Color.rgb(231, 231, 231);
	public static final int gridRgb3 = Color.rgb(231, 231, 231);
	public static final int gridRgb4 = Color.rgb(231, 231, 231);
	public static final int blackRgb = Color.rgb(0, 0, 0);
	/**
	 * final fixes only the reference; the elements of this and every final array below stay
	 * writable.
	 */
	public static final int[] emptyRgbTable = new int[] {0,0,0};
	/** Default colour of the canvas colour rows. */
	public static final int[] baseRgb = new int[] { 49, 52, 56 };
	/** Auto trend lines: lower, upper and top line. */
	public static final int[][] trendColors = new int[][] { seriesColorTable[1], seriesColorTable[0], seriesColorTable[2] };
	/**
	 * blueSeriesColor, redSeriesColor and greenSeriesColor, the rows of trendColors, and later
	 * redSeriesRow and blueSeriesRow all share rows of seriesColorTable rather than copying them.
	 */
	public static final int[] blueSeriesColor = seriesColorTable[1];
	public static final int[] redSeriesColor = seriesColorTable[0];
	public static final int[] greenSeriesColor = seriesColorTable[2];
	/**
	 * Final ints copy the packed value once during class initialisation, so later writes to
	 * seriesColors do not change them.
	 */
	public static final int firstSeriesColor = seriesColors[0];
	public static final int secondSeriesColor = seriesColors[1];
	public static final int shadowRgb = Color.rgb(88,88,88);
	/**
	 * A triple, unlike the packed shadowRgb above.
	 */
	public static final int[] shadowRgbs = new int[] {0,64,128};
	public static final int primarySeriesColor = seriesColors[0];
	public static final int secondarySeriesColor = seriesColors[1];
	public static final int[] redSeriesRow = seriesColorTable[0];
	public static final int[] blueSeriesRow = seriesColorTable[1];
	public static final int goldSeriesColor = seriesColors[3];
	public static final int paleBlueRgb = Color.rgb(217,224,234);
	public static final int fillBlackRgb = Color.rgb(0, 0, 0);
	public static final int strokeBlackRgb = Color.rgb(0, 0, 0);
	public static final int axisGrayRgb = Color.rgb(205, 204, 201);
	public static final int[] dimGrayRgb = new int[] {106,106,106};
	
}
