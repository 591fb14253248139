/*
 * Holds one line of a ChartData as four five-slot arrays of replaceable text plus two appending
 * buffers. Each array setter puts a fresh buffer in its slot, so a slot holds only its last value.
 * value5 and value6 instead accumulate text across calls.
 */
package com.eltevia.mc.chart;

public class ChartLine {
    private StringBuilder[] arrayValues1;
    private StringBuilder[] arrayValues2;
    private StringBuilder[] arrayValues3;
    private StringBuilder[] arrayValues4;
    private StringBuilder value5;
    private StringBuilder value6;
    final ChartData owner;

    public ChartLine(ChartData owner) {
        this.owner = owner;
        // Each array has five slots, indices 0 to 4. Slots start null, so reading one before
        // setting it throws NullPointerException.
        this.arrayValues1 = new StringBuilder[5];
        this.arrayValues2 = new StringBuilder[5];
        this.arrayValues3 = new StringBuilder[5];
        this.arrayValues4 = new StringBuilder[5];
        this.value5 = new StringBuilder();
        this.value6 = new StringBuilder();
    }

    public String getValue5() {
        return this.value5.toString();
    }

    public String getArrayValue1(int i) {
        return this.arrayValues1[i].toString();
    }

    public void setValue5(String s) {
        this.value5.append(s);
    }

    /**
     * The argument order is value then index, the reverse of ChartCell's setters:
     * setArrayValue1("12", 3) stores "12" in slot 3.
     */
    public void setArrayValue1(String s, int i) {
        this.arrayValues1[i] = new StringBuilder();
        this.arrayValues1[i].append(s);
    }

    public String getValue6() {
        return this.value6.toString();
    }

    public String getArrayValue2(int i) {
        return this.arrayValues2[i].toString();
    }

    public void setValue6(String s) {
        this.value6.append(s);
    }

    public void setArrayValue2(String s, int i) {
        this.arrayValues2[i] = new StringBuilder();
        this.arrayValues2[i].append(s);
    }

    public String getArrayValue3(int i) {
        return this.arrayValues3[i].toString();
    }

    public void setArrayValue3(String s, int i) {
        this.arrayValues3[i] = new StringBuilder();
        this.arrayValues3[i].append(s);
    }

    public String getArrayValue4(int i) {
        return this.arrayValues4[i].toString();
    }

    public void setArrayValue4(String s, int i) {
        this.arrayValues4[i] = new StringBuilder();
        this.arrayValues4[i].append(s);
    }
}
