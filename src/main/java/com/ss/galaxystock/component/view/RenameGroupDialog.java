/*
 * Dialog for entering a new group name or renaming an existing one. The constructor dims the
 * background, keeps the soft keyboard visible, fills the field with the given name, and loads the
 * existing groups from LogDao once; later duplicate checks compare against that snapshot.
 * Confirming with the second button or the keyboard rejects empty names and names already in use.
 * On success it dismisses the dialog, then passes the name to the OnNameSelectedListener. The
 * first button only dismisses.
 */
package com.ss.galaxystock.component.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.CommonUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class RenameGroupDialog extends Dialog implements View.OnClickListener,
		TextView.OnEditorActionListener {
	EditText nameEdit;
	TextView titleView;
	Context context;
	LogDao dbHelper;
	ArrayList groupList;
	String groupName;
	/**
	 * True when an existing group is being edited. It changes the title text and lets the
	 * unchanged name pass on button confirm.
	 */
	boolean renameMode;
	private OnNameSelectedListener nameSelectedListener;

	public RenameGroupDialog(Context context, String groupName,Boolean renameFlag) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		WindowManager.LayoutParams param = new WindowManager.LayoutParams();
		// FLAG_DIM_BEHIND with dimAmount 0.6 darkens whatever lies behind the dialog.
		param.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		param.dimAmount = 0.6f;
		getWindow().setAttributes(param);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		this.groupName = groupName;
		this.renameMode = renameFlag;
		setContentView(R.layout.edittitle_popup);
		this.context = context;
		// The group list is read once here, after initView, so names added elsewhere while the
		// dialog is open are not seen.
		dbHelper = new LogDao(this.context);
		initView();
		groupList = dbHelper.getGroupItems();
		setCanceledOnTouchOutside(false);
	}

	public void initView() {
		nameEdit = (EditText) findViewById(R.id.et_name);
		int maxLength = context.getResources().getInteger(R.integer.grouplength);
		// For an overlong name with a "-" after its first character, the text from the last "-" on
		// is kept and the title loses its last character; for example "ABCD-5" becomes "ABC-5".
		if (groupName.length() > maxLength && groupName.lastIndexOf("-") > 0) {
			// Tracing "ABCD-5": index is 4, title is substring(0, 3) = "ABC", unit is "-5".
			int index = groupName.lastIndexOf("-");
			String title = groupName.substring(0, index - 1);
			String unit = groupName.substring(index);
			String newName = title + unit;
			groupName = newName;
		}
		nameEdit.setText(groupName);
		// Put the cursor after the last character so typing appends.
		nameEdit.setSelection(groupName.length());
		titleView = (TextView) findViewById(R.id.popup_title);
		// Outside renameMode the title from the layout stays unchanged.
		if (renameMode) {
			titleView.setText("그룹 이름 편집");
		}
		Button per1Btn = (Button) findViewById(R.id.popup_btn1);
		Button per2Btn = (Button) findViewById(R.id.popup_btn2);
		per1Btn.setOnClickListener(this);
		per2Btn.setOnClickListener(this);
		nameEdit.setOnEditorActionListener(this);
		InputMethodManager imm_input = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Asks the input method to show for the name field; the constructor's soft input mode also
		// requests the keyboard to stay visible.
		imm_input.showSoftInput(nameEdit, 0);
	}

	public void setOnNameSelectedListener(
			OnNameSelectedListener nameSelectedListener) {
		this.nameSelectedListener = nameSelectedListener;
	}

	@Override
	public void onClick(View v) {
		// popup_btn1 cancels without calling the listener; popup_btn2 confirms.
		if (v.getId() == R.id.popup_btn1) {
			this.dismiss();
			return;
		} else if (v.getId() == R.id.popup_btn2) {
			String name = nameEdit.getText().toString();
			if (!name.isEmpty()) {
				boolean result = true;
				// Linear scan of the snapshot: the first group whose name matches the input
				// exactly (case-sensitive) ends the search.
				Iterator<GroupItem> iterator = groupList.iterator();
				while (iterator.hasNext()) {
					GroupItem groupItem = iterator.next();
					if (groupItem.getGroupName().equals(name)) {
						// In renameMode, keeping the group's own name is not a clash: the dialog
						// closes, but the listener is not called.
						if(renameMode && groupName.equals(name)) {
							this.dismiss();
							return;
						}
						result = false;
						break;
					}
				}
				if (result) {
					// The dialog is dismissed first, then the listener receives the name; with no
					// listener set, the name is simply dropped.
					this.dismiss();
					if (nameSelectedListener != null) {
						nameSelectedListener.onNameSelected(name);
					}
				} else {
					// This duplicate message includes the typed name, while the keyboard path
					// shows a string resource instead.
					Toast toast = CommonUtil.makeToast(context, name
							+ " 그룹명은 이미 사용 중 입니다.", 0);
					toast.show();
				}

			} else {
				CommonUtil
						.makeToast(context, R.string.edit_rename_fail_message02, 0)
						.show();
			}
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int i, KeyEvent event) {
		// Keyboard confirm runs the same empty and duplicate checks as popup_btn2 but has no
		// renameMode case, so here an unchanged name counts as taken.
		if ((i == EditorInfo.IME_ACTION_DONE)
				|| (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
			String name = nameEdit.getText().toString();
			if (!name.isEmpty()) {
				boolean result = true;
				Iterator<GroupItem> iterator = groupList.iterator();
				while (iterator.hasNext()) {
					GroupItem groupItem = iterator.next();
					if (groupItem.getGroupName().equals(name)) {
						result = false;
						break;
					}
				}
				if (result) {
					this.dismiss();
					if (nameSelectedListener != null) {
						nameSelectedListener.onNameSelected(name);
					}
				} else {
					CommonUtil.makeToast(context, R.string.edit_rename_fail_message, 0).show();
				}
			} else {
				CommonUtil
						.makeToast(context, R.string.edit_rename_fail_message02, 0)
						.show();
			}

		}
		// Returning false leaves the key event to the editor's default handling.
		return false;
	}
}
