package com.ss.galaxystock.support;

import android.content.Intent;
import android.net.Uri;

import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.util.NetworkUtil;
import com.eltevia.mc.util.PrefUtil;

//커스텀 팝업 클릭 리스너
class EventPopupCloseListener implements PopupCloseListener {
	
	final EventWebViewClient owner;
	
	EventPopupCloseListener(EventWebViewClient client) {
		owner = client;
	}
	
	public void onCustomPopupClose(int port, int result) {

		// Only the popup opened with the page's own port is handled; closes from other popups
		// return at once.
		if (owner.page.port != port)
			return;

		// 취소 버튼 선택 시
		if (result == 0) {
		}

		// 확인 버튼 선택 시
		else if (result == 1) {
			if (port == port) { // 로그인
				StringBuffer loginSB = new StringBuffer("mpopapp://");
				if (owner.page.serverMode != null) {
					loginSB.append(owner.page.serverMode);
				}
				
				if (owner.page.eventScheme != null && owner.page.eventScheme.equals("LZ10")) {
					SSIntent eventIntent = new SSIntent();
					StringBuffer url = new StringBuffer().append("http://");				
	    			// In test mode the ServerType preference picks the host prefix, mtest or m;
	    			// any other value adds no prefix before the rest of the host.
	    			if (NetworkUtil.isTestMode(owner.context)) {
	    				String servertype = PrefUtil.getStringPref(owner.context, "ServerType");
	    				if (servertype.equals("TestServer")) {
	    					url.append("mtest");
	    				} else if (servertype.equals("RealServer")) {
	    					url.append("m");
	    				}
	    			} else {	    			
	    				url.append("m");
	    			}
					
					url.append(".securities.example/homepage/web/golfzone.do?cmd=ep&sc=LZ10&isWeb=Y&UserID=&entityID=&mediaType=I36");
					
					eventIntent.putExtra("send_intent_url", url.toString());
					eventIntent.putExtra("send_event_scheme", "LZ10");
					owner.page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
				} else if (owner.page.eventScheme != null && owner.page.eventScheme.equals("LP10")) { 
					loginSB.append("/LP10");
					owner.page.setmPopScreenPass(loginSB.toString());
				} else if (owner.page.eventScheme != null && owner.page.eventScheme.equals("LC10")) {
					loginSB.append("/LC10");
					owner.page.setmPopScreenPass(loginSB.toString());
				}
			}
		}
	}
}
