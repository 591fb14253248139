/*
 * Holds one group from StockPopData: a main code and name plus parallel lists of sub codes and
 * names, which addSub keeps at matching indexes. getSubCode and getSubName throw on a bad index,
 * while getSubCodeOrEmpty returns an empty string for a negative or too-large index.
 */
package com.eltevia.mc.util;

import java.util.ArrayList;

public class StockPopItem {
	
	String mainName;
	String mainCode;
	final StockPopData parent;
	ArrayList subCodes;
	ArrayList subNames;
	
	public StockPopItem(StockPopData parent) {
		this.parent = parent;
		this.subCodes = new ArrayList(); 
		this.subNames = new ArrayList(); 
	}

	public String getMainName() {
		return mainName;
	}

	public void setMainName(String mainName) {
		this.mainName = mainName;
	}
	
	/**
	 * Element 0 is taken as the code and element 1 as the name; both lists grow together, so
	 * getSubCount, which reads subNames, also counts the codes.
	 */
	public void addSub(String[] item) {
		this.subCodes.add(item[0]);
		this.subNames.add(item[1]);
	}

	public String getMainCode() {
		return mainCode;
	}
	
	public String getSubName(int idx) {
		return (String)this.subNames.get(idx);
	}
	
	public String getSubCode(int idx) {
		return (String)this.subCodes.get(idx);
	}
	
	public String getSubCodeOrEmpty(int idx) {
		if (idx < 0) {
			return "";
		}
		if (this.subCodes == null) {
			return "";
		}
		
		if (this.subCodes.size() <= idx) {
			return "";
		}
		
		return (String)this.subCodes.get(idx);
	}
	
	public void setMainCode(String mainCode) {
		this.mainCode = mainCode;
	}
	
	/**
	 * Returns a new array, so changing it leaves the item's list untouched.
	 */
	public String[] getSubNames() {
		String[] ret = new String[subNames.size()];
		for (int i=0; i<ret.length; i++) {
			ret[i] = (String)this.subNames.get(i);
		}
		return ret;
	}
	
	public int getSubCount() {
		return this.subNames.size();
	}

	@Override
	public String toString() {
		return "Items [mainName=" + mainName + ", mainCode=" + mainCode
				+ ", subCodes=" + subCodes + ", subNames=" + subNames + "]";
	}
	
}
