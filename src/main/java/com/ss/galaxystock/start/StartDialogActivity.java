/*
 * Shows a notice dialog whose title, message and user id come from the launching intent's extras
 * "title", "message" and "id". Pressing OK returns RESULT_OK and closes; if the checkbox is ticked
 * it first writes a preference. onCreate must run before any click, because it sets
 * confirmCheckBox.
 */
package com.ss.galaxystock.start;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

/**
 * 공지 안내 대화상자
 * start_dialog.xml
 */
public class StartDialogActivity extends Activity implements View.OnClickListener {

	String titleText		= "";
	String messageText		= "";
	String userId			= "";

	CheckBox confirmCheckBox = null;

	/**
	 * True when the message extra is empty; the labels then keep their layout text, and OK writes
	 * "showInfo"="N" instead of storing the user id.
	 */
	Boolean hideNotice = false;

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.buttonOk){
			if(confirmCheckBox.isChecked()){
				// The two branches write different keys: with no message, the info screen is
				// switched off; otherwise the current user id is recorded under "hideNotice".
				if(hideNotice){
					PrefUtil.setStringPref(StartDialogActivity.this, "showInfo", "N");
				}
				else{
					PrefUtil.setStringPref(StartDialogActivity.this, "hideNotice", userId);
				}
			}
			setResult(Activity.RESULT_OK);
			finish();
		}
		else if(v.getId() == R.id.checkSelection){
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_dialog);
		overridePendingTransition(R.anim.fade, R.anim.hold);

		// All three extras are read here and nowhere else, so the dialog's content is fixed for
		// this instance.
		final Bundle intentMargs = getIntent().getExtras();
		titleText = intentMargs.getString("title");
		messageText = intentMargs.getString("message");
		userId = intentMargs.getString("id");

		if(CommonUtil.isEmpty(messageText)){
			hideNotice = true;
		}

		TextView labelTitle = (TextView)findViewById(R.id.labelTitle);
		TextView labelContent = (TextView)findViewById(R.id.labelContent);

		if(!hideNotice){
			labelTitle.setText(titleText);
			labelContent.setText(messageText);
		}

		Button okButton = (Button)findViewById(R.id.buttonOk);
		confirmCheckBox = (CheckBox)findViewById(R.id.checkSelection);

		okButton.setOnClickListener(this);
		confirmCheckBox.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


}
