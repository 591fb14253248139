/*
 * Gathers the parsed contents of one chart: a label, seventy-one numbered text buffers, and lists
 * of groups, points, records, lines, bars, entries, cells and ticks. Callers build child objects
 * with this instance as their owner and then register them through the add methods. The list
 * getters hand back the live lists, so reading or editing them affects this object. clone copies
 * only field references, so a clone shares every buffer and list with its source.
 */
package com.eltevia.mc.chart;

import java.util.ArrayList;

// Text setters append to their buffer rather than replace it.
public class ChartData implements Cloneable {
    /**
     * Each list holds the type its add method takes, and groups has no getter.
     */
    private ArrayList<ChartGroup> groups = new ArrayList<>();
    /**
     * label is package-visible and is replaced by setLabel rather than appended to, so classes in
     * this package can read it directly.
     */
    String label;
    /**
     * Each buffer starts empty, so its getter returns an empty string until something is appended.
     */
    private StringBuilder text1 = new StringBuilder();
    private StringBuilder text2 = new StringBuilder();
    private StringBuilder text3 = new StringBuilder();
    private StringBuilder text4 = new StringBuilder();
    private StringBuilder text5 = new StringBuilder();
    private StringBuilder text6 = new StringBuilder();
    private StringBuilder text7 = new StringBuilder();
    private StringBuilder text8 = new StringBuilder();
    private StringBuilder text9 = new StringBuilder();
    private StringBuilder text10 = new StringBuilder();
    private StringBuilder text11 = new StringBuilder();
    private StringBuilder text12 = new StringBuilder();
    private StringBuilder text13 = new StringBuilder();
    private StringBuilder text14 = new StringBuilder();
    private StringBuilder text15 = new StringBuilder();
    private StringBuilder text16 = new StringBuilder();
    private StringBuilder text17 = new StringBuilder();
    private StringBuilder text18 = new StringBuilder();
    private StringBuilder text19 = new StringBuilder();
    private StringBuilder text20 = new StringBuilder();
    private StringBuilder text21 = new StringBuilder();
    private StringBuilder text22 = new StringBuilder();
    private StringBuilder text23 = new StringBuilder();
    private StringBuilder text24 = new StringBuilder();
    private StringBuilder text25 = new StringBuilder();
    private StringBuilder text26 = new StringBuilder();
    private StringBuilder text27 = new StringBuilder();
    private StringBuilder text28 = new StringBuilder();
    private StringBuilder text29 = new StringBuilder();
    private StringBuilder text30 = new StringBuilder();
    private StringBuilder text31 = new StringBuilder();
    private StringBuilder text32 = new StringBuilder();
    private StringBuilder text33 = new StringBuilder();
    private StringBuilder text34 = new StringBuilder();
    private StringBuilder text35 = new StringBuilder();
    private StringBuilder text36 = new StringBuilder();
    private StringBuilder text37 = new StringBuilder();
    private StringBuilder text38 = new StringBuilder();
    private StringBuilder text39 = new StringBuilder();
    private StringBuilder text40 = new StringBuilder();
    private StringBuilder text41 = new StringBuilder();
    private StringBuilder text42 = new StringBuilder();
    private StringBuilder text43 = new StringBuilder();
    private StringBuilder text44 = new StringBuilder();
    private StringBuilder text45 = new StringBuilder();
    private StringBuilder text46 = new StringBuilder();
    private StringBuilder text47 = new StringBuilder();
    private StringBuilder text48 = new StringBuilder();
    private StringBuilder text49 = new StringBuilder();
    private StringBuilder text50 = new StringBuilder();
    private StringBuilder text51 = new StringBuilder();
    private StringBuilder text52 = new StringBuilder();
    private StringBuilder text53 = new StringBuilder();
    private StringBuilder text54 = new StringBuilder();
    private StringBuilder text55 = new StringBuilder();
    private StringBuilder text56 = new StringBuilder();
    private StringBuilder text57 = new StringBuilder();
    private StringBuilder text58 = new StringBuilder();
    private StringBuilder text59 = new StringBuilder();
    private StringBuilder text60 = new StringBuilder();
    private StringBuilder text61 = new StringBuilder();
    private StringBuilder text62 = new StringBuilder();
    private StringBuilder text63 = new StringBuilder();
    private StringBuilder text64 = new StringBuilder();
    /**
     * The lists are created once per instance and are not reassigned afterwards, so every getter
     * call returns the same list object.
     */
    private ArrayList<ChartPoint> points = new ArrayList<>();
    private ArrayList<ChartRecord> records = new ArrayList<>();
    private ArrayList<ChartLine> lines = new ArrayList<>();
    private ArrayList<ChartBar> bars = new ArrayList<>();
    private ArrayList<ListDetail> entries = new ArrayList<>();
    private ArrayList<ChartCell> cells = new ArrayList<>();
    private ArrayList<ChartTick> ticks = new ArrayList<>();
    /**
     * text65 to text71 are declared after the lists but work like the other numbered buffers.
     */
    private StringBuilder text65 = new StringBuilder();
    private StringBuilder text66 = new StringBuilder();
    private StringBuilder text67 = new StringBuilder();
    private StringBuilder text68 = new StringBuilder();
    private StringBuilder text69 = new StringBuilder();
    private StringBuilder text70 = new StringBuilder();
    private StringBuilder text71 = new StringBuilder();

