/*
 * Pairs a fund code with fund text, each built up by appending strings, and keeps the UpdateData
 * passed in as its parent; each read returns all the text joined so far.
 */
package com.eltevia.mc.chart;

public class FundEntry {
    final UpdateData parent;
    private StringBuilder fundCode;
    private StringBuilder fundText;

    public FundEntry(UpdateData parent) {
        this.parent = parent;
        this.fundCode = new StringBuilder();
        this.fundText = new StringBuilder();
    }

    public String getFundCode() {
        return this.fundCode.toString();
    }

    public void appendFundCode(String s) {
        this.fundCode.append(s);
    }

    public String getFundText() {
        return this.fundText.toString();
    }

    public void appendFundText(String s) {
        this.fundText.append(s);
    }
}
