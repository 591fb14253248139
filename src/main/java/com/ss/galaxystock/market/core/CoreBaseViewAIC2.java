/*
 * List view with no extra behaviour: getInstance returns this object and setEditable ignores its
 * flag.
 */
package com.ss.galaxystock.market.core;

import android.content.Context;
import android.util.AttributeSet;

public class CoreBaseViewAIC2 extends StockListView {
    public CoreBaseViewAIC2(Context context) {
        super(context);
    }

    public CoreBaseViewAIC2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CoreBaseViewAIC2 getInstance() {
        return this;
    }

    @Override
    public void setEditable(boolean enable) {
    }
}
