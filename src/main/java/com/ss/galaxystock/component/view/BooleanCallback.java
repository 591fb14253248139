/*
 * Single-method callback that hands one boolean result to whoever implements it.
 */
package com.ss.galaxystock.component.view;

public interface BooleanCallback {
    public void onResult(boolean result);
}
