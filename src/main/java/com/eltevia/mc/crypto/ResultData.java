/*
 * Holds the decoded outcome of one request: a code, header, field and extra lists, a protocol
 * result, an error flag and a message. The constructor stores the given lists as they are.
 * toString renders them as indented text through formatList, which recurses into nested lists.
 */
package com.eltevia.mc.crypto;

import java.util.ArrayList;

import org.apache.http.HttpEntity;

public class ResultData {

	private String code = null;

	private ArrayList headerList = null;
	private ArrayList<ArrayList<Object>> fidList = null;
	private ArrayList fidArrayList = null;
	private ArrayList extraList = null;
	/**
	 * Starts at -1, but the constructor always overwrites it.
	 */
	private int protocolResult = -1;
	private boolean error = false;
	private String message = null;
	private HttpEntity httpEntity = null;

	public ResultData(String code, ArrayList headerList, ArrayList fidList,
			ArrayList fidArrayList, ArrayList extraList, int protocolResult,
			boolean error, String message) {
		this.code = code;
		this.headerList = headerList;
		this.fidList = fidList;
		this.fidArrayList = fidArrayList;
		this.extraList = extraList;
		this.protocolResult = protocolResult;
		this.error = error;
		this.message = message;

	}

	public String getCode() {
		return code;
	}

	public String formatList(ArrayList lst, int depth) {
		if (lst == null) {
			return "";
		}

		// The indent doubles with each level: one tab at depth 0, two at depth 1, four at depth 2.
		String delim = "\t";
		for (int x = 0; x < depth; ++x) {
			delim = delim + delim;
		}

		StringBuffer sb = new StringBuffer();
		// Only String and nested ArrayList elements are printed. Each line shows the element's
		// index within its own list, and elements of other types are skipped without output.
		for (int i = 0; i < lst.size(); i++) {

			Object rhs = lst.get(i);
			if (rhs instanceof String) {
				String s = (String) rhs;
				sb.append((delim + String.format("%d : %s\n", new Object[] { i, s })));
			} else if (rhs instanceof ArrayList) {
				ArrayList al = (ArrayList) rhs;

				sb.append(formatList(al, depth + 1));
			}
		}
		return sb.toString();
	}

	public ArrayList<ArrayList<Object>> getFidList() {
		return this.fidList;
	}

	/**
	 * extraList and httpEntity are left out of this text.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(String.format("\nResultData : code=%s\n", new Object[] { this.code }));
		sb.append("headerList=\n");
		sb.append(formatList(this.headerList, 0));
		sb.append("fidList=\n");
		sb.append(formatList(this.fidList, 0));
		sb.append("fidArrayList=\n");
		sb.append(formatList(this.fidArrayList, 0));
		sb.append(String.format("protocolResult=%s\n",
				new Object[] { this.protocolResult }));
		sb.append(String.format("error=%s\n", new Object[] { Boolean
				.valueOf(this.error) }));
		sb.append(String
				.format("message=%s\n", new Object[] { this.message }));

		return sb.toString();
	}
}
