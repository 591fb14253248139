/*
 * Dismiss listener type that adds no members to DialogInterface.OnDismissListener.
 */
package com.eltevia.mc.netcheck.dialog;

import android.content.DialogInterface;

public interface PopupDismissListener extends DialogInterface.OnDismissListener {

}
