/*
 * Pairs an InputStream with an int length as a plain holder that is set and read through
 * accessors.
 */
package com.eltevia.mc.net;

import java.io.InputStream;

/**
 * Stream 결과 클래스
 *
 */
public class StreamResult {
	InputStream stream;
	int length;
	public InputStream getStream() {
		return stream;
	}
	public void setStream(InputStream stream) {
		this.stream = stream;
	}
	public void setLength(int length) {
		this.length = length;
	}
	public int getLength() {
		return length;
	}
}
