package com.eltevia.mc.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.eltevia.mc.crypto.StockItem;
import com.eltevia.mc.db.StockData;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 화면 공통 유틸리티 (문자열, 숫자, 등락 구분, 날짜, 기기 정보, 설정값).
 * 한 기능을 여러 이름으로 부르는 호출부가 있어, 같은 기능의 다른 이름은 대표 메서드로 넘긴다.
 */
public class CommonUtil {
	public static final String TAG = CommonUtil.class.getSimpleName();

	/** 서버 날짜(ServerDate)와 같은 기본 날짜 형식 */
	private static final String DEFAULT_DATE_FORMAT = "yy.MM.dd HH:mm";
	/** 가격제한폭(%) 이상 오르내리면 상한(2)/하한(-2) */
	private static final double LIMIT_RATE = 15.0;
	/** 기준 환율 코드(구분 3 종목의 pinCode) */
	private static final String PREF_EXCHANGE_CODE = "base_exchange_code";
	private static final String DEFAULT_EXCHANGE_CODE = "USDKRWCOMP";
	private static final String PREF_DEFAULT_ITEM = "default_item";

	private static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
	private static final Pattern PHONE_PATTERN = Pattern.compile("^01[016789][0-9]{7,8}$");

	protected CommonUtil() {}

	// ---------------------------------------------------------------- 문자열

	/** null이면 "" */
	public static String nvl(String value) {
		return (value == null) ? "" : value;
	}

	public static String nvl(String value, String defValue) {
		return isEmpty(value) ? defValue : value;
	}

	/** null 또는 "" */
	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	// ---------------------------------------------------------------- 숫자

	/** "+1,234", "-0.5%" 같은 표시 문자열을 숫자로. 숫자가 아니면 0 */
	public static Double toDouble(String value) {
		if (value == null) {
			return Double.valueOf(0);
		}
		String text = value.replace(",", "").replace("+", "").replace("%", "").trim();
		try {
			return Double.valueOf(text);
		} catch (NumberFormatException e) {
			return Double.valueOf(0);
		}
	}

	public static double parseNumber(String value) {
		return toDouble(value).doubleValue();
	}

	public static long parseLong(String value) {
		return toDouble(value).longValue();
	}

	/** 정수 변환. 시각 "09:30"은 930(시*100+분) */
	public static int toInt(String value) {
		return toDouble(value == null ? null : value.replace(":", "")).intValue();
	}

