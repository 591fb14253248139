/*
 * Static holder of device and screen facts, filled once by init from a Context and read through
 * static getters afterwards. init caches the window, telephony and Wi-Fi services, reads the
 * display metrics, and stores portrait-oriented width and height; calcWidth and calcHeight also
 * depend on the cached display and context. Before init, the screen getters return 720 by 1280 and
 * the phone, device ID and MAC getters return empty strings. getEncryptedDeviceId combines
 * getMacAddress and getDeviceId, so it needs init for meaningful output.
 */
package com.eltevia.mc.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.Key;
import java.util.Enumeration;

public class DeviceInfo {
	public static final String TAG = DeviceInfo.class.getSimpleName();	

	/**
	 * Defaults used until init runs; init overwrites both with calcWidth and calcHeight.
	 */
	public static int screenWidth = 720;
	public static int screenHeight = 1280;
	
	public static WindowManager windowManager = null; 
	public static Display display = null;
	
	public static DisplayMetrics metrics = new DisplayMetrics();
	
	public static TelephonyManager telephonyManager = null;
	
	public static int densityDpi = 0;
	
	/**
	 * Kept so calcWidth and calcHeight can read the current orientation; set only when init gets a
	 * non-null context.
	 */
	public static Context context = null;
	
	public static WifiManager wifiManager = null;

	protected DeviceInfo(){}
	
	public static void logInfo(){
		DebugLog.debugTagged(TAG, metrics.toString());
		getScreenWidth();
		getScreenHeight();
		logBuildInfo();
	}
	
	/**
	 * A null context leaves every field untouched; services are fetched only on the first call,
	 * but display, metrics, density and sizes are refreshed on every call.
	 */
	public static void init(Context initContext){
		
		if(initContext != null){			
			context = initContext;
			
			if(windowManager == null){
				windowManager = (WindowManager)initContext.getSystemService(Context.WINDOW_SERVICE);
			}
			if(telephonyManager == null){
				telephonyManager = (TelephonyManager)initContext.getSystemService(Context.TELEPHONY_SERVICE);
			}
			if(wifiManager == null){
				wifiManager = (WifiManager)initContext.getSystemService(Context.WIFI_SERVICE);
			}

			display = windowManager.getDefaultDisplay();
			display.getMetrics(metrics);
			
			densityDpi = metrics.densityDpi;
			
			screenWidth = calcWidth();
			screenHeight = calcHeight();
			
			logInfo();	
		}
	}
	
