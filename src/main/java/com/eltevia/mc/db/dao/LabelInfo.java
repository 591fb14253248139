/*
 * Holds a label, title and value as strings. getTitle and getValue pass their field through
 * CommonUtil.nvl before returning it, whereas getLabel returns its field exactly as stored.
 */
package com.eltevia.mc.db.dao;

import com.eltevia.mc.util.CommonUtil;

public class LabelInfo {

    String label;
    String title;
    String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return CommonUtil.nvl(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return CommonUtil.nvl(value);
    }

    public void setValue(String value) {
        this.value = value;
    }
}
