/*
 * Plain mutable holder of a current index, a maximum index and a count, starting at -1, -1 and 0.
 */
package com.eltevia.mc.util;

public class Progress {

	public final static String TAG = Progress.class.getSimpleName();
	
	public int currentIndex = -1;
	public int maxIndex = -1;
	public int count = 0;
	
	public Progress(){}

}
