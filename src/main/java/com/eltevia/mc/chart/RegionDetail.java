/*
 * Holds forty-two numbered text slots for one entry belonging to a RegionData. Each slot is a
 * StringBuilder that grows through its appendDetailN method and is read back whole through
 * getDetailN. The slots share no logic and no checks, so nothing ties one slot's content to
 * another's, and a change to one accessor touches only the slot named in it.
 */
package com.eltevia.mc.chart;

public class RegionDetail {
    /**
     * Set once in the constructor. It is the RegionData passed at construction, not the
     * RegionGroup whose details list may hold this entry.
     */
    final RegionData parent;
    /**
     * The fields are listed in the text order of their names (1, 10, 11, …, 19, 2, 20, …), not in
     * number order. The constructor below creates them in number order, and declaration order has
     * no effect on behaviour.
     */
    private StringBuilder detail1;
    private StringBuilder detail10;
    private StringBuilder detail11;
    private StringBuilder detail12;
    private StringBuilder detail13;
    private StringBuilder detail14;
    private StringBuilder detail15;
    private StringBuilder detail16;
    private StringBuilder detail17;
    private StringBuilder detail18;
    private StringBuilder detail19;
    private StringBuilder detail2;
    private StringBuilder detail20;
    private StringBuilder detail21;
    private StringBuilder detail22;
    private StringBuilder detail23;
    private StringBuilder detail24;
    private StringBuilder detail25;
    private StringBuilder detail26;
    private StringBuilder detail27;
    private StringBuilder detail28;
    private StringBuilder detail29;
    private StringBuilder detail3;
    private StringBuilder detail30;
    private StringBuilder detail31;
    private StringBuilder detail32;
    private StringBuilder detail33;
    private StringBuilder detail34;
    private StringBuilder detail35;
    private StringBuilder detail36;
    private StringBuilder detail37;
    private StringBuilder detail38;
    private StringBuilder detail39;
    private StringBuilder detail4;
    private StringBuilder detail40;
    private StringBuilder detail41;
    private StringBuilder detail42;
    private StringBuilder detail5;
    private StringBuilder detail6;
    private StringBuilder detail7;
    private StringBuilder detail8;
    private StringBuilder detail9;

    /**
     * Every slot gets its own empty builder up front, so any getter returns an empty string, not
     * null, before anything is appended. Dropping one of these lines would make that slot's first
     * get or append throw a NullPointerException.
     */
    public RegionDetail(RegionData parent2) {
        this.parent = parent2;
        this.detail1 = new StringBuilder();
        this.detail2 = new StringBuilder();
        this.detail3 = new StringBuilder();
        this.detail4 = new StringBuilder();
        this.detail5 = new StringBuilder();
        this.detail6 = new StringBuilder();
        this.detail7 = new StringBuilder();
        this.detail8 = new StringBuilder();
        this.detail9 = new StringBuilder();
        this.detail10 = new StringBuilder();
        this.detail11 = new StringBuilder();
        this.detail12 = new StringBuilder();
        this.detail13 = new StringBuilder();
        this.detail14 = new StringBuilder();
        this.detail15 = new StringBuilder();
        this.detail16 = new StringBuilder();
        this.detail17 = new StringBuilder();
        this.detail18 = new StringBuilder();
        this.detail19 = new StringBuilder();
        this.detail20 = new StringBuilder();
        this.detail21 = new StringBuilder();
        this.detail22 = new StringBuilder();
        this.detail23 = new StringBuilder();
        this.detail24 = new StringBuilder();
        this.detail25 = new StringBuilder();
        this.detail26 = new StringBuilder();
        this.detail27 = new StringBuilder();
        this.detail28 = new StringBuilder();
        this.detail29 = new StringBuilder();
        this.detail30 = new StringBuilder();
        this.detail31 = new StringBuilder();
        this.detail32 = new StringBuilder();
        this.detail33 = new StringBuilder();
        this.detail34 = new StringBuilder();
        this.detail35 = new StringBuilder();
        this.detail36 = new StringBuilder();
        this.detail37 = new StringBuilder();
        this.detail38 = new StringBuilder();
        this.detail39 = new StringBuilder();
        this.detail40 = new StringBuilder();
        this.detail41 = new StringBuilder();
        this.detail42 = new StringBuilder();
    }

    /**
     * Each getter builds a new String from the slot at the time of the call, so text appended
     * later does not show up in a string that was already returned.
     */
    public String getDetail1() {
        return this.detail1.toString();
    }

    /**
     * Accessors are not grouped in number order. This appendDetail15 sits beside getDetail1, and
     * appendDetail1 appears much further down, between getDetail30 and getDetail35, so search by
     * full name when changing a slot.
     */
    public void appendDetail15(String s) {
        this.detail15.append(s);
    }

    public String getDetail2() {
        return this.detail2.toString();
    }

    /**
     * Appending is cumulative: appendDetail2("ab") followed by appendDetail2("cd") leaves
     * getDetail2() returning "abcd". There is no reset, so an entry that is reused keeps its old
     * text.
     */
    public void appendDetail2(String s) {
        this.detail2.append(s);
    }

    public String getDetail3() {
        return this.detail3.toString();
    }

    public void appendDetail3(String s) {
        this.detail3.append(s);
    }

    public String getDetail5() {
        return this.detail5.toString();
    }

    /**
     * Passing null appends the four characters "null", as StringBuilder.append(String) does,
     * rather than throwing.
     */
    public void appendDetail5(String s) {
        this.detail5.append(s);
    }

    public String getDetail6() {
        return this.detail6.toString();
    }

    public void appendDetail6(String s) {
        this.detail6.append(s);
    }

    public String getDetail7() {
        return this.detail7.toString();
    }