	public static int getScreenWidth(){
		return calcWidth();
	}
	public static int getScreenHeight(){
		return calcHeight();
	}
	/**
	 * Returns the portrait width. For example, a display reporting 1280 wide by 720 high in
	 * landscape yields 720. If the orientation lookup throws, the unswapped display width is
	 * returned.
	 */
	public static int calcWidth(){
			if(display == null){
				return 720;
			}else{
				int width = display.getWidth();
				try {
					// width and height are swapped unless the device is in portrait
					switch(context.getResources().getConfiguration().orientation){
						case Configuration.ORIENTATION_UNDEFINED:
						case Configuration.ORIENTATION_LANDSCAPE://가로
							width = display.getHeight();
							break;
					}					
				} catch (Exception e) {
					e.printStackTrace();
				}
				return width;
			}		
	}
	/**
	 * Mirror of calcWidth: in landscape or undefined orientation, a display reporting 1280 by 720
	 * yields a height of 1280.
	 */
	public static int calcHeight(){
			if(display == null){
				return 1280;
			}else{
				
				int height = display.getHeight();
				try {
					// width and height are swapped unless the device is in portrait
					switch(context.getResources().getConfiguration().orientation){
						case Configuration.ORIENTATION_UNDEFINED:
						case Configuration.ORIENTATION_LANDSCAPE://가로
							height = display.getWidth();
							break;
					}					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				return height;
			}		
	}

	/**
	 * Empty when the telephony service is missing or reports no number; every "+82" in the number
	 * becomes "0", so "+82123" turns into "0123".
	 */
	public static String getPhoneNumber() {
		
		String phoneNumber = "";
		
		if(telephonyManager != null){
			phoneNumber = telephonyManager.getLine1Number();
			if(phoneNumber==null) phoneNumber="";
			if(phoneNumber.contains("+82")){
				phoneNumber = phoneNumber.replace("+82", "0");
			}
		}
		return phoneNumber;
	}

	/**
	 * Empty only when init has not cached the telephony service; otherwise whatever the service
	 * reports, which is also logged.
	 */
	public static String getDeviceId(){
		String deviceId = "";
		
		if(telephonyManager != null){
			deviceId = telephonyManager.getDeviceId();
		}
		
		DebugLog.debugTagged(TAG, "DeviceId:"+deviceId);
		return deviceId;
	}
	/**
	 * The 2.0 fallback applies only if metrics is null; this class creates metrics at load time
	 * and never reassigns it, so before init this returns whatever a fresh DisplayMetrics holds.
	 */
	public static float getDensity(){
		float density = 2.0f; //해상도 
		if(metrics != null){
			density = metrics.density;		
		}
		return density;
	}
	
	/**
	 * Returns null only when the ISO-8859-1 encoding fails. With Base64.DEFAULT, the encoded text
	 * ends with a line break, which stays in the returned string.
	 */
	public static String getEncryptedDeviceId(){
		String deviceId = null;
		
		// MAC address + device id, at most 31 bytes, AES-encrypted and then Base64-encoded
		Key key = CryptoUtil.makeKey(CryptoUtil.serverHost);
		
		byte[] clearStr;
		try {
			clearStr = ( new StringBuffer(getMacAddress()).append(getDeviceId()) ).toString().getBytes("ISO-8859-1");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			return deviceId;
		}
		
		byte[]  buffer = new byte[31];
		byte[]  ret = null;;
			
		// Input over 31 bytes is cut to its first 31. For example, a 17-character MAC plus a
		// 15-character ID gives 32 bytes, so the last byte of the ID is dropped.
		if( clearStr.length > 31 ){
			System.arraycopy(clearStr, 0, buffer, 0, buffer.length);
			ret = CryptoUtil.encryptAesCbc(buffer, key);
		} else {
			ret = CryptoUtil.encryptAesCbc(clearStr, key);
		}

		buffer = Base64.encode(ret, Base64.DEFAULT);
		
		deviceId = new String(buffer);
		
		return deviceId;
		
	}
	
	// Returns the last non-loopback address found on any network interface
	public static String getIpAddress(){
		// Stays empty when no interface has a non-loopback address or when enumeration throws a
		// SocketException. IPv4 and IPv6 addresses both qualify, so the result depends on
		// enumeration order.
		String ip = "";
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
		        NetworkInterface intf = en.nextElement();
		        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
		            InetAddress inetAddress = enumIpAddr.nextElement();
		            if (!inetAddress.isLoopbackAddress()) {
		                ip = inetAddress.getHostAddress();
		            }
		        }
		    }
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return ip;
	}

	/**
	 * Empty only when init has not cached the Wi-Fi service; otherwise whatever the current
	 * connection info reports.
	 */
	public static String getMacAddress() {
		String add="";
		/*
		 * 단말 PC의 Mac주소, 단말기의 네트워크 인터페이스(랜카드,wi-fi카드)에 부여되는 고유한 일련번호이다.
		 * IP주소와는 달리 변경되지 않는 특징을 갖기 때문에 IP로 단말기를 구별할 필요가 있는 경우 유용하게 사용할 수 있다.
		 * */
		
		if(wifiManager!= null){
			WifiInfo info = wifiManager.getConnectionInfo();
			add = info.getMacAddress();
		}
		return add;
	}

  // The device's build information, one "NAME: value" line each, as logBuildInfo logs it.
  public static String getDeviceData() {
      return "DISPLAY: " + Build.DISPLAY + "\n"
              + "ID: " + Build.ID + "\n"
              + "MODEL: " + Build.MODEL + "\n"
              + "PRODUCT: " + Build.PRODUCT + "\n"
              + "TAGS: " + Build.TAGS + "\n"
              + "RELEASE: " + Build.VERSION.RELEASE + "\n"
              + "CODENAME: " + Build.VERSION.CODENAME + "\n"
              + "INCREMENTAL: " + Build.VERSION.INCREMENTAL + "\n"
              + "SDK: " + Build.VERSION.SDK + "\n"
              + "SDK_INT: " + Build.VERSION.SDK_INT;
  }

  // Logs the device's build information.
  private static void logBuildInfo() {
      DebugLog.debugTagged(TAG, "DISPLAY: " + Build.DISPLAY);
      DebugLog.debugTagged(TAG, "ID: " + Build.ID);
      DebugLog.debugTagged(TAG, "MODEL: " + Build.MODEL);
      DebugLog.debugTagged(TAG, "PRODUCT: " + Build.PRODUCT);
      DebugLog.debugTagged(TAG, "TAGS: " + Build.TAGS);
      DebugLog.debugTagged(TAG, "RELEASE: " + Build.VERSION.RELEASE);
      DebugLog.debugTagged(TAG, "CODENAME: " + Build.VERSION.CODENAME);
      DebugLog.debugTagged(TAG, "INCREMENTAL: " + Build.VERSION.INCREMENTAL);
      DebugLog.debugTagged(TAG, "SDK: " + Build.VERSION.SDK);
      DebugLog.debugTagged(TAG, "SDK_INT: " + Build.VERSION.SDK_INT);
  } 
}
