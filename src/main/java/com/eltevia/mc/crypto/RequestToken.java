/*
 * Carries the parameters of one request, of which the refresh codes and a stock list can be set
 * and read here.
 */
package com.eltevia.mc.crypto;

import java.util.Arrays;
import java.util.List;

public class RequestToken {
	
	private String protocol = null;
	private String dataGubun = null;
	private String actionCode = null;
	private List actionParamList = null;
	private String[] refreshCode = null;
	private List refreshStockList = null;
	
	public void setRefreshStockList(List refreshStockList) {

		this.refreshStockList = refreshStockList;
	}

	/**
	 * Stores the array itself, so later edits by the caller show up through getRefreshCode.
	 */
	public void setRefreshCode(String[] refreshCode) {
		
		this.refreshCode = refreshCode;
	}
	
	public String[] getRefreshCode() {
		
		return refreshCode;
	}
	
	public List getRefreshStockList() {
		
		return refreshStockList;
	}
	
	/**
	 * Arrays.toString prints the refresh codes' elements instead of the array's identity.
	 */
	@Override
	public String toString() {
		return "RequestToken [protocol=" + protocol + ", dataGubun="
				+ dataGubun + ", actionCode=" + actionCode
				+ ", actionParamList=" + actionParamList + ", refreshCode="
				+ Arrays.toString(refreshCode) + ", refreshStockList="
				+ refreshStockList + "]";
	}
	
	
	
	
}
