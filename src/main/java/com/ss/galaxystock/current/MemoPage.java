/*
 * Activity for editing the memo of one item, keyed by the category and code passed as intent
 * extras. onCreate loads the stored memo into the editor. Save writes the trimmed text through
 * LogDao and finishes with RESULT_OK, while close finishes with RESULT_CANCELED. Both buttons hide
 * the keyboard first.
 */
package com.ss.galaxystock.current;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ss.galaxystock.base.BaseActivity;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.SimpleRecord;
import com.eltevia.mc.db.dao.LogDao;

public class MemoPage extends BaseActivity implements View.OnClickListener {
	String gubun = null;
	String stockCode = null;
	String title = null;
	private ImageButton closeButton = null;
	private ImageButton saveButton = null;
	private EditText contentEdit = null;
	private TextView titleView = null;
	LogDao memoStore;
		
	private SimpleRecord memo = null;
	
	/**
	 * Acts only when the service exists, is active and some view holds focus, since the window
	 * token comes from the focused view.
	 */
	private void hideKeyboard() 
	{
		InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
		
		if(inputMethodManager != null)
		{
			if(inputMethodManager.isActive() && getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
		
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_close){
			hideKeyboard();
			
			setResult(RESULT_CANCELED);
			finish();
		} else if(v.getId() == R.id.btn_save) {
			// The text is trimmed before saving, so surrounding spaces and newlines are not
			// stored; the last argument is always 0 here.
			memoStore.saveMemo(gubun, stockCode, contentEdit.getText().toString().trim(), 0);
			hideKeyboard();
			
			setResult(RESULT_OK);
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back leaves without setResult, so a caller using startActivityForResult receives
			// RESULT_CANCELED and nothing is saved.
			super.onBackPressed();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.memo_layout);
		
		closeButton = (ImageButton)findViewById(R.id.btn_close);
		closeButton.setOnClickListener(this);
		
		saveButton = (ImageButton)findViewById(R.id.btn_save);
		saveButton.setOnClickListener(this);
		
		contentEdit = (EditText)findViewById(R.id.editText);
		titleView = (TextView)findViewById(R.id.memoTitle);

		// The launching intent must carry extras, as OpenMemoPageListener sets them; getExtras()
		// would return null otherwise.
		gubun = getIntent().getExtras().getString("send_intent_gubun");
		stockCode = getIntent().getExtras().getString("send_intent_c_id");
		title = getIntent().getExtras().getString("send_intent_title");
		// The title is optional; without it the layout's default text stays.
		if(title != null)
			titleView.setText(title);
		
		memoStore = new LogDao(this);		
		// The record is looked up by category and code and must not be null, because its value is
		// read on the next line.
		memo = memoStore.getMemo(gubun, stockCode);
		
		contentEdit.setText(memo.getItemValue());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
