/*
 * List view whose scrollTo selects a row and reports it through onListAction; setEditable does
 * nothing.
 */
package com.ss.galaxystock.market.core;

import android.content.Context;
import android.util.AttributeSet;

import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.DebugLog;

public class CoreBaseViewCLD2 extends StockListView {
    public CoreBaseViewCLD2(Context context) {
        super(context);
    }

    public CoreBaseViewCLD2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CoreBaseViewCLD2 getInstance() {
        return this;
    }

    @Override
    public void setEditable(boolean enable) {
    }

    @Override
    public void scrollTo(int position) {
        log("onItemSelected :: position = " + position);
        // Passes on the chosen row's code and the whole item list. Any exception while reading the
        // row or notifying the listener resets the position to 0.
        try {
            StockData item = getItemAt(position);
            setItemPosition(position);
            getInterface().onListAction(getPosition(), item.getCode(), getItemList());
        } catch (Exception e) {
            setItemPosition(0);
        }
    }

    private void log(String msg) {
        DebugLog.debugTagged("CBP2", "CBVCLD2/" + msg);
    }
}
