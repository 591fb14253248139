/*
 * Holds the text of one cell of a ChartData in four indexed slot arrays and eight single buffers.
 * The single buffers grow with each setter call. Each array setter instead puts a fresh buffer in
 * its slot, so a slot keeps only the last value written. The cell joins its owner's cell list only
 * through ChartData.addCell.
 */
package com.eltevia.mc.chart;

public class ChartCell {
    private StringBuilder[] arrayValues1;
    private StringBuilder[] arrayValues2;
    private StringBuilder[] arrayValues3;
    private StringBuilder[] arrayValues4;
    private StringBuilder value5;
    private StringBuilder value6;
    private StringBuilder value7;
    private StringBuilder value8;
    private StringBuilder value9;
    private StringBuilder value10;
    private StringBuilder value11;
    private StringBuilder value12;
    final ChartData owner;

    public ChartCell(ChartData owner) {
        this.owner = owner;
        // Each array has ten slots, so valid indices are 0 to 9 and any other index throws
        // ArrayIndexOutOfBoundsException; every slot stays null until its setter runs.
        this.arrayValues1 = new StringBuilder[10];
        this.arrayValues2 = new StringBuilder[10];
        this.arrayValues3 = new StringBuilder[10];
        this.arrayValues4 = new StringBuilder[10];
        this.value5 = new StringBuilder();
        this.value6 = new StringBuilder();
        this.value7 = new StringBuilder();
        this.value8 = new StringBuilder();
        this.value9 = new StringBuilder();
        this.value10 = new StringBuilder();
        this.value11 = new StringBuilder();
        this.value12 = new StringBuilder();
    }

    public String getValue8() {
        return this.value8.toString();
    }

    /**
     * A slot must be set before it is read: an unset slot is null, and calling toString on it
     * throws NullPointerException.
     */
    public String getArrayValue1(int i) {
        return this.arrayValues1[i].toString();
    }

    /**
     * Appending a null String stores the text "null", as StringBuilder.append does, so passing
     * null does not leave the buffer unchanged.
     */
    public void setValue8(String s) {
        this.value8.append(s);
    }

    /**
     * A new buffer is created on every call, so setArrayValue1(2, "x") then setArrayValue1(2, "y")
     * leaves slot 2 holding "y", while setValue8("x") then setValue8("y") gives "xy".
     */
    public void setArrayValue1(int i, String s) {
        this.arrayValues1[i] = new StringBuilder();
        this.arrayValues1[i].append(s);
    }

    public String getValue9() {
        return this.value9.toString();
    }

    public String getArrayValue2(int i) {
        return this.arrayValues2[i].toString();
    }

    public void setValue9(String s) {
        this.value9.append(s);
    }

    public void setArrayValue2(int i, String s) {
        this.arrayValues2[i] = new StringBuilder();
        this.arrayValues2[i].append(s);
    }

    public String getValue10() {
        return this.value10.toString();
    }

    public String getArrayValue3(int i) {
        return this.arrayValues3[i].toString();
    }

    public void setValue10(String s) {
        this.value10.append(s);
    }

    public void setArrayValue3(int i, String s) {
        this.arrayValues3[i] = new StringBuilder();
        this.arrayValues3[i].append(s);
    }

    public String getValue11() {
        return this.value11.toString();
    }

    public String getArrayValue4(int i) {
        return this.arrayValues4[i].toString();
    }

    public void setValue11(String s) {
        this.value11.append(s);
    }

    public void setArrayValue4(int i, String s) {
        this.arrayValues4[i] = new StringBuilder();
        this.arrayValues4[i].append(s);
    }

    public String getValue12() {
        return this.value12.toString();
    }

    public void setValue12(String s) {
        this.value12.append(s);
    }

    public String getValue5() {
        return this.value5.toString();
    }

    public void setValue5(String s) {
        this.value5.append(s);
    }

    public String getValue6() {
        return this.value6.toString();
    }

    public void setValue6(String s) {
        this.value6.append(s);
    }

    public String getValue7() {
        return this.value7.toString();
    }

    public void setValue7(String s) {
        this.value7.append(s);
    }
}
