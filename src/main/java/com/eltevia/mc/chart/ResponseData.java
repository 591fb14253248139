/*
 * Collects one response's text fields and three lists of blocks. Each String field is kept in a
 * StringBuilder: its setter appends to it and its getter turns it into a String, so repeated calls
 * concatenate. For example, setName("Ab") then setName("c") makes getName() return "Abc". The
 * lists grow through their add methods and are returned by reference, so a caller's change to a
 * returned list shows up in this object.
 */
package com.eltevia.mc.chart;

import java.util.ArrayList;

public class ResponseData {

	/**
	 * Every builder starts empty, so a getter called before its setter returns "" rather than
	 * null.
	 */
	private StringBuilder msisdn = new StringBuilder();
	private StringBuilder os = new StringBuilder();
	private StringBuilder serverDate = new StringBuilder();
	private StringBuilder resultCode = new StringBuilder();
	private StringBuilder resultDesc = new StringBuilder();

	private StringBuilder endDate = new StringBuilder();
	private StringBuilder rate = new StringBuilder();
	private StringBuilder amount = new StringBuilder();

	private StringBuilder period = new StringBuilder();
	private StringBuilder name = new StringBuilder();

	/**
	 * Each list holds the block type its add method takes.
	 */
	private ArrayList<GroupBlock> alerts = new ArrayList();

	private StringBuilder unit = new StringBuilder();
	private StringBuilder stockCode = new StringBuilder();
	private StringBuilder currency = new StringBuilder();

	/**
	 * ArrayList keeps insertion order, so entries, alerts and histories come back in the order
	 * they were added. Like ArrayList itself, they accept duplicates and null.
	 */
	private ArrayList<SimpleBlock> entries = new ArrayList();

	private StringBuilder cashValue = new StringBuilder();
	private StringBuilder detail = new StringBuilder();
	private StringBuilder startDate = new StringBuilder();
	private StringBuilder description = new StringBuilder();

	private StringBuilder title = new StringBuilder();
	private StringBuilder subtitle = new StringBuilder();
	private StringBuilder version = new StringBuilder();
	private StringBuilder footer = new StringBuilder();

	private ArrayList<ListBlock> histories = new ArrayList();

	/**
	 * toString builds a new String on each call, reflecting every setTitle call made so far.
	 */
	public String getTitle() {
		return this.title.toString();
	}

	public void addEntry(SimpleBlock entry) {
		this.entries.add(entry);
	}

	public void addAlert(GroupBlock alert) {
		this.alerts.add(alert);
	}

	public void addHistory(ListBlock history) {
		this.histories.add(history);
	}

	// The setters append to the existing text rather than replacing it.
	public void setTitle(String str) {
		this.title.append(str);
	}

	public String getSubtitle() {
		return this.subtitle.toString();
	}

	public void setSubtitle(String str) {
		this.subtitle.append(str);
	}

	public String getVersion() {
		return this.version.toString();
	}

	public void setVersion(String str) {
		this.version.append(str);
	}

	public String getFooter() {
		return this.footer.toString();
	}

	public void setFooter(String str) {
		this.footer.append(str);
	}

	public String getDescription() {
		return this.description.toString();
	}

	public void setDescription(String str) {
		this.description.append(str);
	}

	public String getStartDate() {
		return this.startDate.toString();
	}

	public void setStartDate(String str) {
		this.startDate.append(str);
	}

	public String getName() {
		return this.name.toString();
	}

	public void setName(String str) {
		this.name.append(str);
	}

	public String getUnit() {
		return this.unit.toString();
	}

	public void setUnit(String str) {
		this.unit.append(str);
	}

	public String getStockCode() {
		return this.stockCode.toString();
	}

	public void setStockCode(String str) {
		this.stockCode.append(str);
	}

	public String getCurrency() {
		return this.currency.toString();
	}

	public void setCurrency(String str) {
		this.currency.append(str);
	}

	public String getCashValue() {
		return this.cashValue.toString();
	}

	public void setCashValue(String str) {
		this.cashValue.append(str);
	}

	public String getDetail() {
		return this.detail.toString();
	}

	public void setDetail(String str) {
		this.detail.append(str);
	}

	/**
	 * Returns the live list, not a copy, so adding to it has the same effect as calling addAlert.
	 */
	public ArrayList<GroupBlock> getAlerts() {
		return this.alerts;
	}

	public void setMsisdn(String str) {
		this.msisdn.append(str);
	}

	/**
	 * Also the live list, so a caller that changes it changes this object's histories.
	 */
	public ArrayList<ListBlock> getHistories() {
		return this.histories;
	}

	public void setOs(String str) {
		this.os.append(str);
	}

	public String getEndDate() {
		return this.endDate.toString();
	}

	public void setServerDate(String str) {
		this.serverDate.append(str);
	}

	public String getRate() {
		return this.rate.toString();
	}

	public void setResultCode(String str) {
		this.resultCode.append(str);
	}

	public String getAmount() {
		return this.amount.toString();
	}

	public void setResultDesc(String str) {
		this.resultDesc.append(str);
	}

	/**
	 * Like the other setters, this adds to what earlier calls wrote. The class has no method that
	 * clears a field.
	 */
	public void setEndDate(String str) {
		this.endDate.append(str);
	}

	public void setRate(String str) {
		this.rate.append(str);
	}

	public void setAmount(String str) {
		this.amount.append(str);
	}
}
