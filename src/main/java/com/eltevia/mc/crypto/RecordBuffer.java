/*
 * Collects the text of one record: a growing summary, seven key buffers, and four columns of ten
 * string slots each. The summary and the keys grow by appending, while a column slot is replaced
 * whole on each set.
 */
package com.eltevia.mc.crypto;

public class RecordBuffer {

	private StringBuilder summary = new StringBuilder();
	/**
	 * Slots start null, so reading an index that was never set throws NullPointerException, and an
	 * index outside 0 to 9 throws ArrayIndexOutOfBoundsException.
	 */
	private StringBuilder[] col1 = new StringBuilder[10];
	private StringBuilder[] col2 = new StringBuilder[10];
	private StringBuilder[] col3 = new StringBuilder[10];
	private StringBuilder[] col4 = new StringBuilder[10];

	private StringBuilder key1 = new StringBuilder();
	private StringBuilder key2 = new StringBuilder();
	private StringBuilder key3 = new StringBuilder();
	private StringBuilder key4 = new StringBuilder();
	private StringBuilder key5 = new StringBuilder();
	private StringBuilder key6 = new StringBuilder();
	private StringBuilder key7 = new StringBuilder();

	public RecordBuffer() {
	
	}

	/**
	 * Returns a snapshot, so later appends don't change a string already returned.
	 */
	public String getSummary() {
		
		return this.summary.toString();
	}

	public String getCol1At(int index) {
		
		return col1[index].toString();
	}

	public void setCol1At(int index, String src) {
		
		// A fresh builder for each set drops the slot's old text instead of appending to it.
		col1[index] = new StringBuilder();
		col1[index].append(src);
	}

	public void appendSummary(String src) {
		
		summary.append(src);
	}

	public String getKey1() {
		
		return this.key1.toString();
	}

	public String getCol2At(int index) {
		
		return col2[index].toString();
	}

	public void setCol2At(int index, String src) {
		
		col2[index] = new StringBuilder();
		col2[index].append(src);
	}

	/**
	 * Appends, so calls with "A" and then "B" make getKey1() return "AB".
	 */
	public void appendKey1(String src) {
		
		this.key1.append(src);
	}

	public String getKey2() {
		
		return this.key2.toString();
	}

	public String getCol3At(int index) {
		
		return col3[index].toString();
	}

	public void setCol3At(int index, String src) {
		
		col3[index] = new StringBuilder();
		this.col3[index].append(src);
	}

	public void appendKey2(String src) {
		
		this.key2.append(src);
	}

	public String getKey3() {
		
		return this.key3.toString();
	}

	public String getCol4At(int index) {
		
		return col4[index].toString();
	}

	public void setCol4At(int index, String src) {
		
		col4[index] = new StringBuilder();
		col4[index].append(src);
	}

	public void appendKey3(String src) {
		
		key3.append(src);
	}

}