    /**
     * Nothing is set up here because every field is initialised at its declaration.
     */
    public ChartData() {
    }

    /**
     * Getters and setters are interleaved out of numeric order; each one reaches the buffer with
     * the same number, so setText24 feeds getText24.
     */
    public String getText24() {
        return this.text24.toString();
    }

    /**
     * Calls accumulate: setText19("ab") then setText19("c") makes getText19 return "abc". No
     * method on this class empties a buffer once it holds text.
     */
    public void setText19(String text) {
        this.text19.append(text);
    }

    public String getText25() {
        return this.text25.toString();
    }

    public void setText20(String text) {
        this.text20.append(text);
    }

    /**
     * Each getter builds a new String from the buffer's current contents, so a string obtained
     * earlier does not change when more text is appended later.
     */
    public String getText40() {
        return this.text40.toString();
    }

    /**
     * Text appended here shows up in the next getText40 call, because toString reads the buffer as
     * it stands at that moment.
     */
    public void setText40(String text) {
        this.text40.append(text);
    }

    public void setText21(String text) {
        this.text21.append(text);
    }

    public String getText41() {
        return this.text41.toString();
    }

    public void setText22(String text) {
        this.text22.append(text);
    }

    /**
     * Returns the list itself, not a copy, so adding or removing through it changes what this
     * ChartData holds; the same list is also shared with any clone.
     */
    public ArrayList<ChartPoint> getPoints() {
        return this.points;
    }

    public void setText23(String text) {
        this.text23.append(text);
    }

    /**
     * As with getPoints, this is the live list, and records appear in the order addRecord was
     * called.
     */
    public ArrayList<ChartRecord> getRecords() {
        return this.records;
    }

    public void setText24(String text) {
        this.text24.append(text);
    }

    /**
     * Bars are listed in the order addBar was called, and a bar added twice appears twice because
     * ArrayList keeps duplicates.
     */
    public ArrayList<ChartBar> getBars() {
        return this.bars;
    }

    public void setText25(String text) {
        this.text25.append(text);
    }

    /**
     * The list can contain null if addCell was given null, because ArrayList accepts null
     * elements.
     */
    public ArrayList<ChartCell> getCells() {
        return this.cells;
    }

    public void setText41(String text) {
        this.text41.append(text);
    }

    /**
     * Ticks are listed in the order addTick was called.
     */
    public ArrayList<ChartTick> getTicks() {
        return this.ticks;
    }

    public void setText26(String text) {
        this.text26.append(text);
    }

    public ArrayList<ChartLine> getLines() {
        return this.lines;
    }

    public void setText27(String text) {
        this.text27.append(text);
    }

    public ArrayList<ListDetail> getEntries() {
        return this.entries;
    }

    public void setText28(String text) {
        this.text28.append(text);
    }

    public String getText26() {
        return this.text26.toString();
    }

    public void setText29(String text) {
        this.text29.append(text);
    }

    public String getText27() {
        return this.text27.toString();
    }

    public void setText30(String text) {
        this.text30.append(text);
    }

    public String getText28() {
        return this.text28.toString();
    }

