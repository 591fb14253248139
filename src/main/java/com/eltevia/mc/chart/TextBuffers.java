/*
 * Holds one entry's name, URL, summary, content, author, date and tag as separate StringBuilders
 * that grow by appending. CategoryData keeps these in its entries list, and the ResponseBuffer
 * given at construction stays as the parent.
 */
package com.eltevia.mc.chart;

public class TextBuffers {
	final ResponseBuffer parent ;
	private StringBuilder name ;
	private StringBuilder url ;
	private StringBuilder summary ;
	private StringBuilder content ;
	private StringBuilder author ;
	private StringBuilder date ;
	private StringBuilder tag ;
	
	/**
	 * All seven builders start empty, so every getter returns an empty string, not null, until
	 * something is appended.
	 */
	public TextBuffers(ResponseBuffer parent) {
		this.parent = parent;
		name = new StringBuilder();
		url = new StringBuilder();
		summary = new StringBuilder();
		content = new StringBuilder();
		author = new StringBuilder();
		date = new StringBuilder();
		tag = new StringBuilder();
	}
	public String getName() {
		return name.toString();
	}
	/**
	 * Appends and never replaces: appendName("A") then appendName("B") makes getName() return
	 * "AB".
	 */
	public void appendName(String s) {
		name.append(s);
	}
	public String getUrl() {
		return url.toString();
	}
	public void appendUrl(String s) {
		url.append(s);
	}
	public String getSummary() {
		return summary.toString();
	}
	public void appendSummary(String s) {
		summary.append(s);
	}
	public String getContent() {
		return content.toString();
	}
	public void appendContent(String s) {
		content.append(s);
	}
	public String getAuthor() {
		return author.toString();
	}
	public void appendAuthor(String s) {
		author.append(s);
	}
	public String getDate() {
		return date.toString();
	}
	public void appendDate(String s) {
		date.append(s);
	}
	public String getTag() {
		return tag.toString();
	}
	public void appendTag(String s) {
		tag.append(s);
	}
}
