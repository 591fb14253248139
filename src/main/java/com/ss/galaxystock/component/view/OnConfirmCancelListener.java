/*
 * Callback pair for a choice: one method to confirm, one to cancel.
 */
package com.ss.galaxystock.component.view;

public interface OnConfirmCancelListener {
	void onConfirm();
	void onCancel();
}
