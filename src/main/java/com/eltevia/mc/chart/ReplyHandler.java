/*
 * Base SAX handler that buffers character data in one StringBuilder and turns element events into
 * simpler start and end calls that carry only the local name and the gathered text.
 */
package com.eltevia.mc.chart;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX skeleton shared by the reply parsers (InfoParser, DetailParser, AreaParser, NewsParser): text
 * is gathered per element, cleared when an element starts and handed to end() with the element's
 * name when it ends.
 */
abstract class ReplyHandler extends DefaultHandler {
    private final StringBuilder text = new StringBuilder();

    @Override
    public void characters(char[] ch, int start, int length) {
        // A parser may split one text run over several characters calls, so pieces are appended
        // rather than assigned.
        this.text.append(ch, start, length);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Clearing at every start drops a parent's text before its first child, so a container's
        // end value holds only what followed its last child closing.
        this.text.setLength(0);
        start(localName, attributes);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // The text is copied before the buffer is cleared, so end() gets a stable string and the
        // next element starts empty.
        String value = this.text.toString();
        this.text.setLength(0);
        end(localName, value);
    }

    /** An element starts (the text buffer is already cleared). */
    abstract void start(String localName, Attributes attributes);

    /** An element ends; value is the text gathered since the last element boundary. */
    abstract void end(String localName, String value);
}
