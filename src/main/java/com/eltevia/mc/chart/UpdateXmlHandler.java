/*
 * Turns a SAX event stream into one UpdateData. startDocument creates the object, and startElement
 * raises a flag per recognised element, creating the current fund or server entry and copying its
 * attributes. characters appends each text chunk to every target whose flag is up, and endElement
 * lowers the flag and adds the current fund or server to its list.
 */
package com.eltevia.mc.chart;

import java.util.Objects;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class UpdateXmlHandler extends DefaultHandler {
	/**
	 * One flag per recognised element. The flags are independent, so text inside nested recognised
	 * elements goes to every open target at once.
	 */
	private boolean inVersion = false;
	private boolean inUpdateUrl = false;
	private boolean inLodingImg = false;
	private boolean inNotice = false;
	private boolean inTitle = false;
	private boolean inContents = false;
	private boolean inFund = false;
	private boolean inForceVersion = false;
	private boolean inUrl = false;
	private boolean inUpdateServer = false;
	private FundEntry curFund = null;
	private UpdateData data = null;
	private ServerEntry curServer = null;
	private boolean inAreaVersion = false;
	private boolean inAreaUpdateUrl = false;
	private boolean inEventYN = false;

	/**
	 * Returns null before any document has started. After a parse, it returns the object built by
	 * startDocument.
	 */
	public UpdateData getData() {
		return data;
	}

	/**
	 * The checks are separate ifs, not else-if, so every raised flag receives the same chunk;
	 * appending lets split text join up.
	 */
	@Override
	public void characters(char[] ch, int start, int length) {
		if (inVersion)
			data.appendVersion(new String(ch, start, length));

		if (inUpdateUrl)
			data.appendUpdateUrl(new String(ch, start, length));

		if (inLodingImg)
			data.appendLodingImg(new String(ch, start, length));

		if (inForceVersion)
			data.appendForceVersion(new String(ch, start, length));

		if (inTitle)
			data.appendTitle(new String(ch, start, length));

		if (inContents)
			data.appendContents(new String(ch, start, length));

		if (inUrl)
			data.appendUrl(new String(ch, start, length));

		if (inFund)
			curFund.appendFundText(new String(ch, start, length));

		if (inAreaUpdateUrl)
			data.appendAreaUpdateUrl(new String(ch, start, length));

		if (inAreaVersion)
			data.appendAreaVersion(new String(ch, start, length));

		if (inEventYN)
			data.appendEventYn(new String(ch, start, length));

		if (inUpdateServer)
			curServer.appendServerUrl(new String(ch, start, length));
	}

	@Override
	public void endDocument() {
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Matching is on localName and is case-sensitive, so "updateServer" would not match the
		// "updateserver" branch.
		if (localName.equals("version")) {
			inVersion = false;
		} else if (localName.equals("updateUrl")) {
			inUpdateUrl = false;
		} else if (localName.equals("forceVersion")) {
			inForceVersion = false;
		} else if (localName.equals("lodingImg")) {
			inLodingImg = false;
		} else if (localName.equals("notice")) {
			inNotice = false;
		} else if (localName.equals("title")) {
			inTitle = false;
		} else if (localName.equals("contents")) {
			inContents = false;
		} else if (localName.equals("url")) {
			inUrl = false;
		} else if (localName.equals("fund")) {
			// A fund is added only at its closing tag, so one whose end tag never arrives is left
			// out of the list.
			data.addFund(curFund);
			inFund = false;
		} else if (localName.equals("updateserver")) {
			data.addUpdateServer(curServer);
			inUpdateServer = false;
		} else if (localName.equals("areaVersion")) {
			inAreaVersion = false;
		} else if (localName.equals("areaUpdateUrl")) {
			inAreaUpdateUrl = false;
		} else if (localName.equals("eventYN")) {
			inEventYN = false;
		}
	}

	@Override
	public void startDocument() {
		// A new object for each document, so data from a previous parse is not carried over.
		data = new UpdateData();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if (localName.equals("version")) {
			inVersion = true;
		} else if (localName.equals("updateUrl")) {
			inUpdateUrl = true;
		} else if (localName.equals("forceVersion")) {
			inForceVersion = true;
		} else if (localName.equals("lodingImg")) {
			inLodingImg = true;
		} else if (localName.equals("notice")) {
			// Attributes are read by position, not by name. getValue returns null for a missing
			// index, so absent attributes are simply skipped.
			if (atts.getValue(0) != null)
				data.appendNoticeType(atts.getValue(0));
			if (atts.getValue(1) != null)
				data.appendNoticeLink(atts.getValue(1));
			inNotice = true;
		} else if (localName.equals("title")) {
			inTitle = true;
		} else if (localName.equals("contents")) {
			inContents = true;
		} else if (localName.equals("url")) {
			inUrl = true;
		} else if (localName.equals("fund")) {
			// requireNonNull throws if startDocument has not run, instead of building an entry
			// with a null parent.
			curFund = new FundEntry(Objects.requireNonNull(data));
			if (atts.getValue(0) != null)
				curFund.appendFundCode(atts.getValue(0));
			inFund = true;
		} else if (localName.equals("updateserver")) {
			curServer = new ServerEntry(Objects.requireNonNull(data));
			if (atts.getValue(0) != null)
				curServer.appendServerKey(atts.getValue(0));
			if (atts.getValue(1) != null)
				curServer.appendServerName(atts.getValue(1));
			inUpdateServer = true;
		} else if (localName.equals("areaVersion")) {
			inAreaVersion = true;
		} else if (localName.equals("areaUpdateUrl")) {
			inAreaUpdateUrl = true;
		} else if (localName.equals("eventYN")) {
			inEventYN = true;
		}
	}
}
