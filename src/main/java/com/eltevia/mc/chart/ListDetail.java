/*
 * Holds one detail row of a ListDataSet as twelve text fields, among them gubun, code, date, url,
 * title, time and provider. Each field starts empty and only grows by appending, so a value split
 * across several segments is joined in call order. Getters return a String of the current text,
 * and no method here sets or clears a field.
 */
package com.eltevia.mc.chart;

public class ListDetail {
    private StringBuilder gubun;
    private StringBuilder isCont;
    private StringBuilder contKey;
    private StringBuilder code;
    private StringBuilder date;
    private StringBuilder url;
    private StringBuilder title;
    private StringBuilder time;
    private StringBuilder fileName;
    private StringBuilder newsType;
    private StringBuilder provider;
    private StringBuilder remark;

    /**
     * Every field is created empty here, so a getter never returns null, only an empty string for
     * a field that was never appended to.
     */
    public ListDetail() {
        this.gubun = new StringBuilder();
        this.isCont = new StringBuilder();
        this.contKey = new StringBuilder();
        this.code = new StringBuilder();
        this.date = new StringBuilder();
        this.url = new StringBuilder();
        this.title = new StringBuilder();
        this.time = new StringBuilder();
        this.fileName = new StringBuilder();
        this.newsType = new StringBuilder();
        this.provider = new StringBuilder();
        this.remark = new StringBuilder();
    }

    /**
     * Each call builds a new String from the builder, so repeated reads of a long field copy its
     * text every time.
     */
    public String getGubun() {
        return this.gubun.toString();
    }

    public String getIsCont() {
        return this.isCont.toString();
    }

    public String getContKey() {
        return this.contKey.toString();
    }

    public String getCode() {
        return this.code.toString();
    }

    public String getDate() {
        return this.date.toString();
    }

    public String getUrl() {
        return this.url.toString();
    }

    public String getTitle() {
        return this.title.toString();
    }

    /**
     * time, fileName, newsType and provider are kept as text, so arithmetic needs conversion.
     */
    public String getTime() {
        return this.time.toString();
    }

    public String getFileName() {
        return this.fileName.toString();
    }

    public String getNewsType() {
        return this.newsType.toString();
    }

    public String getProvider() {
        return this.provider.toString();
    }

    public void appendGubun(String segment) {
        this.gubun.append(segment);
    }

    public void appendIsCont(String segment) {
        this.isCont.append(segment);
    }

    public void appendContKey(String segment) {
        this.contKey.append(segment);
    }

    public void appendCode(String segment) {
        this.code.append(segment);
    }

    public void appendDate(String segment) {
        this.date.append(segment);
    }

    public void appendUrl(String segment) {
        this.url.append(segment);
    }

    /**
     * Example: appendTitle("Market ") then appendTitle("close") makes getTitle return "Market
     * close"; appendTitle(null) would add the four characters "null", as StringBuilder.append does
     * for a null String.
     */
    public void appendTitle(String segment) {
        this.title.append(segment);
    }

    public void appendTime(String segment) {
        this.time.append(segment);
    }

    public void appendFileName(String segment) {
        this.fileName.append(segment);
    }

    public void appendNewsType(String segment) {
        this.newsType.append(segment);
    }

    public void appendProvider(String segment) {
        this.provider.append(segment);
    }

    public void appendRemark(String segment) {
        this.remark.append(segment);
    }
}
