/*
 * Reads and writes single int, String and long values in SharedPreferences files opened in private
 * mode. The short get and set forms always use the file named "Pref"; the FromFile and ToFile
 * forms take the file name. A null context never throws: reads return 0, 0L or an empty string,
 * and writes return false.
 */
package com.eltevia.mc.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {
	

	/**
	 * <pre>
	 * <용도> Preferences 중 Integer 값을 조회
	 * </pre>
	 */
	public static int getIntPref(Context context, String key) {
		return getIntFromFile(context, "Pref", key);
	}
	
	
	/**
	 * The default for a missing key depends on the key: "view_mode" gives 2, "event_page_allday"
	 * and "interest_info_set" give 1, and any other key gives 0.
	 */
	public static int getIntFromFile(Context context, String prefName, String key) {
		if (context != null) {
			if("view_mode".equals(key)) {
				SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
				return sp.getInt(key, 2);
			}
			else if ("event_page_allday".equals(key) || "interest_info_set".equals(key)) {
				SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
				return sp.getInt(key, 1);
			}
			else {
				SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
				return sp.getInt(key, 0);
			}
		}
		return 0;
	}
	
	
	
	

	/**
	 * <pre>
	 * <용도> Preferences 중 String값을 조회
	 * </pre>
	 */
	public static String getStringPref(Context context, String key) {
		return getStringFromFile(context, "Pref", key, "");
	}
	/**
	 * With a null context, the result is an empty string even when a different defVal is passed.
	 */
	public static String getStringFromFile(Context context, String prefName, String key, String defVal) {
		if (context == null) {
			return "";
		}
		SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		return sp.getString(key, defVal);
	}
	public static String getStringPref(Context context, String key, String defVal) {
		return getStringFromFile(context, "Pref", key, defVal);
	}
	
	
	
	/**
	 * <pre>
	 * <용도> Preferences 중 Long값을 조회
	 * </pre>
	 */
	public static long getLongPref(Context context, String key) {
		return getLongFromFile(context, "Pref", key);
	}
	/**
	 * A missing key gives 0, the same value as a null context, so callers cannot tell the two
	 * apart.
	 */
	public static long getLongFromFile(Context context, String prefName, String key) {
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
			return sp.getLong(key, 0);
		}
		return 0L;
	}
	
	
	
	/**
	 * <pre>
	 * <용도> Preferences 중 Integer 값을 write
	 * </pre>
	 */
	
	public static boolean setIntPref(Context context, String key, int value) {
		return putIntToFile(context, "Pref", key, value);
	}
	/**
	 * Uses commit, which writes synchronously and returns whether the write succeeded; the set and
	 * put methods for String and long follow the same pattern.
	 */
	public static boolean putIntToFile(Context context, String prefName, String key, int value) {
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit(); 
			editor.putInt(key, value); 
			return editor.commit();
		}
		
		return false;
	}
	
	
	/**
	 * <pre>
	 * <용도> Preferences 중 String값을 write
	 * </pre>
	 */
	public static boolean setStringPref(Context context, String key, String value) {
		return putStringToFile(context, "Pref", key, value);
	}
	public static boolean putStringToFile(Context context, String prefName, String key, String val) {
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit(); 
			editor.putString(key, val); 
			return editor.commit();
		}
		return false;
	}
	
	/**
	 * <pre>
	 * <용도> Preferences 중 Long값을 write
	 * </pre>
	 */
	public static boolean setLongPref(Context context, String key, long value) {
		return putLongToFile(context, "Pref", key, value);
	}
	public static boolean putLongToFile(Context context, String prefName, String key, long value) {
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit(); 
			editor.putLong(key, value); 
			return editor.commit();
		}
		return false;
	}

	
	
	
}
