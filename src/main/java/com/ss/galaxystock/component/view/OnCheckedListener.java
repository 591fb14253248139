/*
 * Callback that reports a checked state as a boolean.
 */
package com.ss.galaxystock.component.view;

public interface OnCheckedListener {
    public void onChecked(boolean checked);
}
