/*
 * Opens the competition join page in an external viewer via an ACTION_VIEW intent, passing the
 * stored mailToken as the From parameter, then closes itself.
 */
package com.ss.galaxystock.competition;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ss.galaxystock.base.BaseActivity;
import com.eltevia.mc.util.NetworkUtil;
import com.eltevia.mc.util.PrefUtil;

public class CompetitionJoinActivity extends BaseActivity {
	protected String MENU_URL_JOIN = "homepage/web/stockmasters.do?cmd=ep&sc=SM10&AppID=&";
	protected String URL_PARAMS = "" ;
	protected Context context = null;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			finish();
		}
	};

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		context = this;
		URL_PARAMS = "From="+PrefUtil.getStringPref(this, "mailToken");
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(NetworkUtil.getServerUrl(context) + MENU_URL_JOIN+URL_PARAMS)));
		// The handler finishes this activity one second later; any message reaches finish,
		// whatever its what value.
		mHandler.sendEmptyMessageDelayed(0, 1000);
	}
}