    public void setText31(String text) {
        this.text31.append(text);
    }

    public String getText29() {
        return this.text29.toString();
    }

    public void setText32(String text) {
        this.text32.append(text);
    }

    public String getText30() {
        return this.text30.toString();
    }

    public void setText33(String text) {
        this.text33.append(text);
    }

    public String getText31() {
        return this.text31.toString();
    }

    public void setText34(String text) {
        this.text34.append(text);
    }

    public String getText32() {
        return this.text32.toString();
    }

    public void setText35(String text) {
        this.text35.append(text);
    }

    public String getText33() {
        return this.text33.toString();
    }

    public void setText36(String text) {
        this.text36.append(text);
    }

    public String getText34() {
        return this.text34.toString();
    }

    public void setText37(String text) {
        this.text37.append(text);
    }

    public String getText35() {
        return this.text35.toString();
    }

    public void setText38(String text) {
        this.text38.append(text);
    }

    public String getText36() {
        return this.text36.toString();
    }

    public void setText39(String text) {
        this.text39.append(text);
    }

    public String getText37() {
        return this.text37.toString();
    }

    public void setText45(String text) {
        this.text45.append(text);
    }

    public String getText38() {
        return this.text38.toString();
    }

    public void setText46(String text) {
        this.text46.append(text);
    }

    public String getText39() {
        return this.text39.toString();
    }

    public void setText47(String text) {
        this.text47.append(text);
    }

    public String getText45() {
        return this.text45.toString();
    }

    public void setText48(String text) {
        this.text48.append(text);
    }

    public String getText71() {
        return this.text71.toString();
    }

    /**
     * Neither null nor duplicate arguments are checked: each call appends its argument to entries
     * exactly as given.
     */
    public void addEntry(ListDetail chart) {
        this.entries.add(chart);
    }

    /**
     * The record's owner is not compared with this instance, so a record built for another
     * ChartData can still be stored here.
     */
    public void addRecord(ChartRecord record) {
        this.records.add(record);
    }

    public void addGroup(ChartGroup chart) {
        this.groups.add(chart);
    }

    /**
     * A point appended here is visible at once to any caller already holding the list from
     * getPoints, since both refer to the same ArrayList.
     */
    public void addPoint(ChartPoint chart) {
        this.points.add(chart);
    }

    public void addBar(ChartBar chart) {
        this.bars.add(chart);
    }

    /**
     * Lines keep their call order, so index 0 of getLines is the first line added.
     */
    public void addLine(ChartLine chart) {
        this.lines.add(chart);
    }

    /**
     * Storing a cell does not check its array slots, so a cell whose slots are still unset can be
     * added and fails only when such a slot is read.
     */
    public void addCell(ChartCell cell) {
        this.cells.add(cell);
    }

    public void addTick(ChartTick tick) {
        this.ticks.add(tick);
    }

    public void setText71(String text) {
        this.text71.append(text);
    }

    public String getText46() {
        return this.text46.toString();
    }

    public void setText49(String text) {
        this.text49.append(text);
    }

    public String getText47() {
        return this.text47.toString();
    }

    public void setText50(String text) {
        this.text50.append(text);
    }

    public String getText48() {
        return this.text48.toString();
    }

    public void setText51(String text) {
        this.text51.append(text);
    }

    public String getText49() {
        return this.text49.toString();
    }

    public void setText52(String text) {
        this.text52.append(text);
    }

    public String getText50() {
        return this.text50.toString();
    }

    public void setText53(String text) {
        this.text53.append(text);
    }

    public String getText51() {
        return this.text51.toString();
    }

    public void setText54(String text) {
        this.text54.append(text);
    }

    public String getText52() {
        return this.text52.toString();
    }

    public void setText55(String text) {
        this.text55.append(text);
    }

    public String getText53() {
        return this.text53.toString();
    }

    public void setText56(String text) {
        this.text56.append(text);
    }

    public String getText54() {
        return this.text54.toString();
    }

    public void setText57(String text) {
        this.text57.append(text);
    }

    public String getText55() {
        return this.text55.toString();
    }

    public void setText58(String text) {
        this.text58.append(text);
    }

    public String getText56() {
        return this.text56.toString();
    }

    public void setText59(String text) {
        this.text59.append(text);
    }