    public void appendDetail7(String s) {
        this.detail7.append(s);
    }

    public String getDetail8() {
        return this.detail8.toString();
    }

    public void appendDetail8(String s) {
        this.detail8.append(s);
    }

    public String getDetail4() {
        return this.detail4.toString();
    }

    public void appendDetail4(String s) {
        this.detail4.append(s);
    }

    /**
     * getDetail10 and its append follow the detail4 pair. The accessors for detail11 to detail14
     * come only near the end of the class.
     */
    public String getDetail10() {
        return this.detail10.toString();
    }

    public void appendDetail10(String s) {
        this.detail10.append(s);
    }

    public String getDetail16() {
        return this.detail16.toString();
    }

    public void appendDetail16(String s) {
        this.detail16.append(s);
    }

    public String getDetail17() {
        return this.detail17.toString();
    }

    public void appendDetail17(String s) {
        this.detail17.append(s);
    }

    /**
     * From here the get/append pairs run in the order 39, 18, 19, 21, 9, 41, 42, 40, so
     * neighbouring methods are not neighbouring slots.
     */
    public String getDetail39() {
        return this.detail39.toString();
    }

    public void appendDetail39(String s) {
        this.detail39.append(s);
    }

    public String getDetail18() {
        return this.detail18.toString();
    }

    public void appendDetail18(String s) {
        this.detail18.append(s);
    }

    public String getDetail19() {
        return this.detail19.toString();
    }

    public void appendDetail19(String s) {
        this.detail19.append(s);
    }

    public String getDetail21() {
        return this.detail21.toString();
    }

    public void appendDetail21(String s) {
        this.detail21.append(s);
    }

    public String getDetail9() {
        return this.detail9.toString();
    }

    public void appendDetail9(String s) {
        this.detail9.append(s);
    }

    public String getDetail41() {
        return this.detail41.toString();
    }

    public void appendDetail41(String s) {
        this.detail41.append(s);
    }

    public String getDetail42() {
        return this.detail42.toString();
    }

    public void appendDetail42(String s) {
        this.detail42.append(s);
    }

    public String getDetail40() {
        return this.detail40.toString();
    }

    public void appendDetail40(String s) {
        this.detail40.append(s);
    }

    public String getDetail29() {
        return this.detail29.toString();
    }

    public void appendDetail29(String s) {
        this.detail29.append(s);
    }

    /**
     * From here each getter is followed by the append for a different slot: getDetail30 then
     * appendDetail1, getDetail35 then appendDetail30, getDetail37 then appendDetail35, and so on.
     * Check the number in each method name rather than the order in the source.
     */
    public String getDetail30() {
        return this.detail30.toString();
    }

    public void appendDetail1(String s) {
        this.detail1.append(s);
    }

    public String getDetail35() {
        return this.detail35.toString();
    }

    public void appendDetail30(String s) {
        this.detail30.append(s);
    }

    public String getDetail37() {
        return this.detail37.toString();
    }

    public void appendDetail35(String s) {
        this.detail35.append(s);
    }

    public String getDetail22() {
        return this.detail22.toString();
    }

    public void appendDetail37(String s) {
        this.detail37.append(s);
    }

    public String getDetail23() {
        return this.detail23.toString();
    }

    public void appendDetail22(String s) {
        this.detail22.append(s);
    }

    public String getDetail24() {
        return this.detail24.toString();
    }

    public void appendDetail23(String s) {
        this.detail23.append(s);
    }

    public String getDetail25() {
        return this.detail25.toString();
    }

    public void appendDetail24(String s) {
        this.detail24.append(s);
    }

    public String getDetail26() {
        return this.detail26.toString();
    }

    public void appendDetail25(String s) {
        this.detail25.append(s);
    }

    public String getDetail27() {
        return this.detail27.toString();
    }

    public void appendDetail26(String s) {
        this.detail26.append(s);
    }

    public String getDetail28() {
        return this.detail28.toString();
    }

    public void appendDetail27(String s) {
        this.detail27.append(s);
    }

    public String getDetail31() {
        return this.detail31.toString();
    }

    public void appendDetail28(String s) {
        this.detail28.append(s);
    }

    public String getDetail32() {
        return this.detail32.toString();
    }

    public void appendDetail31(String s) {
        this.detail31.append(s);
    }

    public String getDetail33() {
        return this.detail33.toString();
    }

    public void appendDetail32(String s) {
        this.detail32.append(s);
    }

    public String getDetail34() {
        return this.detail34.toString();
    }

    public void appendDetail33(String s) {
        this.detail33.append(s);
    }

    public String getDetail36() {
        return this.detail36.toString();
    }

    public void appendDetail34(String s) {
        this.detail34.append(s);
    }

    public String getDetail38() {
        return this.detail38.toString();
    }

    public void appendDetail36(String s) {
        this.detail36.append(s);
    }

    /**
     * The class ends with the detail11 to detail15 reads. The append for detail15 is the one
     * placed near the top, beside getDetail1.
     */
    public String getDetail11() {
        return this.detail11.toString();
    }

    public void appendDetail38(String s) {
        this.detail38.append(s);
    }

    public String getDetail12() {
        return this.detail12.toString();
    }

    public void appendDetail11(String s) {
        this.detail11.append(s);
    }

    public String getDetail13() {
        return this.detail13.toString();
    }

    public void appendDetail12(String s) {
        this.detail12.append(s);
    }

    public String getDetail14() {
        return this.detail14.toString();
    }

    public void appendDetail13(String s) {
        this.detail13.append(s);
    }

    public String getDetail15() {
        return this.detail15.toString();
    }

    public void appendDetail14(String s) {
        this.detail14.append(s);
    }
}
