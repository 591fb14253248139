/*
 * Plain holder that pairs a code string with an int index, both set by one call.
 */
package com.ss.galaxystock.component.view;

public class CodeIndexHolder {
	private String code;
	private int index;

	public String getCode() {
		return code;
	}

	public void setCodeAndIndex(String ccode, int intex) {
		this.code = ccode;
		this.index = intex;
	}

	public int getIndex() {
		return index;
	}
}
