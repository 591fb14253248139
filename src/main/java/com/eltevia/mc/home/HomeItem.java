/*
 * Holds one item code, empty until setCode assigns another value.
 */
package com.eltevia.mc.home;

public class HomeItem {
    private String code = new String();

    public String getCode() {
        return code;
    }

    public void setCode(String pCode) {
        code = pCode;
    }

}
