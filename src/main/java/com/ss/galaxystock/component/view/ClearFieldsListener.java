/*
 * When an OrderDeleteListener confirmation arrives, blanks the five tv_mesu_* text views. It then
 * clears the shown info by calling showMesuInfo with four empty strings.
 */
package com.ss.galaxystock.component.view;

import android.widget.TextView;

import com.eltevia.mc.activity.R;

class ClearFieldsListener implements OrderDeleteListener {

	final MyDetailView owner;

	ClearFieldsListener(MyDetailView view) { owner = view; }

	public void onConfirm() {
		((TextView)owner.findViewById(R.id.tv_mesu_surang)).setText("");
		((TextView)owner.findViewById(R.id.tv_mesu_danga)).setText("");
		((TextView)owner.findViewById(R.id.tv_mesu_pungga)).setText("");
		((TextView)owner.findViewById(R.id.tv_mesu_suikgum)).setText("");
		((TextView)owner.findViewById(R.id.tv_mesu_suikgum_1)).setText("");
		owner.showMesuInfo("", "", "", "");
	}
}
