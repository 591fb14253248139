package com.ss.galaxystock.component.view;

/**
 * Callback run when an order deletion is confirmed in OrderDeleteDialog.
 */
public interface OrderDeleteListener {
    public void onConfirm();
}