    public String getText57() {
        return this.text57.toString();
    }

    public void setText60(String text) {
        this.text60.append(text);
    }

    public String getText58() {
        return this.text58.toString();
    }

    public void setText61(String text) {
        this.text61.append(text);
    }

    public String getText59() {
        return this.text59.toString();
    }

    public void setText62(String text) {
        this.text62.append(text);
    }

    public String getText60() {
        return this.text60.toString();
    }

    public void setText63(String text) {
        this.text63.append(text);
    }

    public String getText61() {
        return this.text61.toString();
    }

    /**
     * This is assignment, not append: a second call replaces the label, and passing null sets it
     * back to null.
     */
    public void setLabel(String text) {
        this.label = text;
    }

    public String getText62() {
        return this.text62.toString();
    }

    public String getText63() {
        return this.text63.toString();
    }

    public String getText64() {
        return this.text64.toString();
    }

    public void setText64(String text) {
        this.text64.append(text);
    }

    public String getText65() {
        return this.text65.toString();
    }

    public void setText65(String text) {
        this.text65.append(text);
    }

    /**
     * super.clone makes a shallow copy, so the clone's StringBuilder and ArrayList fields point at
     * the same objects as the source. For example, setText1 on the clone also changes the source's
     * text1, and addBar on either one adds to both. Because the class implements Cloneable,
     * Object.clone does not throw here, although the declared exception stays in the signature for
     * callers.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getText66() {
        return this.text66.toString();
    }

    public void setText66(String text) {
        this.text66.append(text);
    }

    public String getText67() {
        return this.text67.toString();
    }

    public void setText67(String text) {
        this.text67.append(text);
    }

    public String getText68() {
        return this.text68.toString();
    }

    public void setText68(String text) {
        this.text68.append(text);
    }

    public String getText69() {
        return this.text69.toString();
    }

    public void setText69(String text) {
        this.text69.append(text);
    }

    public String getText70() {
        return this.text70.toString();
    }

    public void setText70(String text) {
        this.text70.append(text);
    }

    public String getText6() {
        return this.text6.toString();
    }

    public void setText1(String text) {
        this.text1.append(text);
    }

    public String getText7() {
        return this.text7.toString();
    }

    public void setText2(String text) {
        this.text2.append(text);
    }

    public String getText8() {
        return this.text8.toString();
    }

    public void setText3(String text) {
        this.text3.append(text);
    }

    public String getText9() {
        return this.text9.toString();
    }

    public void setText4(String text) {
        this.text4.append(text);
    }

    public String getText10() {
        return this.text10.toString();
    }

    public void setText5(String text) {
        this.text5.append(text);
    }

    public String getText11() {
        return this.text11.toString();
    }

    public void setText6(String text) {
        this.text6.append(text);
    }

    public String getText12() {
        return this.text12.toString();
    }

    public void setText7(String text) {
        this.text7.append(text);
    }

    public String getText13() {
        return this.text13.toString();
    }

    public void setText8(String text) {
        this.text8.append(text);
    }

    public String getText14() {
        return this.text14.toString();
    }

    public void setText9(String text) {
        this.text9.append(text);
    }

    public String getText15() {
        return this.text15.toString();
    }

    public void setText10(String text) {
        this.text10.append(text);
    }

    public String getText16() {
        return this.text16.toString();
    }

    public void setText11(String text) {
        this.text11.append(text);
    }

    public String getText17() {
        return this.text17.toString();
    }

    public void setText12(String text) {
        this.text12.append(text);
    }

    public String getText18() {
        return this.text18.toString();
    }

    public void setText13(String text) {
        this.text13.append(text);
    }

    public String getText19() {
        return this.text19.toString();
    }

    public void setText14(String text) {
        this.text14.append(text);
    }

    public String getText20() {
        return this.text20.toString();
    }

    public void setText15(String text) {
        this.text15.append(text);
    }

    public String getText21() {
        return this.text21.toString();
    }

    public void setText16(String text) {
        this.text16.append(text);
    }

    public String getText22() {
        return this.text22.toString();
    }

    public void setText17(String text) {
        this.text17.append(text);
    }

    public String getText23() {
        return this.text23.toString();
    }

    public void setText18(String text) {
        this.text18.append(text);
    }
}
