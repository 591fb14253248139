/*
 * Static helpers that choose server addresses from stored preferences and report the device model,
 * a timestamp, a device identifier and Wi-Fi or mobile connectivity. isTestMode gates
 * getServerHost and getServerUrl: only when it returns true is the "ServerType" string preference
 * read, and only the value "TestServer" selects the development address, while every other path
 * returns the production one. The class keeps no fields, so its only shared state is what the
 * preferences hold.
 */
package com.eltevia.mc.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.eltevia.mc.net.UrlConstants;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NetworkUtil {

	public static String getModel(){
		return android.os.Build.MODEL;
	}

	public static String getServerHost(Context context) {
		
		String url = UrlConstants.hostPrefix;
	
		
		if(isTestMode(context)){
			String serverType = PrefUtil.getStringPref(context, "ServerType");

			// Only an exact, case-sensitive "TestServer" switches hosts; "RealServer" and any
			// other string give the production prefix.
			if(serverType.equals("TestServer")){
				url = UrlConstants.devHostPrefix;				
			}else if(serverType.equals("RealServer")){
				url = UrlConstants.hostPrefix;
			}else{
				url = UrlConstants.hostPrefix;
			}
		}else{
			url = UrlConstants.hostPrefix;
		}
			
		return url;
	}
	
	
	public static String getTimestamp() { 
		// Two-digit year and minute resolution, formatted in the device's default time zone, so
		// two calls within the same minute return equal strings.
		return new SimpleDateFormat("yy.MM.dd HH:mm").format(new Date());
	}

	/**
	 * Whether uri is on server's server: scheme, host and port all match. getPort returns -1 when no
	 * port is given, so an explicit default port such as :443 does not match an address that leaves
	 * it out. A server without a host matches nothing.
	 */
	public static boolean isSameServer(Uri server, Uri uri) {
		return server.getHost() != null && server.getHost().equalsIgnoreCase(uri.getHost())
				&& server.getScheme() != null && server.getScheme().equalsIgnoreCase(uri.getScheme())
				&& server.getPort() == uri.getPort();
	}

	public static String getServerUrl(Context context) {
		
		String url = "http://m.mobile-trade.example/";
		
		if(isTestMode(context)){
			String serverType = PrefUtil.getStringPref(context, "ServerType");
			if(serverType.equals("TestServer")){
				url = "http://mtest.mobile-trade.example/";				
			}else if(serverType.equals("RealServer")){
				url = "http://m.mobile-trade.example/";
			}else{
				url = "http://m.mobile-trade.example/";
			}
		}else{
			url = "http://m.mobile-trade.example/";
		}
		
		return UrlConstants.rebase(url);
	}
	
	// 1 : 테스트, 0 : 실서버
	public static boolean isTestMode(Context context) {
		
		// Test mode holds only when the stored int is exactly 1; any other value means the
		// production server.
		if(PrefUtil.getIntPref(context, "SERVER_TEST_MODE") == 1){
			return true;
		}else{
			return false;
		}
	}
	
	public static String getPhoneOrMacAddress(Context context) {
		
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumber = telManager.getLine1Number();
		
		WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);


		if(phoneNumber != null){
			// Every "+82" occurrence becomes "0", so an international form such as "+8210..."
			// turns into the domestic "010...".
			phoneNumber = phoneNumber.replaceAll("\\+82", "0");
		}
		
		// Both a null number and an empty one fall back to the Wi-Fi MAC address; the empty check
		// runs after the prefix replacement.
		if(phoneNumber == null){
			phoneNumber = wifiMan.getConnectionInfo().getMacAddress();
		}else{
			if(phoneNumber.length() == 0){
				phoneNumber = wifiMan.getConnectionInfo().getMacAddress();
			}
		}
		
		return phoneNumber;
	}
	
	
	public static boolean isWifiConnected(Context context){
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    
	    NetworkInfo net = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    // A null NetworkInfo, as for a device without Wi-Fi, counts as not connected rather than
	    // throwing.
	    boolean isWifiConn = net == null ? false: net.isConnected();
	    return isWifiConn;
	    
	}
	
	public static boolean isMobileConnected(Context context){
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    
	    NetworkInfo net = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    boolean isMobileConn = net == null ? false: net.isConnected();	    
	    return isMobileConn;		
	    
	}

}
