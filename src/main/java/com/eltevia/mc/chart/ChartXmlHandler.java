/*
 * Parses a chart response document with SAX and fills a ResponseBuffer that getResponse returns
 * after parsing. startElement raises a flag for each recognised element and endElement lowers it,
 * while characters sends each text chunk to the buffer for every flag that is up. Header elements
 * feed the response directly. Each ChartList becomes a CategoryData, and each DataList inside it
 * becomes a TextBuffers holding the price fields. A DataList's buffers are attached to the current
 * series when the DataList closes, and the series is attached to the response when the ChartList
 * closes.
 */
package com.eltevia.mc.chart;

import java.util.Objects;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ChartXmlHandler extends DefaultHandler {
    private boolean inLayout = false;
    private boolean inMsisdn = false;
    private boolean inOs = false;
    private boolean inFiller = false;
    private boolean inVersion = false;
    private boolean inServerDate = false;
    private boolean inResultCode = false;
    private boolean inResultDesc = false;
    private boolean inReserved = false;
    private boolean inCode = false;
    private boolean inChartList = false;
    private boolean inDataList = false;
    private boolean inOpenPrc = false;
    private boolean inHighPrc = false;
    private boolean inLowPrc = false;
    private boolean inClosePrc = false;
    private boolean inTradeAmt = false;
    private boolean inDate = false;
    /**
     * This is created in startDocument, so getResponse returns null before a parse begins and a
     * new object after each document is parsed.
     */
    private ResponseBuffer response = null;
    /**
     * chartSeries and dataSet hold the ChartList and DataList that are currently open. Each is
     * replaced when its start tag is seen, so the handler tracks only one of each at a time.
     */
    private CategoryData chartSeries = null;
    private TextBuffers dataSet = null;

    public ResponseBuffer getResponse() {
        return this.response;
    }

    /**
     * A SAX parser may deliver one element's text in several calls, so every target is appended to
     * rather than set; "12" delivered as "1" and then "2" still ends up as "12".
     */
    @Override
    public void characters(char[] ch, int start, int length) {
        if (this.inLayout) {
            this.response.appendPrefix(new String(ch, start, length));
        }

        if (this.inMsisdn) {
            this.response.appendName(new String(ch, start, length));
        }

        if (this.inOs) {
            this.response.appendCode(new String(ch, start, length));
        }

        if (this.inFiller) {
            this.response.appendValue(new String(ch, start, length));
        }

        if (this.inVersion) {
            this.response.appendExtra(new String(ch, start, length));
        }

        if (this.inServerDate) {
            this.response.appendSummary(new String(ch, start, length));
        }

        if (this.inResultCode) {
            this.response.appendTotal(new String(ch, start, length));
        }

        if (this.inResultDesc) {
            this.response.appendResult(new String(ch, start, length));
        }

        if (this.inCode) {
            this.response.appendTail(new String(ch, start, length));
        }

        // Price fields are only collected inside a ChartList element.
        if (this.inChartList) {
            // dataSet exists only after a DataList start tag, so these fields are expected inside
            // a DataList within the ChartList.
            if (this.inDate) {
                this.dataSet.appendName(new String(ch, start, length));
            }

            if (this.inTradeAmt) {
                this.dataSet.appendUrl(new String(ch, start, length));
            }

            if (this.inOpenPrc) {
                this.dataSet.appendSummary(new String(ch, start, length));
            }

            if (this.inHighPrc) {
                this.dataSet.appendContent(new String(ch, start, length));
            }

            if (this.inLowPrc) {
                this.dataSet.appendAuthor(new String(ch, start, length));
            }

            if (this.inClosePrc) {
                this.dataSet.appendDate(new String(ch, start, length));
            }
        }

    }

    @Override
    public void endDocument() {
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Elements are matched on localName, not qName, and the comparison is case-sensitive.
        if (localName.equals("Layout")) {
            this.inLayout = false;
        } else if (localName.equals("Msisdn")) {
            this.inMsisdn = false;
        } else if (localName.equals("Os")) {
            this.inOs = false;
        } else if (localName.equals("Filler")) {
            this.inFiller = false;
        } else if (localName.equals("Version")) {
            this.inVersion = false;
        } else if (localName.equals("ServerDate")) {
            this.inServerDate = false;
        } else if (localName.equals("ResultCode")) {
            this.inResultCode = false;
        } else if (localName.equals("ResultDesc")) {
            this.inResultDesc = false;
        } else if (localName.equals("Date")) {
            this.inDate = false;
        } else if (localName.equals("TradeAmt")) {
            this.inTradeAmt = false;
        } else if (localName.equals("OpenPrc")) {
            this.inOpenPrc = false;
        } else if (localName.equals("ChartList")) {
            // The finished series is handed to the response before the flag drops; the next
            // ChartList start replaces chartSeries with a new object.
            this.response.appendItem(this.chartSeries);
            this.inChartList = false;
        } else if (localName.equals("DataList")) {
            // This attaches the current price set to the enclosing series, so a DataList has to
            // close inside a ChartList whose series already exists.
            this.chartSeries.addEntry(this.dataSet);
            this.inDataList = false;
        } else if (localName.equals("Date")) {
            this.inDate = false;
        } else if (localName.equals("HighPrc")) {
            this.inHighPrc = false;
        } else if (localName.equals("LowPrc")) {
            this.inLowPrc = false;
        } else if (localName.equals("ClosePrc")) {
            this.inClosePrc = false;
        } else if (localName.equals("Code")) {
            this.inCode = false;
        }

    }

    @Override
    public void startDocument() {
        // Each parse starts with a new response, so nothing from a previous document carries over
        // when the handler is reused.
        this.response = new ResponseBuffer();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName.equals("Layout")) {
            this.inLayout = true;
        } else if (localName.equals("Msisdn")) {
            this.inMsisdn = true;
        } else if (localName.equals("Os")) {
            this.inOs = true;
        } else if (localName.equals("Filler")) {
            this.inFiller = true;
        } else if (localName.equals("Version")) {
            this.inVersion = true;
        } else if (localName.equals("ServerDate")) {
            this.inServerDate = true;
        } else if (localName.equals("ResultCode")) {
            this.inResultCode = true;
        } else if (localName.equals("ResultDesc")) {
            this.inResultDesc = true;
        } else if (localName.equals("Date")) {
            this.inDate = true;
        } else if (localName.equals("TradeAmt")) {
            this.inTradeAmt = true;
        } else if (localName.equals("OpenPrc")) {
            this.inOpenPrc = true;
        } else if (localName.equals("ChartList")) {
            // requireNonNull makes a ChartList that arrives before startDocument fail at once with
            // NullPointerException, instead of building a series with no response.
            this.chartSeries = new CategoryData(Objects.requireNonNull(this.response));
            // Attributes are read by position.
            if (attributes.getValue(0) != null) {
                this.chartSeries.appendName(attributes.getValue(0));
            }

            // SAX Attributes.getValue returns null for an index out of range. With attributes a
            // and b, the series gets name a and code b, and the memo step is skipped.
            if (attributes.getLength() > 1 && attributes.getValue(1) != null) {
                this.chartSeries.appendCode(attributes.getValue(1));
            }

            if (attributes.getLength() > 2 && attributes.getValue(2) != null) {
                this.chartSeries.appendMemo(attributes.getValue(2));
            }

            this.inChartList = true;
        } else if (localName.equals("DataList")) {
            // Each DataList gets a new TextBuffers, and its first attribute, if present, becomes
            // the tag.
            this.dataSet = new TextBuffers(Objects.requireNonNull(this.response));
            if (attributes.getValue(0) != null) {
                this.dataSet.appendTag(attributes.getValue(0));
            }

            this.inDataList = true;
        } else if (localName.equals("HighPrc")) {
            this.inHighPrc = true;
        } else if (localName.equals("LowPrc")) {
            this.inLowPrc = true;
        } else if (localName.equals("ClosePrc")) {
            this.inClosePrc = true;
        } else if (localName.equals("Code")) {
            this.inCode = true;
        }

    }
}
