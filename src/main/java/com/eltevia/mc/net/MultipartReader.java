/*
 * Parses a text multipart stream line by line. parseParts goes on only if the first line is a
 * boundary. Each part is read as headers up to a blank line, then as body up to the next line that
 * holds the boundary marker. readBody leaves that line in pendingBoundary, and the loop checks it
 * to decide whether another part follows. A closing marker ending in "--", or the end of the
 * stream, stops parsing and closes the reader, so each instance parses once.
 */
package com.eltevia.mc.net;

import com.eltevia.mc.util.DebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * MultiPart 클래스
 *
 */
public class MultipartReader {

	private final String boundary = "------=_Part_";
	private final String terminator = "--";

	private BufferedReader reader = null;
	private int lineCount = 0;
	private String pendingBoundary = null;

	private ArrayList parts = new ArrayList();

	public MultipartReader(InputStream is) {
		reader = new BufferedReader(new InputStreamReader(is));
	}

	private boolean isBoundary(String line) {
		// The marker may sit anywhere in the line; "------=_Part_1" opens a part, while
		// "------=_Part_1--" ends the message.
		if (line != null && line.indexOf(boundary) >= 0 && !line.endsWith(terminator)) {
			return true;
		}
		return false;
	}


	private Map readHeaders() {
		Map headers = new HashMap();

		String line = null;
		String key = null;
		String value = null;
		while (true) {
			line = readLine();
			if (line == null || line.equals("")) {
				break;
			}

			int seek = line.lastIndexOf(":");
			if (seek != -1) {
                key = line.substring(0, seek);
                // Splits at the last colon and skips two characters for ": ", so "Content-Type:
                // text/plain" gives "Content-Type" and "text/plain".
                value = line.substring(seek + 2);
            }

			headers.put(key, value);
		}

		return headers;
	}

	private String readBody() {
		StringBuilder content = new StringBuilder();

		String line = "";
		while (true) {
			line = readLine();

			if (line == null || line.indexOf(boundary) >= 0) {
				// Keeps the line that stopped the body, or null at end of stream, so parseParts
				// can test it without reading again.
				pendingBoundary = line;
				break;
			}

			// Every body line, blank ones included, gets a trailing newline, but only non-empty
			// lines are counted.
			content.append(line + "\n");
			if (!line.equals("")) {
				lineCount++;
			}
		}
		return content.toString();
	}

	private String readLine() {
		String line = null;
		try {
			line = reader.readLine();
			DebugLog.debug("RES:" + line);
		} catch (IOException error) {
		}
		return line;
	}


	public ArrayList parseParts() {
		String line = "";
		line = readLine();
		boolean doParse = isBoundary(line);

		while (doParse) {
			MultipartPart part = new MultipartPart();
			part.setHeaders(readHeaders());
			part.setContent(readBody());
			part.setLineCount(lineCount);
			// The counter is shared across parts and is reset here so each part reports only its
			// own lines.
			lineCount = 0;
			doParse = isBoundary(pendingBoundary);
			parts.add(part);
		}

		try {
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return parts;
	}
}
