/*
 * RGB triplets stored as int arrays, each holding red, green and blue from 0 to 255, shared by
 * every class that implements this interface. final fixes only the array references, so a write to
 * an element would be seen by every user; CandleView copies the triplets it edits. The last four
 * color arrays are separate copies of earlier ones, and two string arrays hold Korean labels.
 */
package com.brivelio.view;

public interface ChartTheme{
	static final int[] blankColors = new int[]{0,0,0};
	static final int[] whiteColors = new int[]{255,255,255};
	static final int[] redColors = new int[]{203,29,118};
	static final int[] greenColors = new int[]{76,151,9};
	static final int[] blueColors = new int[]{62,100,166};
	static final int[] brightBlueColors = new int[]{53,117,228};
	static final int[] magentaColors = new int[]{255,0,255};
	static final int[] darkGrayColors = new int[]{51,51,51};
	static final int[] grayColors = new int[]{80,80,80};
	static final int[] lightGrayColors = new int[]{160,160,160};
    static final int[] orangeRedColors = new int[]{201,61,32};
    static final int[] darkGreenColors = new int[]{40,145,70};
    static final int[] navyColors = new int[]{32,82,162};
    static final int[] yellowColors = new int[]{244,217,39};
    static final int[] purpleColors = new int[]{122,24,198};
    static final int[] pinkColors = new int[]{228,19,236};
    static final int[] limeColors = new int[]{72,193,18};
    static final int[] orangeColors = new int[]{251,149,82};
    static final int[] redOrangeColors = new int[]{250,54,39};
    static final int[] mediumGrayColors = new int[]{128,128,128};

	/**
	 * Same values as orangeRed, darkGreen, navy and yellow, but each in an array of its own.
	 */
	static final int[] riseColors = new int[]{orangeRedColors[0],orangeRedColors[1],orangeRedColors[2]};
    static final int[] dropColors = new int[]{darkGreenColors[0],darkGreenColors[1],darkGreenColors[2]};
    static final int[] navyLineColors = new int[]{navyColors[0],navyColors[1],navyColors[2]};
    static final int[] yellowLineColors = new int[]{yellowColors[0],yellowColors[1],yellowColors[2]};
    /**
     * Six price labels and four type labels, stored as display text.
     */
    static final String[] priceLabels = new String[]{"시가","고가","저가","종가","(고+저)/2","(고+저+종)/3"};
    static final String[] typeLabels = new String[]{"일반","상승/하락(거래량)","캔들색과 같이","전일종가대비 상승/하락"};
}
