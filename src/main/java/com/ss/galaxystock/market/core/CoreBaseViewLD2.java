/*
 * List view whose scrollTo selects a row and reports it either as a code action or as a list
 * action, depending on the "view_mode" preference.
 */
package com.ss.galaxystock.market.core;

import android.content.Context;
import android.util.AttributeSet;

import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;

public class CoreBaseViewLD2 extends StockListView {
    public CoreBaseViewLD2(Context context) {
        super(context);
    }

    public CoreBaseViewLD2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CoreBaseViewLD2 getInstance() {
        return this;
    }

    @Override
    public void setEditable(boolean enable) {
    }

    @Override
    public void scrollTo(int position) {
        log("onItemSelected :: position = " + position);
        try {
            StockData item = getItemAt(position);
            setItemPosition(position);
            if (PrefUtil.getIntPref(getCustomContext(), "view_mode") == 2) {
                // In mode 2 a gubun of "2" is sent joined with the market text, so gubun "2" with
                // market text "1" becomes "21". Any other gubun is sent unchanged.
                if ("2".equals(item.getGubun())) {
                    getInterface().onCodeAction(getPosition(), (new StringBuffer(item.getGubun())).append(item.getMarketText()).toString(), item.getCode());
                } else {
                    getInterface().onCodeAction(getPosition(), item.getGubun(), item.getCode());
                }
            } else {
                // Outside mode 2, the code and the full item list go to onListAction.
                getInterface().onListAction(getPosition(), item.getCode(), getItemList());
            }
        } catch (Exception e) {
            // Any exception while reading the row or notifying resets the position to 0.
            setItemPosition(0);
        }
    }

    private void log(String msg) {
        DebugLog.debugTagged("CBP2", "CBVLD2/" + msg);
    }
}
