/*
 * A bottom bar inflated from bottom_layout into this LinearLayout, with a reload button, a logo
 * button, a loading progress bar and a time label. A reload click is passed to the hosting
 * Context, and a logo click opens a fixed web page through an ACTION_VIEW intent.
 * setProgressVisible swaps the progress bar and the reload button so that only one of them shows
 * at a time.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CommonUtil;

public class BottomView extends LinearLayout implements View.OnClickListener {
	protected LayoutInflater inflater = null;
	protected Context context = null;
	
	private ImageView reloadButton = null;
	private TextView timeText = null;
	private ProgressBar progressBar;
	private LinearLayout timeLayout = null;
	
	public BottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		initViews();
	}

	private void initViews() {
		inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as the root attaches the layout's children directly to it, so
		// the findViewById calls below can find them.
		inflater.inflate(R.layout.bottom_layout, this);
		
		reloadButton = (ImageView)this.findViewById(R.id.btnReload);
		// Each button lookup is null-checked so the bar still works with a layout that omits it;
		// the two visibility setters below follow the same rule.
		if(reloadButton != null) {
			reloadButton.setOnClickListener(this);
		}
		
		ImageView logoButton = (ImageView)this.findViewById(R.id.btnLogo);
		if(logoButton != null) {
			logoButton.setOnClickListener(this);
		}
		
		progressBar = (ProgressBar)this.findViewById(R.id.loadingPro);
		timeText = (TextView) this.findViewById(R.id.time);
		timeLayout = (LinearLayout) this.findViewById(R.id.time_layout);
	}
	
	public int getProgressVisible() {
		// Returns -1 when no progress bar was found, a value that matches none of the View
		// visibility constants.
		return progressBar != null ? progressBar.getVisibility() : -1;
	}
	
	@Override
	public void onClick(View v) {
		// The hosting Context must implement ReloadEventListener, or this cast throws
		// ClassCastException.
		if(v.getId() == R.id.btnReload) {
			((ReloadEventListener)context).onClickReloadEvent();
		}
		else if(v.getId() == R.id.btnLogo) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://m.brokerage.example/"));
			context.startActivity(intent);
		}
	}
	
	public void setProgressVisible(boolean progressVisible) {
		if(progressVisible) {
			if(progressBar != null) progressBar.setVisibility(View.VISIBLE);
			if(reloadButton != null) reloadButton.setVisibility(View.GONE);
		}
		else {
			if(progressBar != null) progressBar.setVisibility(View.GONE);
			if(reloadButton != null) reloadButton.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 새로고침 버튼을 보여줄지 말지 설정한다.
	 */
	public void setReloadVisible(boolean reloadVisible) {
		if(reloadVisible) {
			if(reloadButton != null) reloadButton.setVisibility(View.VISIBLE);
		}
		else {
			// INVISIBLE keeps the button's space in the layout, unlike the GONE used by
			// setProgressVisible.
			if(reloadButton != null) reloadButton.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 시간 표시를 설정한다. 빈 문자열이면 시간 영역을 숨긴다.
	 */
	public void setTime(String time){	
		// time must not be null, because its length is read before anything else is done.
		if(time.length() == 0) timeLayout.setVisibility(View.INVISIBLE);
		else 	timeLayout.setVisibility(View.VISIBLE);
		
		timeText.setText(CommonUtil.formatTime((String) null, time));
	}
}
