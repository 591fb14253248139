/*
 * Popup with a single title field for quick editing. The constructor inflates the layout and
 * registers this object as both the dismiss listener and the editor-action listener. Pressing Done
 * or Enter sets confirmed and dismisses the popup. Every dismissal, confirmed or not, passes the
 * field's text and the confirmed flag to the OnQuickEditDismissListener.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltevia.mc.activity.R;

public class QuickEditPopup extends BasePopup
		implements PopupWindow.OnDismissListener, TextView.OnEditorActionListener {
	
	EditText titleEdit;
	private LayoutInflater inflater;
	private View contentView;
	private OnQuickEditDismissListener listener;
	private boolean hidden = false;
	/**
	 * Set only in onEditorAction. It stays false when the popup is dismissed any other way, and
	 * nothing here clears it once set.
	 */
	boolean confirmed = false;
	
	Context context;
	
	public QuickEditPopup(Context context, OnQuickEditDismissListener listener) {
		super(context);
		this.context = context;
		// setListener runs before initLayout. This works because onDismiss reads titleEdit only at
		// dismissal, after initLayout has created it.
		setListener(listener);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initLayout(R.layout.edit_quick_layout);
	}
	
	public void initLayout(int layout) {
		contentView = (ViewGroup) inflater.inflate(layout, null);
		
		titleEdit = (EditText)contentView.findViewById(R.id.edit_quick_title);
		titleEdit.setOnEditorActionListener(this);
		// All three watcher methods are empty, so typing triggers nothing beyond the field's own
		// update.
		titleEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		setContentView(contentView);
	}
	
	public void setListener(OnQuickEditDismissListener listener) {
		// Each setListener call also re-registers this object as the dismiss callback.
		setOnDismissListener(this);
		this.listener = listener;
	}

	public void onDismiss() {
		if (listener != null) {
			listener.onDismissed(titleEdit.getText().toString(), confirmed);
		}
	}
	
	@Override
	public boolean onEditorAction(TextView v, int i, KeyEvent event) {
		// Both IME Done and a key event carrying the Enter key code confirm. Returning false
		// leaves the editor's default handling in place.
		if((i == EditorInfo.IME_ACTION_DONE)||(event!= null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())){
				confirmed = true;
				dismiss();
		}
		return false;
	}
}
