/*
 * List view whose scrollTo selects a row and uses the "view_mode" preference to decide how to
 * report it.
 */
package com.ss.galaxystock.market.core;

import android.content.Context;
import android.util.AttributeSet;

import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;

public class CoreBaseViewExchange2 extends StockListView {
    public CoreBaseViewExchange2(Context context) {
        super(context);
    }

    public CoreBaseViewExchange2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CoreBaseViewExchange2 getInstance() {
        return this;
    }

    @Override
    public void scrollTo(int position) {
        log("onItemSelected :: position = " + position);
        try {
            StockData item = getItemAt(position);
            setItemPosition(position);
            // In mode 2, the mode in which the exchange detail pane inflates its one-pane layout,
            // only gubun and code go to onCodeAction. Other modes send the code plus the whole
            // list to onListAction.
            if (PrefUtil.getIntPref(getCustomContext(), "view_mode") == 2) {
                getInterface().onCodeAction(getPosition(), item.getGubun(), item.getCode());
            } else {
                getInterface().onListAction(getPosition(), item.getCode(), getItemList());
            }
        } catch (Exception e) {
            // Reached on any exception while reading the row or notifying, and resets the position
            // to 0.
            setItemPosition(0);
        }
    }

    private void log(String msg) {
        DebugLog.debugTagged("CBP2", "CBVExchange2/" + msg);
    }
}
