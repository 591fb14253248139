/*
 * Mutable holder of three ints, position, offset and extra, starting zero.
 */
package com.ss.galaxystock.homeMenu;

public class MenuIndex {
	int position = 0;
	int offset = 0;
	int extra = 0;
}