	/** 숫자 문자열에 천 단위 쉼표를 넣는다. 부호, 소수부, '%'는 그대로, 숫자가 아니면 원문 */
	public static String formatNumber(String value) {
		if (value == null) {
			return "";
		}
		String text = value.trim();
		if (!text.matches("^[+-]?[0-9]+(\\.[0-9]+)?%?$")) {
			return text;
		}
		String sign = "";
		if (text.startsWith("+") || text.startsWith("-")) {
			sign = text.substring(0, 1);
			text = text.substring(1);
		}
		int end = text.length();
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '.' || text.charAt(i) == '%') {
				end = i;
				break;
			}
		}
		String integer = new DecimalFormat("#,##0").format(new BigInteger(text.substring(0, end)));
		return sign + integer + text.substring(end);
	}

	// ---------------------------------------------------------------- 등락 구분

	/**
	 * 등락률(%) 문자열의 등락 구분: 2 상한, 1 상승, 0 보합, -1 하락, -2 하한. 상한·하한은 등락률로
	 * 가리므로 대비(금액) 문자열은 받지 않는다.
	 */
	public static int getChangeSign(String value) {
		double change = toDouble(value).doubleValue();
		if (change >= LIMIT_RATE) {
			return 2;
		} else if (change > 0) {
			return 1;
		} else if (change <= -LIMIT_RATE) {
			return -2;
		} else if (change < 0) {
			return -1;
		}
		return 0;
	}

	/** 기준값 base 대비 value: 0 같음, 1 base가 큼(하락), 2 value가 큼(상승) */
	public static int comparePrice(String base, String value) {
		double a = toDouble(base).doubleValue();
		double b = toDouble(value).doubleValue();
		if (a > b) {
			return 1;
		} else if (a < b) {
			return 2;
		}
		return 0;
	}

	// ---------------------------------------------------------------- 화면

	public static int dpToPx(float dp, Context context) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** 기기 정보(화면 크기, 관리자 객체) 초기화 */
	public static void prepare(Context context) {
		DeviceInfo.init(context);
	}

	/** Toast를 만든다. 보여주는 것은 호출부(show) */
	public static Toast makeToast(Context context, CharSequence text, int duration) {
		return Toast.makeText(context, text, duration);
	}

	public static Toast makeToast(Context context, int resId, int duration) {
		return Toast.makeText(context, resId, duration);
	}

	// ---------------------------------------------------------------- 날짜

	public static String formatDate(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	/** 현재 시각을 pattern으로. pattern이 null이면 서버 날짜 형식 */
	public static String getCurrentTime(String pattern) {
		return formatDate(System.currentTimeMillis(), pattern == null ? DEFAULT_DATE_FORMAT : pattern);
	}

	public static String formatDate(String pattern) {
		return getCurrentTime(pattern);
	}

	/**
	 * 날짜 문자열("13.12.01", "2013/12/01", "20131201")을 pattern으로 바꾼다. 숫자 6자리는 yyMMdd,
	 * 8자리는 yyyyMMdd로 읽고, 읽을 수 없으면 원문.
	 */
	public static String convertDate(String pattern, String date) {
		String digits = nvl(date).replaceAll("[^0-9]", "");
		String source;
		if (digits.length() == 8) {
			source = "yyyyMMdd";
		} else if (digits.length() == 6) {
			source = "yyMMdd";
		} else {
			return nvl(date);
		}
		try {
			return new SimpleDateFormat(pattern).format(new SimpleDateFormat(source).parse(digits));
		} catch (ParseException e) {
			return nvl(date);
		}
	}

	public static String formatDate(String pattern, String date) {
		return convertDate(pattern, date);
	}

	/** 시각 "HHmmss"/"HHmm"을 pattern(null이면 "HH:mm")으로. 읽을 수 없으면 원문 */
	public static String formatTime(String pattern, String time) {
		String digits = nvl(time).replaceAll("[^0-9]", "");
		String source;
		if (digits.length() == 6) {
			source = "HHmmss";
		} else if (digits.length() == 4) {
			source = "HHmm";
		} else {
			return nvl(time);
		}
		try {
			return new SimpleDateFormat(pattern == null ? "HH:mm" : pattern).format(new SimpleDateFormat(source).parse(digits));
		} catch (ParseException e) {
			return nvl(time);
		}
	}

	/** from에서 to까지의 일수 (to가 앞서면 음수) */
	public static long getDateDiff(String from, String to, String pattern) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		long diff = format.parse(to).getTime() - format.parse(from).getTime();
		return diff / (24L * 60 * 60 * 1000);
	}

	public static long getDayDiff(String from, String to, String pattern) throws ParseException {
		return getDateDiff(from, to, pattern);
	}

	// ---------------------------------------------------------------- 종목 구분

	/** 저장된 구분("11", "3")의 첫 글자: 요청의 gubun */
	public static String getGubunType(String gubun) {
		if (gubun == null) {
			return "";
		}
		return gubun.length() > 1 ? gubun.substring(0, 1) : gubun;
	}

	/** 저장된 구분의 둘째 글자: 요청의 item(시장/세부 구분) */
	public static String getGubunSubType(String gubun) {
		if (gubun == null || gubun.length() < 2) {
			return "";
		}
		return gubun.substring(1, 2);
	}

	// ---------------------------------------------------------------- 설정값

	/** 기준 환율 코드 (구분 3 종목의 코드 앞부분, 요청의 pinCode) */
	public static String getBaseExchangeCode(Context context) {
		return PrefUtil.getStringPref(context, PREF_EXCHANGE_CODE, DEFAULT_EXCHANGE_CODE);
	}

	public static void saveCode(Context context, String code) {
		PrefUtil.setStringPref(context, PREF_EXCHANGE_CODE, code);
	}

	public static void saveCurrencyCode(Context context, String code) {
		saveCode(context, code);
	}

	public static void saveSelectedCode(Context context, String code) {
		saveCode(context, code);
	}

	public static String getDefaultItem(Context context) {
		return PrefUtil.getStringPref(context, PREF_DEFAULT_ITEM);
	}

	public static void setDefaultItem(Context context, String code) {
		PrefUtil.setStringPref(context, PREF_DEFAULT_ITEM, code);
	}

	/** 마이페이지에서 마지막으로 본 그룹 */
	public static void saveMyPageGroup(Context context, String groupId) {
		PrefUtil.setStringPref(context, "mypage_uid", groupId);
	}

	/** 종목 마스터를 다시 받아야 하는지 (DB 갱신 후 "NeedMaster" = "Y") */
	public static boolean isSyncRequired(Context context) {
		return "Y".equals(PrefUtil.getStringPref(context, "NeedMaster"));
	}

	// ---------------------------------------------------------------- 기기, 앱

	/** 앱 versionName ("1.2.3") */
	public static String getAppVersion(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return nvl(info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** Negative, zero or positive as version a is older than, equal to or newer than b, part by part. */
	public static int compareVersion(String a, String b) {
		String[] aParts = a.split("\\.");
		String[] bParts = b.split("\\.");
		for (int i = 0; i < Math.max(aParts.length, bParts.length); i++) {
			int aNum = (i < aParts.length && aParts[i].length() > 0) ? Integer.parseInt(aParts[i]) : 0;
			int bNum = (i < bParts.length && bParts[i].length() > 0) ? Integer.parseInt(bParts[i]) : 0;
			if (aNum != bNum) {
				return aNum < bNum ? -1 : 1;
			}
		}
		return 0;
	}

	public static String getOs() {
		return "Android";
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/** 통신사 코드 (MCC+MNC) */
	public static String getConnCode(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? "" : nvl(tm.getNetworkOperator());
	}

	/** SIM 일련번호(ICCID). 권한이 없으면 "" */
	public static String getSimSerial(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			return tm == null ? "" : nvl(tm.getSimSerialNumber());
		} catch (SecurityException e) {
			return "";
		}
	}

	/** 단말 식별값(IMEI). 권한이 없으면 "" */
	public static String getDeviceToken(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			return tm == null ? "" : nvl(tm.getDeviceId());
		} catch (SecurityException e) {
			return "";
		}
	}

	/** 암호화한 단말 ID (줄바꿈 제거) */
	public static String getDeviceKey() {
		return nvl(DeviceInfo.getEncryptedDeviceId()).replaceAll("\r", "").replaceAll("\n", "");
	}

	/** 기기에 등록된 구글 계정 이메일 목록 */
	public static ArrayList<String> getEmailList(Context context) {
		ArrayList<String> emails = new ArrayList<String>();
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		for (Account account : accounts) {
			if (isValidEmail(account.name) && !emails.contains(account.name)) {
				emails.add(account.name);
			}
		}
		return emails;
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isVersionAtLeast(Context context, String packageName, int versionCode) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode >= versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// ---------------------------------------------------------------- 입력 검사

	public static boolean isValidEmail(String email) {
		return email != null && EMAIL_PATTERN.matcher(email.trim()).matches();
	}

	/** 입력 팝업(이메일 직접 입력)의 검사: 이메일 형식 */
	public static boolean isValidInput(String text) {
		return isValidEmail(text);
	}

	/** 휴대폰 번호(01x, 10~11자리)가 아니면 true */
	public static boolean isInvalidPhone(String phone) {
		return phone == null || !PHONE_PATTERN.matcher(phone.replace("-", "")).matches();
	}

	/** 인증 문자에서 인증번호 숫자만 */
	public static String parseCertNumber(String text) {
		return nvl(text).replaceAll("[^0-9]", "");
	}

	// ---------------------------------------------------------------- 네트워크

	/** 요청 작업(NetworkTask)을 취소한다. 취소된 작업은 onCancelled에서 예약된 갱신을 지운다 */
	public static void cancelTask(AsyncTask<?, ?, ?> task) {
		if (task != null) {
			task.cancel(true);
		}
	}

	public static void cancelRequest(AsyncTask<?, ?, ?> task) {
		cancelTask(task);
	}

	public static void cancelNetworkTask(AsyncTask<?, ?, ?> task) {
		cancelTask(task);
	}

	public static void releaseTask(AsyncTask<?, ?, ?> task) {
		cancelTask(task);
	}

	public static void stopTask(AsyncTask<?, ?, ?> task) {
		cancelTask(task);
	}

	/** 자동 갱신은 네트워크에 연결되어 있을 때만 */
	public static boolean isRefreshAllowed(Context context) {
		return NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context);
	}

	/** 지역 파일을 받아 앱 파일(version 이름)로 저장한다. 성공하면 true */
	public static boolean downloadAreaFile(Context context, String url, String version) {
		if (isEmpty(url) || isEmpty(version)) {
			return false;
		}
		try {
			FileDownloader downloader = new FileDownloader(url, 1024 * 10);
			while (downloader.read() != -1) {
			}
			if (!downloader.isComplete()) {
				return false;
			}
			FileOutputStream out = context.openFileOutput(version, Context.MODE_PRIVATE);
			try {
				out.write(downloader.getData());
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			DebugLog.debugTagged(TAG, "downloadAreaFile: " + e);
			return false;
		}
	}

	/** 이용 로그 전송(GET). HTTP 200이면 상태 코드, 아니면 -1 */
	public static int sendLog(Context context, String url) {
		HttpURLConnection connection = null;
		try {
			// 로그 필드 구분자 '|'는 URI에 쓸 수 없는 문자라 인코딩해서 보낸다
			connection = (HttpURLConnection) new URL(url.replace("|", "%7C")).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			int status = connection.getResponseCode();
			return status == HttpURLConnection.HTTP_OK ? status : -1;
		} catch (IOException e) {
			DebugLog.debugTagged(TAG, "sendLog: " + e);
			return -1;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	// ---------------------------------------------------------------- 시세 데이터

	/** 받은 시세(src)의 값 있는 항목을 target에 옮긴다 */
	public static void mergeStockData(StockData target, StockData src) {
		if (target == null || src == null) {
			return;
		}
		if (!isEmpty(src.getCurrentPrc())) target.setCurrentPrc(src.getCurrentPrc());
		if (!isEmpty(src.getDaebi())) target.setDaebi(src.getDaebi());
		if (!isEmpty(src.getRate())) target.setRate(src.getRate());
		if (!isEmpty(src.getOpenPrc())) target.setOpenPrc(src.getOpenPrc());
		if (!isEmpty(src.getHighPrc())) target.setHighPrc(src.getHighPrc());
		if (!isEmpty(src.getLowPrc())) target.setLowPrc(src.getLowPrc());
		if (!isEmpty(src.getTradeAmt())) target.setTradeAmt(src.getTradeAmt());
		if (!isEmpty(src.getAccumTrdCst())) target.setAccumTrdCst(src.getAccumTrdCst());
		if (!isEmpty(src.getAccumTrdVol())) target.setAccumTrdVol(src.getAccumTrdVol());
		if (!isEmpty(src.getMktPrcTAmt())) target.setMktPrcTAmt(src.getMktPrcTAmt());
		if (!isEmpty(src.getDate())) target.setDate(src.getDate());
		if (!isEmpty(src.getTime())) target.setTime(src.getTime());
	}

	public static void copyFields(StockData target, StockData src) {
		mergeStockData(target, src);
	}

	public static void applyStockData(StockData target, StockData src) {
		mergeStockData(target, src);
	}

	public static void updateStock(StockData target, StockData src) {
		mergeStockData(target, src);
	}

	public static void updateStockData(StockData target, StockData src) {
		mergeStockData(target, src);
	}

	/** 실시간 시세(소켓)를 StockData로. target이 null이면 새로 만든다 */
	public static StockData toStockData(StockItem item, StockData target) {
		StockData data = (target == null) ? new StockData() : target;
		if (item == null) {
			return data;
		}
		if (!isEmpty(item.getItemCode())) data.setCode(item.getItemCode());
		if (!isEmpty(item.getCurrentPrc())) data.setCurrentPrc(item.getCurrentPrc());
		if (!isEmpty(item.getDaebi())) data.setDaebi(item.getDaebi());
		if (!isEmpty(item.getRate())) data.setRate(item.getRate());
		if (!isEmpty(item.getOpenPrc())) data.setOpenPrc(item.getOpenPrc());
		if (!isEmpty(item.getHighPrc())) data.setHighPrc(item.getHighPrc());
		if (!isEmpty(item.getLowPrc())) data.setLowPrc(item.getLowPrc());
		if (!isEmpty(item.getTradeAmt())) data.setTradeAmt(item.getTradeAmt());
		if (!isEmpty(item.getAccumTrdCst())) data.setAccumTrdCst(item.getAccumTrdCst());
		return data;
	}

	/** 현재 종목(data) 사본에 실시간 시세를 입힌 새 StockData */
	public static StockData mergeQuote(StockItem item, StockData data) {
		return toStockData(item, new StockData(data));
	}
}
