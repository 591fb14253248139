/*
 * Carries seven order-set request values as strings that all start empty; the class has getters
 * only and nothing in it reassigns the fields, so each getter returns "" as shown.
 */
package com.eltevia.mc.chart;

/**
 * AIC order-set request values sent in the InfoList of AIC.do. Every field starts as "", so the
 * getters never return null.
 */
public class OrderSetInfo {
    private String orderSetCd = "";
    private String grpRegNo = "";
    private String custNo = "";
    private String custNickNm = "";
    private String iscont = "";
    private String contkey = "";
    private String nextItemCd = "";

    public String getOrderSetCd() {
        return this.orderSetCd;
    }

    public String getGrpRegNo() {
        return this.grpRegNo;
    }

    public String getCustNo() {
        return this.custNo;
    }

    public String getCustNickNm() {
        return this.custNickNm;
    }

    public String getIscont() {
        return this.iscont;
    }

    public String getContkey() {
        return this.contkey;
    }

    public String getNextItemCd() {
        return this.nextItemCd;
    }
}
