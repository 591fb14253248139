package com.eltevia.mc.chart;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Runs a SAX parse of an XML string into a caller-supplied handler. The handler carries the parsed
 * state, so the same instance passed in is the one handed back.
 */
public class XmlParser {

	private String xml = null;
	private DefaultHandler handler;

	public XmlParser(DefaultHandler handler, String xml) {
		this.handler = handler;
		this.xml = xml;
	}

	/**
	 * Returns the handler once parsing has succeeded. A failed parse (malformed or cut-off XML, or a
	 * parser that cannot be configured) throws IllegalStateException, which the callers catch as a
	 * failed response, since the handler then holds only what was built before the failure.
	 */
	public DefaultHandler parse() {
		try {
			SAXParserFactory saxFactory = SAXParserFactory.newInstance();
			saxFactory.setNamespaceAware(true);
			XMLReader xmlReader = saxFactory.newSAXParser().getXMLReader();
			// Do not resolve external entities; parsers that lack these features parse as before
			try {
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			xmlReader.setContentHandler(handler);
			// The string is encoded as UTF-8 bytes and read through a byte stream.
			xmlReader.parse(new InputSource(new ByteArrayInputStream(xml.toString().getBytes("UTF-8"))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}

		return handler;
	}
}
