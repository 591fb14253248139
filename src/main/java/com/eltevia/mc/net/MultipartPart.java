/*
 * Holds one parsed multipart section: its header map, its body text, and its count of non-empty
 * body lines, all filled through setters.
 */
package com.eltevia.mc.net;

import com.eltevia.mc.util.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class MultipartPart {

	private Map headers = new HashMap();

	private String content = null;
	private int lineCount = 0;

	public Map getHeaders() {
		return headers;
	}

	public void setLineCount(int lineCount) {
		this.lineCount = lineCount;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setHeaders(Map headers) {
		this.headers = headers;
	}

	public String getContent() {
		// Every read of the content also logs it under the "dbg" tag.
		DebugLog.debugTagged("dbg", content);
		return content;
	}

	public int getLineCount() {
		return lineCount;
	}
}
