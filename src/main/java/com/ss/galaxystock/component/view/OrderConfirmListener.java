/*
 * Callback that receives an order's code, name, quantity and price, all as strings, once they are
 * confirmed.
 */
package com.ss.galaxystock.component.view;

public interface OrderConfirmListener {
    public void onConfirm(String code, String name, String cnt, String price);
}
