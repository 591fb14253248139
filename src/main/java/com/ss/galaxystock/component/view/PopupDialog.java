/*
 * Shows a modal popup that sets itself up for many uses: a message, OK/cancel, a checkbox, a web
 * body, text input, certificate-number entry, a receiver choice, an update-cycle choice or a list.
 * Each constructor sets mode flags and mProgressType and installs a layout, and initComponent then
 * looks up only the views that mode uses. An initPopup method stores the texts and the popup type,
 * and setResource or setResourceEx shows the buttons and fills them. Clicks, item picks, focus
 * changes and the back key report the request code m_nRes plus a result number to the
 * PopupCloseListener.
 */
package com.ss.galaxystock.component.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.join.InformationChangeDetail;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class PopupDialog extends Dialog implements android.view.View.OnClickListener, android.view.View.OnFocusChangeListener,
		AdapterView.OnItemClickListener {

	/**
	 * Static, so it is shared by every instance: show sets it and dismiss clears it, and isShow
	 * reports it. It stays false when the window call throws.
	 */
	public static boolean mShow = false;
	public static final int TYPE_CHECKED = 101;
	public static final int TYPE_NOT_CHECKED = 102;
	public static final int TYPE_OK = 10001;
	public static final int TYPE_OKCANCEL = 10002;
	public static final int TYPE_OKCANCELCHECK = 10004;
	public static final int TYPE_OKCHECK = 10003;
	public static final int TYPE_OKWEBCANCELCHECK = 10006;
	public static final int TYPE_OKWEBCHECK = 10005;
	protected Context mContext = null;
	protected EditText mInputCert = null;
	protected Button mCertAsk = null;
	protected TextView mCertError = null;
	protected EditText mInputHtsID = null;
	protected EditText mInputHtsPhone = null;
	protected EditText mInputHtsEmail = null;
	protected Button mEmailRadio = null;
	protected Button mPhoneRadio = null;
	protected LinearLayout mLinearBodyBottom = null;

	protected EditText mInputPopup = null;
	protected String mColor = "";
	protected EditText mInputPhone = null;
	private String mTitle = null;

	/* body */
	private String mBody = null;
	private String mTime = null;
	private String mbtnOk = null;
	private String mbtnOkCancel = null;
	private TextView mTvTitle = null;

	/* body */
	private TextView mTvBody = null;
	private TextView mTvBodyBottom = null;
	private TextView mTvTime = null;

	/* 버튼 */
	private Button mBtnOk = null;

	/* 버튼 */
	private Button mBtnCancel = null;
	private LinearLayout mLlOk = null;
	private LinearLayout mLlCancel = null;

	/* 팝업 가운데 캡션 */
	private View mCapView = null;
	protected WebView mWebView = null;

	/**
	 * Decides which buttons setResource and setResourceEx show. TYPE_OK, TYPE_OKCHECK and
	 * TYPE_OKWEBCHECK show only the first button. The three OK/cancel types show both buttons.
	 */
	protected int mPopupType = TYPE_OK;

	/**
	 * Receives every result. With no listener set, the buttons still close the popup but report
	 * nothing.
	 */
	protected PopupCloseListener mListener = null;
	protected ScrollView mScrollView1 = null;

	protected String mCertNumber = "";

	/**
	 * Request code from the caller, always passed back as the first argument of onCustomPopupClose
	 * so the caller can tell its popups apart.
	 */
	protected int m_nRes = 0;

	boolean mIconList = false;

	/**
	 * Set only after a cert_ask click passes getPhoneCheck. The cancel-button submit of the
	 * certificate popup is refused until it is true.
	 */
	private boolean bCertAsk = false;
	/**
	 * Receiver choice: 1 for the phone field, 0 for the email field. It starts at 1 to match the
	 * phone button that initComponent activates.
	 */
	private int mHtsReciver = 1;

	/**
	 * True only for the constructors that take an outside item listener. onKeyDown uses it so that
	 * the menu key closes those popups.
	 */
	protected boolean mCustom = false;
	/**
	 * Index of the chosen list row. It is seeded by the constructor, scrolled to in setRootViewId
	 * and reported by the buttons and by onItemClick.
	 */
	int mSelectItem = 0;
	private ListView lv = null;
	private PopupListAdapter2 adapter = null;

	private boolean bInputPopup = false;

	private boolean bCertInputPopup = false;
	private boolean bHtsReciverPoup = false;

	// 휴대폰번호
	private String mPhoneNum = "";

	private TextView tv_update = null;
	private LinearLayout ll_update_popup = null;
	boolean bCertError = false;

	private String mBodyBottom = "";

	protected Button mCheckBox = null;

	protected LinearLayout mCheckLayout = null;

	private int mLineSpacing = 10;
	boolean bListPopup = false;
	private boolean isFavorite = false;
	private String serverType = "";
	private String packageType = "";
	private String screenNo = "";
	/**
	 * serverType, packageType, screenNo and code are filled by parsingURL or parsingWebURL and
	 * read later by goApp, so a parse call must come before goApp.
	 */
	private String code = "";

	private String UserId = "";
	private String p2 = "";
	private String p3 = "";
	private String p4 = "";

	String webURL = "";
	/* progress type */
	private int mProgressType = 0;
	/* gravity */
	private int mAlign = -1;

	private Button mUpdateAuto = null;
	private Button mUpdateManual = null;
	private View mRootView;

	/**
	 * Handler that the phone and email receiver buttons message after they move focus to their
	 * field.
	 */
	private Handler mFocusHandler = new FocusInputHandler(this);
	private Handler mCertErrorHandelr = new CertErrorResetHandler(this);
	protected int mResItemLayout;

	ArrayList listItem;
	/**
	 * Item-click listener given to the ListView in setRootViewId. The list constructors use this
	 * dialog itself; the custom ones use the caller's listener.
	 */
	private AdapterView.OnItemClickListener listener;
	LayoutInflater mInflater;
	ArrayList optionListItem;

	/**
	 * Default message popup on the basepopup layout. The window background is set to a fully
	 * transparent ColorDrawable so that only the layout's own drawing shows. No mode flag is set,
	 * so initComponent takes its last branch and looks up the body, checkbox, scroll view and web
	 * view.
	 */
	public PopupDialog(Context context) {
		super(context);
		this.mContext = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(R.layout.basepopup);
		initComponent();
		setCanceledOnTouchOutside(false);
	}

	public PopupDialog(Context context, int styleId) {
		super(context);
		this.mContext = context;
		// Must be set before initComponent, which then looks up input_text and forces the soft
		// keyboard open.
		bInputPopup = true;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(styleId);
		initComponent();
		setCanceledOnTouchOutside(false);
	}

	public PopupDialog(Context context, int styleId, int mProgressType) {
		super(context);
		this.mContext = context;
		// Stored before setContentView and initComponent because initComponent picks its views by
		// this value: 1 adds a time view, 2 shows only the body, 3 builds the receiver form, and 4
		// lets setResource build the update-cycle choice.
		this.mProgressType = mProgressType;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(styleId);
		initComponent();
		setCanceledOnTouchOutside(false);
	}

	/**
	 * List popup. mInflater and the list fields must be set before setRootViewId, which inflates
	 * the layout and builds the adapter from them. bListPopup makes that method pick list_popup
	 * and then run initComponent.
	 */
	public PopupDialog(Context context, int layoutResourceId,
	                   int mResItemLayout, ArrayList listItem, int nSelectItem) {
		super(context);
		this.mResItemLayout = mResItemLayout;
		this.listItem = listItem;
		this.mSelectItem = nSelectItem;
		this.listener = this;
		bListPopup = true;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		mInflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

		setRootViewId(layoutResourceId);
	}

	public PopupDialog(Context context, int layoutResourceId,
	                   int mResItemLayout, ArrayList listItem, int nSelectItem,
	                   boolean isFavorite) {
		super(context);
		this.mResItemLayout = mResItemLayout;
		this.listItem = listItem;
		this.mSelectItem = nSelectItem;
		this.listener = this;
		bListPopup = true;
		// A favorite list changes how clicks behave: a row click only marks and relabels without
		// closing, and the second button reports the chosen row.
		this.isFavorite = isFavorite;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		mInflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

		setRootViewId(layoutResourceId);
	}

	/**
	 * Custom list with the caller's item listener. bListPopup stays false, so setRootViewId looks
	 * for list_menu and skips initComponent, and the caller handles item clicks itself.
	 */
	public PopupDialog(Context context, int layoutResourceId,
	                   int mResItemLayout, ArrayList listItem,
	                   AdapterView.OnItemClickListener l) {
		super(context);
		mCustom = true;
		this.mResItemLayout = mResItemLayout;
		this.listItem = listItem;
		this.listener = l;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		mInflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

		setRootViewId(layoutResourceId);
	}

	public PopupDialog(Context context, int styleId, String phoneNum) {
		super(context);
		this.mContext = context;
		bCertInputPopup = true;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(styleId);
		// The phone number must be stored before initComponent, which copies it into the
		// input_phone field.
		mPhoneNum = phoneNum;
		initComponent();
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Same as the custom list constructor, but the items go to optionListItem and mIconList is
	 * set. The argument order differs so the two signatures do not clash.
	 */
	public PopupDialog(Context context, ArrayList listItem,
	                   int layoutResourceId, int mResItemLayout,
	                   AdapterView.OnItemClickListener l) {
		super(context);
		mCustom = true;
		mIconList = true;
		this.mResItemLayout = mResItemLayout;
		this.optionListItem = listItem;
		this.listener = l;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		mInflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		setRootViewId(layoutResourceId);
	}

	/**
	 * Accepts a number of 10 or more characters that begins with "01": "0101234567" passes, while
	 * "021234567" fails on both length and prefix. No other characters are checked.
	 */
	private boolean getPhoneCheck(String phone) {
		boolean bPhoneNum = false;

		if (phone.length() >= 10) {
			String phoneBase = phone.substring(0, 2);
			if (phoneBase.equals("01")) {
				bPhoneNum = true;
			}
		}

		return bPhoneNum;
	}

	/**
	 * Acts on the fields left by a parse call. For "hfjs" it stores a server-type preference, sets
	 * the static menu and code on BaseActivity, reports result 0 and closes. The other package
	 * types hand off to the hosting BaseActivity.
	 */
	final void goApp() {
		if (packageType.equals("hfjs")) {
			if (serverType.equals("s")) {
				// "s" maps to "RealServer", while "t" and "d" both map to "TestServer". Any other
				// value leaves the preference unchanged.
				PrefUtil.setStringPref(mContext, "ServerType", "RealServer");
			} else if (serverType.equals("t")) {
				PrefUtil.setStringPref(mContext, "ServerType", "TestServer");
			} else if (serverType.equals("d")) {
				PrefUtil.setStringPref(mContext, "ServerType", "TestServer");
			}
			BaseActivity.gMenuID = screenNo;
			BaseActivity.gJCode = code;
			if (mListener != null) {
				mListener.onCustomPopupClose(this.m_nRes, 0);
			}
			dismiss();
		} else if (packageType.equals("hfwe")) {    // 조달 오픈
			((BaseActivity) mContext).passToJoodal(screenNo);
		} else if (packageType.equals("hfwb")) {
			// When a code was parsed, the buy variant receives it; otherwise the screen variant
			// receives screenNo.
			if (code != null && code.length() > 0) {
				((BaseActivity) mContext).setEasyPassToBuy(code);
			} else {
				((BaseActivity) mContext).setEasyPass(screenNo);
			}

		} else if (packageType.equals("hfwa")) {
			if (code != null && code.length() > 0) {
				((BaseActivity) mContext).setmPopPassToBuy(code);
			} else {
				((BaseActivity) mContext).setmPopPass(screenNo);
			}
		}
	}

	public static boolean isShow() {
		return mShow;
	}

	/**
	 * Drops the first six characters and splits the rest on "/". The first two parts are the
	 * server and package type. With three parts the third is the screen number, optionally
	 * followed by a query. With four parts the fourth is the code, optionally followed by a query.
	 * For example, "abcdefs/pk/100?UserID=u&p2=x" gives serverType "s", packageType "pk", screenNo
	 * "100", UserId "u" and p2 "x".
	 */
	final void parsingURL(String str) {
		str = str.substring(6);
		// Cleared first so a code from an earlier parse cannot leak into a three-part string,
		// which never sets it.
		code = "";
		String[] arry = str.split("[/]");
		serverType = arry[0];
		packageType = arry[1];
		if (arry.length == 3) {
			String arry2 = arry[2];
			if (arry2.contains("?")) {
				String[] arry3 = arry2.split("[?]");
				screenNo = arry3[0];
				String[] arry4 = arry3[1].split("[&]");
				for (int i = 0; i < arry4.length; i++) {
					// The -1 limit keeps an empty value, so "p2=" sets p2 to "". A pair with no
					// "=" has one part and is skipped. Keys other than the four listed are
					// ignored.
					String[] arry5 = arry4[i].split("[=]", -1);
					if (arry5.length < 2) continue;
					if (arry5[0].equals("UserID")) {
						UserId = arry5[1];
					} else if (arry5[0].equals("p2")) {
						p2 = arry5[1];
					} else if (arry5[0].equals("p3")) {
						p3 = arry5[1];
					} else if (arry5[0].equals("p4")) {
						p4 = arry5[1];
					}
				}
			} else {
				screenNo = arry[2];
			}
		} else if (arry.length == 4) {
			screenNo = arry[2];
			String arry2 = arry[3];
			if (arry2.contains("?")) {
				String[] arry3 = arry2.split("[?]");
				code = arry3[0];
				String[] arry4 = arry3[1].split("[&]");
				for (int i = 0; i < arry4.length; i++) {
					String[] arry5 = arry4[i].split("[=]", -1);
					if (arry5.length < 2) continue;
					if (arry5[0].equals("UserID")) {
						UserId = arry5[1];
					} else if (arry5[0].equals("p2")) {
						p2 = arry5[1];
					} else if (arry5[0].equals("p3")) {
						p3 = arry5[1];
					} else if (arry5[0].equals("p4")) {
						p4 = arry5[1];
					}
				}
			} else {
				code = arry[3];
			}
		}
	}

	final void parsingWebURL(String str) {
		str = str.substring(6);
		String[] arry = str.split("[/]");
		serverType = arry[0];
		packageType = arry[1];
		webURL = arry[2];
		if (!webURL.contains("http://")) {
			webURL = "http://" + webURL;
		}
		if (arry.length == 4) {
			String arry2 = arry[3];
			if (arry2.contains("?")) {
				String[] arry3 = arry2.split("[?]");
				screenNo = arry3[0];
				String[] arry4 = arry3[1].split("[&]");
				for (int i = 0; i < arry4.length; i++) {
					String[] arry5 = arry4[i].split("[=]", -1);
					if (arry5.length < 2) continue;
					if (arry5[0].equals("UserID")) {
						UserId = arry5[1];

					} else if (arry5[0].equals("p2")) {
						p2 = arry5[1];

					} else if (arry5[0].equals("p3")) {
						p3 = arry5[1];
					} else if (arry5[0].equals("p4")) {
						p4 = arry5[1];
					}
				}
			} else {
				screenNo = arry[3];
			}
		} else if (arry.length == 5) {
			screenNo = arry[3];
			String arry2 = arry[4];
			if (arry2.contains("?")) {
				String[] arry3 = arry2.split("[?]");
				code = arry3[0];
				String[] arry4 = arry3[1].split("[&]");
				for (int i = 0; i < arry4.length; i++) {
					String[] arry5 = arry4[i].split("[=]", -1);
					if (arry5.length < 2) continue;
					if (arry5[0].equals("UserID")) {
						UserId = arry5[1];
					} else if (arry5[0].equals("p2")) {
						p2 = arry5[1];
					} else if (arry5[0].equals("p3")) {
						p3 = arry5[1];
					} else if (arry5[0].equals("p4")) {
						p4 = arry5[1];
					}
				}
			} else {
				code = arry[4];
			}
		}
	}

	/**
	 * Applies the texts stored by an initPopup variant to the views initComponent found. The popup
	 * type picks one or two buttons, and the web types load mBody as a URL instead of showing it
	 * as text. mProgressType then adds the time, the colored body and bottom text, or the
	 * update-cycle choice and checkbox row. It assumes the default layout, since it uses the
	 * buttons, title and caption view without null checks.
	 */
	private void setResource() {
		switch (mPopupType) {
			case TYPE_OK:
			case TYPE_OKCHECK:
			case TYPE_OKWEBCHECK:
				mBtnOk.setVisibility(View.VISIBLE);
				mBtnCancel.setVisibility(View.GONE);
				mLlOk.setVisibility(View.VISIBLE);
				mLlCancel.setVisibility(View.GONE);
				mCapView.setVisibility(View.GONE);
				mTvTitle.setText(mTitle);
				if (TYPE_OKWEBCHECK == mPopupType) {
					mScrollView1.setVisibility(View.GONE);
					mWebView.setVisibility(View.VISIBLE);
					// JavaScript is enabled and caching is off, so each popup fetches the page
					// fresh. The custom clients route the page's navigation and page events back
					// to this dialog.
					if (mWebView != null) {
						mWebView.getSettings().setJavaScriptEnabled(true);
						mWebView.getSettings().setCacheMode(
								WebSettings.LOAD_NO_CACHE);
						mWebView.getSettings().setPluginsEnabled(true);
						mWebView.setVerticalScrollbarOverlay(true);
						mWebView.setBackgroundColor(Color.WHITE);
						mWebView.setWebViewClient(new SchemeWebViewClient(this,
								mContext));
						mWebView.setWebChromeClient(new CustomWebChromeClient(
								this));
						// This replaces the white color set a few lines above, so the page draws
						// over the transparent dialog background.
						mWebView.setBackgroundColor(0);
						mWebView.loadUrl(mBody);
					}

				} else {
					mTvBody.setText(mBody);
				}

				mBtnOk.setText(mbtnOk);
				if (mProgressType == 1) {
					mTvTime.setText(mTime);

				} else if (mProgressType == 2) {
					// 본문만 표시
				} else if (mProgressType == 3) {
					// Color.parseColor throws on text it cannot read, so setBodyTextColor must be
					// given a valid color string.
					if (mColor != null && mColor.length() > 0) {
						mTvBody.setTextColor(Color.parseColor(mColor));
					}
					// When there is no bottom text, the whole bottom block is hidden rather than
					// left empty.
					if (mBodyBottom.length() > 0) {
						mTvBodyBottom.setText(mBodyBottom);
					} else {
						if (mLinearBodyBottom != null) {
							mLinearBodyBottom.setVisibility(View.GONE);
						}
					}
				} else {
					if (mProgressType == 4) { // 업데이트주기 설정
						tv_update = (TextView) findViewById(R.id.popup_update);
						if (tv_update != null) {
							tv_update.setOnClickListener(this);
						}
						ll_update_popup = (LinearLayout) findViewById(R.id.ll_update_popup);
						mUpdateAuto = (Button) findViewById(R.id.popup_auto);
						mUpdateManual = (Button) findViewById(R.id.popup_manual);
						if (mUpdateAuto != null) {
							mUpdateAuto.setOnClickListener(this);
						}
						if (mUpdateManual != null) {
							mUpdateManual.setOnClickListener(this);
						}
						// Preference value 1 marks the auto button and anything else marks manual.
						// Because setUpdateRadio uses both buttons without checking, layouts for
						// type 4 must contain popup_auto and popup_manual.
						setUpdateRadio(PrefUtil.getIntPref(mContext,
								"updateCycleAuto")); // 0 : manual, 1 : auto
					}

					mCheckLayout.setVisibility(View.GONE);

					// The checkbox row appears only for the checkbox types, so TYPE_OK on the same
					// layout shows no checkbox.
					if (mPopupType == TYPE_OKCHECK || TYPE_OKWEBCHECK == mPopupType) {
						mCheckLayout.setVisibility(View.VISIBLE);
					} else {
						mCheckLayout.setVisibility(View.GONE);
					}
				}
				break;

			case TYPE_OKCANCEL:
			case TYPE_OKCANCELCHECK:
			case TYPE_OKWEBCANCELCHECK:

				mBtnOk.setVisibility(View.VISIBLE);
				mBtnCancel.setVisibility(View.VISIBLE);
				mLlOk.setVisibility(View.VISIBLE);
				mLlCancel.setVisibility(View.VISIBLE);
				mCapView.setVisibility(View.VISIBLE);
				mTvTitle.setText(mTitle);
				if (TYPE_OKWEBCANCELCHECK == mPopupType) {
					mScrollView1.setVisibility(View.GONE);
					mWebView.setVisibility(View.VISIBLE);
					if (mWebView != null) {
						mWebView.getSettings().setJavaScriptEnabled(true);
						mWebView.getSettings().setCacheMode(
								WebSettings.LOAD_NO_CACHE);
						mWebView.getSettings().setPluginsEnabled(true);
						mWebView.setVerticalScrollbarOverlay(true);
						mWebView.setBackgroundColor(Color.WHITE);
						mWebView.setWebViewClient(new SchemeWebViewClient(this,
								mContext));
						mWebView.setWebChromeClient(new CustomWebChromeClient(
								this));
						mWebView.setBackgroundColor(0);
						mWebView.loadUrl(mBody);
					}
				} else {
					mTvBody.setText(mBody);
				}

				mBtnOk.setText(mbtnOk);
				mBtnCancel.setText(mbtnOkCancel);
				if (mProgressType == 1) {
					mTvTime.setText(mTime);
				} else if (mProgressType == 2) {
					// 본문만 표시
				} else if (mProgressType == 3) {
					if (mColor != null && mColor.length() > 0) {
						mTvBody.setTextColor(Color.parseColor(mColor));
					}
					if (mBodyBottom.length() > 0) {
						mTvBodyBottom.setText(mBodyBottom);
					} else {
						if (mLinearBodyBottom != null) {
							mLinearBodyBottom.setVisibility(View.GONE);
						}
					}
				} else {
					if (mProgressType == 4) { // 업데이트주기 설정
						tv_update = (TextView) findViewById(R.id.popup_update);
						if (tv_update != null) {
							tv_update.setOnClickListener(this);
						}
						ll_update_popup = (LinearLayout) findViewById(R.id.ll_update_popup);
						mUpdateAuto = (Button) findViewById(R.id.popup_auto);
						mUpdateManual = (Button) findViewById(R.id.popup_manual);
						if (mUpdateAuto != null) {
							mUpdateAuto.setOnClickListener(this);
						}
						if (mUpdateManual != null) {
							mUpdateManual.setOnClickListener(this);
						}
						setUpdateRadio(PrefUtil.getIntPref(mContext,
								"updateCycleAuto")); // 0 : manual, 1 : auto
					}

					mCheckLayout.setVisibility(View.GONE);

					// Only TYPE_OKCANCELCHECK shows the row here; TYPE_OKWEBCANCELCHECK loads the
					// web body but keeps the checkbox row hidden.
					if (mPopupType == TYPE_OKCANCELCHECK) {
						mCheckLayout.setVisibility(View.VISIBLE);
					} else {
						mCheckLayout.setVisibility(View.GONE);
					}
				}

				break;

			default:
				break;
		}

	}

	/**
	 * Reduced form of setResource for layouts without a body view, such as input, certificate and
	 * list popups: it only sets the title and button texts and visibility. Popup types other than
	 * the two plain ones change nothing.
	 */
	private void setResourceEx() {
		switch (mPopupType) {
			case TYPE_OK:
				mBtnOk.setVisibility(View.VISIBLE);
				mBtnCancel.setVisibility(View.GONE);
				mLlOk.setVisibility(View.VISIBLE);
				mLlCancel.setVisibility(View.GONE);
				mCapView.setVisibility(View.GONE);
				mTvTitle.setText(mTitle);
				mBtnOk.setText(mbtnOk);
				break;

			case TYPE_OKCANCEL:

				mBtnOk.setVisibility(View.VISIBLE);
				mBtnCancel.setVisibility(View.VISIBLE);
				mLlOk.setVisibility(View.VISIBLE);
				mLlCancel.setVisibility(View.VISIBLE);
				mCapView.setVisibility(View.VISIBLE);
				mTvTitle.setText(mTitle);
				mBtnOk.setText(mbtnOk);
				mBtnCancel.setText(mbtnOkCancel);
				break;

			default:
				break;

		}
	}

	/**
	 * Keeps the two buttons exclusive through the activated state, which getUpdateValue reads
	 * back.
	 */
	private void setUpdateRadio(int value) {

		if (value == 1) { // auto
			mUpdateAuto.setActivated(true);
			mUpdateManual.setActivated(false);
		} else { // manual
			mUpdateAuto.setActivated(false);
			mUpdateManual.setActivated(true);
		}

	}

	/**
	 * Clears the static flag before closing, and again if the window call throws; the exception is
	 * swallowed so callers never see it.
	 */
	@Override
	public void dismiss() {
		try {
			mShow = false;
			super.dismiss();
		} catch (Exception ex) {
			mShow = false;
		}
	}

	public String getBody() {
		return this.mBody;
	}

	/**
	 * Returns "" when the certificate field does not exist, so callers get a string in every mode.
	 */
	public String getCertNumber() {
		String strCert = "";
		if (mInputCert != null) {
			strCert = mInputCert.getText().toString();
		}

		return strCert;
	}

	/*
	 * 체크 여부
	 */
	public boolean getChecked() {
		// The checkbox's selected state stands for its checked state, which onClick toggles. A
		// layout without the checkbox reads as unchecked.
		if (mCheckBox == null) {
			return false;
		} else {
			return mCheckBox.isSelected();
		}
	}

	public String getHtsEmail() {
		String sEmail = "";
		if (mInputHtsEmail != null) {
			sEmail = mInputHtsEmail.getText().toString();
		}

		return sEmail;
	}

	public String getHtsId() {
		String sHtsId = "";
		if (mInputHtsID != null) {
			sHtsId = mInputHtsID.getText().toString();
		}

		return sHtsId;
	}

	public String getHtsPhoneNum() {
		String strPhoneNumText = "";
		if (mInputHtsPhone != null) {
			strPhoneNumText = mInputHtsPhone.getText().toString();
		}

		return strPhoneNumText;
	}

	public int getHtsReciver() {
		return mHtsReciver;
	}

	/**
	 * Returns the text only for popups built with the text-input constructor; every other popup
	 * yields "", even if an input_text view exists.
	 */
	public String getInputText() {
		if (mInputPopup == null) {
			return "";
		}

		if (bInputPopup) {
			return mInputPopup.getText().toString();
		} else {
			return "";
		}
	}

	public String getPhoneNumber() {
		String strPhoneNumText = "";
		if (mInputPhone != null) {
			strPhoneNumText = mInputPhone.getText().toString();
		}

		return strPhoneNumText;
	}

	public String getTitle() {
		return this.mTitle;
	}

	/**
	 * Returns -1 whenever the update buttons were never looked up, which happens only in
	 * setResource for mProgressType 4.
	 */
	public int getUpdateValue() { // return -1 : 없음, 0 : 사용안함 , 1: 사용함
		if (mUpdateAuto != null) {
			boolean bChecked = mUpdateAuto.isActivated();
			if (bChecked) {
				return 1;
			} else {
				return 0;
			}
		}
		return -1;
	}

	/*
	 * 팝업 컴포넌트 초기화
	 */
	public void initComponent() {

		// The branch order matters: the input flag is checked first, then the certificate flag,
		// then mProgressType 1 to 3. Only when none of these match and the popup is not a list are
		// the default body, checkbox and web views found. Views a branch does not look up stay
		// null, and the other methods check for that.
		setCanceledOnTouchOutside(false);

		mTvTitle = (TextView) findViewById(R.id.popup_title);
		mBtnOk = (Button) findViewById(R.id.popup_btn1);
		mBtnCancel = (Button) findViewById(R.id.popup_btn2);
		if (mBtnOk != null) {
			mBtnOk.setOnClickListener(this);
		}
		if (mBtnCancel != null) {
			mBtnCancel.setOnClickListener(this);
		}
		mLlOk = (LinearLayout) findViewById(R.id.popup_lbtn1);
		mLlCancel = (LinearLayout) findViewById(R.id.popup_lbtn2);
		mCapView = findViewById(R.id.popup_cap);
		if (bInputPopup) {
			mInputPopup = (EditText) findViewById(R.id.input_text);
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			// Focus is requested before showSoftInput, which targets the focused field; the
			// ALWAYS_VISIBLE mode keeps the keyboard up once the window opens.
			mInputPopup.requestFocus();
			InputMethodManager imm = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(mInputPopup, 0);
		} else if (bCertInputPopup) {
			mInputPhone = (EditText) findViewById(R.id.input_phone);
			if (mInputPhone != null) {
				mInputPhone.setText(mPhoneNum);
			}
			mCertAsk = (Button) findViewById(R.id.cert_ask);
			if (mCertAsk != null) {
				mCertAsk.setOnClickListener(this);
			}
			mInputCert = (EditText) findViewById(R.id.input_cert);
			mCertError = (TextView) findViewById(R.id.inform_error_ask_text);
		} else if (mProgressType == 1) {
			mTvBody = (TextView) findViewById(R.id.popup_body);
			if (mAlign >= 0) {
				mTvBody.setGravity(mAlign);
			}
			mTvTime = (TextView) findViewById(R.id.popup_time);
		} else if (mProgressType == 2) {
			mTvBody = (TextView) findViewById(R.id.popup_body);
			if (mAlign >= 0) {
				mTvBody.setGravity(mAlign);
			}
		} else if (mProgressType == 3) {
			mTvBody = (TextView) findViewById(R.id.popup_body);
			if (mAlign >= 0) {
				mTvBody.setGravity(mAlign);
			}
			mInputHtsID = (EditText) findViewById(R.id.input_htsid);
			mInputHtsPhone = (EditText) findViewById(R.id.input_phone);
			mInputHtsEmail = (EditText) findViewById(R.id.input_email);
			mEmailRadio = (Button) findViewById(R.id.bt_email);
			mPhoneRadio = (Button) findViewById(R.id.bt_phone);
			mTvBodyBottom = (TextView) findViewById(R.id.popup_body_bottom);
			mLinearBodyBottom = (LinearLayout) findViewById(R.id.ll_body_bottom);

			if (mEmailRadio != null) {
				mEmailRadio.setActivated(false);
				mEmailRadio.setOnClickListener(this);
			}
			if (mPhoneRadio != null) {
				// The phone receiver starts active to match mHtsReciver being 1.
				mPhoneRadio.setActivated(true);
				mPhoneRadio.setOnClickListener(this);
			}
			if (mInputHtsPhone != null) {
				mInputHtsPhone.setOnClickListener(this);
				// Both fields get click and focus listeners so that touching either one switches
				// the receiver choice without a separate radio tap.
				mInputHtsPhone.setOnFocusChangeListener(this);
			}
			if (mInputHtsEmail != null) {
				mInputHtsEmail.setOnClickListener(this);
				mInputHtsEmail.setOnFocusChangeListener(this);
			}
		} else if (!bListPopup) {
			mTvBody = (TextView) findViewById(R.id.popup_body);
			if (mAlign >= 0) {
				mTvBody.setGravity(mAlign);
			}
			mCheckBox = (Button) findViewById(R.id.wifi_popup_check);
			if (mCheckBox != null) {
				mCheckBox.setOnClickListener(this);
				// Every popup opens with the box unchecked.
				mCheckBox.setSelected(false);
			}
			mCheckLayout = (LinearLayout) findViewById(R.id.ll_wifi_popup_check);
			mScrollView1 = (ScrollView) findViewById(R.id.popup_scroll1);
			mWebView = (WebView) findViewById(R.id.popup_wvbody);
		}
	}

	/**
	 * Every initPopup variant follows the same pattern: it stores the request code, the popup type
	 * and the texts, then applies them. Each must be called after construction, because the apply
	 * step needs the views that initComponent found.
	 */
	public void initPopup(String title, String msg, String ok, int res) {
		this.m_nRes = res;
		this.mPopupType = TYPE_OK;
		this.mTitle = title;
		this.mBody = msg;
		this.mbtnOk = ok;
		setResource();
	}

	public void initPopup(String title, String msg, String ok, String oc,
	                      int res) {
		this.m_nRes = res;
		this.mPopupType = TYPE_OKCANCEL;
		this.mTitle = title;
		this.mBody = msg;
		this.mbtnOk = ok;
		this.mbtnOkCancel = oc;
		setResource();
	}

	/**
	 * Uses setResourceEx because the certificate layout has no body view for setResource to fill.
	 */
	public void initPopupCert(String title, String ok, String oc, int res) {
		this.m_nRes = res;
		this.mPopupType = TYPE_OKCANCEL;
		this.mTitle = title;
		this.mbtnOk = ok;
		this.mbtnOkCancel = oc;
		setResourceEx();
	}

	public void initPopupCheckbox(String title, String msg, String ok, int res) {
		this.m_nRes = res;
		this.mPopupType = TYPE_OKCHECK;
		this.mTitle = title;
		this.mBody = msg;
		this.mbtnOk = ok;
		setResource();
	}

	public void initPopupCheckbox(String title, String msg, String ok,
	                              String oc, int res) {
		this.m_nRes = res;
		this.mPopupType = TYPE_OKCANCELCHECK;
		this.mTitle = title;
		this.mBody = msg;
		this.mbtnOk = ok;
		this.mbtnOkCancel = oc;
		setResource();
	}

	public void initPopupCheckboxWifi(String title, String msg, String ok,
	                                  String oc, int res) { // wifi 팝업
		this.m_nRes = res;
		// Same as the two-button initPopupCheckbox; the checkbox row appears only when
		// mProgressType is outside 1 to 3.
		this.mPopupType = TYPE_OKCANCELCHECK;
		this.mTitle = title;
		this.mBody = msg;
		this.mbtnOk = ok;
		this.mbtnOkCancel = oc;
		setResource();
	}

	public void initPopupInitializing(String title, String msg, String ok,
	                                  String can, int res) {
		this.m_nRes = res;
		this.mPopupType = TYPE_OKCANCEL;
		this.mTitle = title;
		this.mBody = msg;
		this.mbtnOk = ok;
		this.mbtnOkCancel = can;
		setResource();
	}

	public void initPopupInput(String title, String ok, int res) {
		this.m_nRes = res;
		this.mPopupType = TYPE_OK;
		this.mTitle = title;
		this.mbtnOk = ok;
		setResourceEx();
	}

	public void initPopupInput(String title, String ok, String oc, int res) {
		this.m_nRes = res;
		this.mPopupType = TYPE_OKCANCEL;
		this.mTitle = title;
		this.mbtnOk = ok;
		this.mbtnOkCancel = oc;
		setResourceEx();
	}

	public void initPopupList(String title, String ok, int res) {
		this.m_nRes = res;
		this.mPopupType = TYPE_OK;
		this.mTitle = title;
		this.mbtnOk = ok;
		setResourceEx();
	}

	public void initPopupList(String title, String ok, String oc, int res) {
		this.m_nRes = res;
		this.mPopupType = TYPE_OKCANCEL;
		this.mTitle = title;
		this.mbtnOk = ok;
		this.mbtnOkCancel = oc;
		setResourceEx();
	}

	/*
	 * 그냥 팝업의 타입 설정
	 */
	public void initPopupProgress(String title, String msg, String ok, int res) {
		// The progress variants fill the same fields as initPopup. What differs on screen comes
		// from the mProgressType given to the constructor.
		this.m_nRes = res;
		this.mPopupType = TYPE_OK;
		this.mTitle = title;
		this.mBody = msg;
		this.mbtnOk = ok;
		setResource();
	}

	/*
	 * 그냥 팝업의 타입 설정
	 */
	public void initPopupProgress(String title, String msg, String ok,
	                              String oc, int res) {
		this.m_nRes = res;
		this.mPopupType = TYPE_OKCANCEL;
		this.mTitle = title;
		this.mBody = msg;
		this.mbtnOk = ok;
		this.mbtnOkCancel = oc;
		setResource();
	}

	public void initPopupProgress(String title, String msg, String bottom,
	                              String ok, String oc, int res) {
		this.m_nRes = res;
		this.mPopupType = TYPE_OKCANCEL;
		this.mTitle = title;
		this.mBody = msg;
		this.mbtnOk = ok;
		// The bottom text is shown only when mProgressType is 3; when it is empty, that block is
		// hidden.
		this.mBodyBottom = bottom;
		this.mbtnOkCancel = oc;
		setResource();
	}

	/*
	 * 프로그레스의 타입 설정
	 */
	public void initPopupTime(String title, String msg, String time, String ok,
	                          int res) {
		this.m_nRes = res;
		this.mPopupType = TYPE_OK;
		this.mTitle = title;
		this.mBody = msg;
		// The time text is applied only when mProgressType is 1, because only that mode looks up
		// popup_time.
		this.mTime = time;
		this.mbtnOk = ok;
		setResource();
	}

	// 프로그레스 타입 설정
	public void initPopupTime(String title, String msg, String time, String ok,
	                          String oc, int res) {
		this.m_nRes = res;
		this.mPopupType = TYPE_OKCANCEL;
		this.mTitle = title;
		this.mBody = msg;
		this.mTime = time;
		this.mbtnOk = ok;
		this.mbtnOkCancel = oc;
		setResource();
	}

	// 웹뷰 체크박스 팝업
	public void initPopupWebCheckbox(String title, String msg, String ok, int res) {
		this.m_nRes = res;
		this.mPopupType = TYPE_OKWEBCHECK;
		this.mTitle = title;
		// mBody holds a URL here, not message text, because the web types load it into the
		// WebView.
		this.mBody = msg;
		this.mbtnOk = ok;
		setResource();
	}

	// 웹뷰 체크박스 팝업
	public void initPopupWebCheckbox(String title, String msg, String ok,
	                                 String oc, int res) {
		this.m_nRes = res;
		this.mPopupType = TYPE_OKWEBCANCELCHECK;
		this.mTitle = title;
		this.mBody = msg;
		this.mbtnOk = ok;
		this.mbtnOkCancel = oc;
		setResource();
	}

	/*
	 * 백키 옵션
	 */
	@Override
	public void onBackPressed() {
		// Back reports result 0 for ordinary popups and -1 for lists, so a list caller can tell
		// "no choice" apart from row 0. super.onBackPressed then cancels the dialog.
		if (mListener != null) {
			if (!bListPopup) {
				mListener.onCustomPopupClose(this.m_nRes, 0);
			} else { // list
				mListener.onCustomPopupClose(this.m_nRes, -1);
			}

		}
		super.onBackPressed();
	}

	/*
	 * 버튼 클릭 옵션
	 */
	@Override
	public void onClick(View v) {
		// Result numbers sent to the listener: 0 for the first button, 1 for the second, a row
		// index for lists, -1 for a dismissed list or favorite OK, -2 for invalid input and -3 for
		// empty input. Branches that return early keep the popup open; the rest fall through to
		// the dismiss at the end.
		if (v.getId() == R.id.popup_btn1) {
			if (bListPopup) {
				if (mListener != null) {
					// A favorite list's first button reports -1, while its second button reports
					// the chosen row.
					mListener.onCustomPopupClose(m_nRes, isFavorite ? -1 : mSelectItem);
				}
				dismiss();

				return;
			} else {
				if (mListener != null) {
					mListener.onCustomPopupClose(this.m_nRes, 0);
				}
			}
		} else if (v.getId() == R.id.popup_btn2) { // cancel
			if (bInputPopup) {
				// For an input popup the second button acts as submit: empty text reports -3 and
				// invalid text (as judged by CommonUtil.isValidInput) reports -2. Both clear the
				// field and return, so the popup stays open.
				if (getInputText().length() == 0) {
					mInputPopup.setText("");
					if (mListener != null) {
						mListener.onCustomPopupClose(this.m_nRes, -3);
					}
					return;
				}

				if (!CommonUtil.isValidInput(getInputText())) {
					mInputPopup.setText("");
					if (mListener != null) {
						mListener.onCustomPopupClose(this.m_nRes, -2);
					}
					return;
				}
			}
			if (bCertInputPopup) {
				// A missing certificate number, or a number entered before cert_ask succeeded,
				// shows an error and posts a message to the error handler 3000 ms later. A valid
				// entry reports 1 but still returns before the dismiss, so the caller decides when
				// to close.
				if (mInputCert.length() == 0) {
					mCertError.setText("인증번호를 입력하세요.");
					mInputCert.requestFocus();
					mCertErrorHandelr.sendEmptyMessageDelayed(0, 3000);
					return;
				}

				if (!bCertAsk) {
					// 인증번호 요청
					mCertError.setText("인증번호를 요청하세요.");
					mCertErrorHandelr.sendEmptyMessageDelayed(0, 3000);
					return;
				}
				if (mListener != null) {
					mListener.onCustomPopupClose(this.m_nRes, 1);
				}
				return;
			} else if (bListPopup) {

				if (isFavorite) {
					if (mListener != null) {
						mListener.onCustomPopupClose(m_nRes, mSelectItem);
					}
					dismiss();
				} else {
					// A non-favorite list closes on the second button without calling the
					// listener.
					dismiss();
				}
				return;
			} else {
				if (mListener != null) {
					mListener.onCustomPopupClose(this.m_nRes, 1);
				}
			}
		} else if (v.getId() == R.id.wifi_popup_check) {
			if (mCheckBox.isSelected()) {
				mCheckBox.setSelected(false);
			} else {
				mCheckBox.setSelected(true);
			}
			return;
		} else if (v.getId() == R.id.cert_ask) {
			// The request is refused unless getPhoneCheck accepts the number. On success, mContext
			// is cast to InformationChangeDetail, so this popup must be opened from that screen.
			if (!getPhoneCheck(mInputPhone.getText().toString())) {
				mCertError.setText("휴대폰 번호를 다시 확인해 주세요.");
				return;
			}
			bCertAsk = true;
			((InformationChangeDetail) mContext).onAuthCodeSent(mInputPhone
					.getText().toString());
			return;
		} else if (v.getId() == R.id.bt_email) { // email 사서함
			// Acts only when the choice actually changes, so repeated clicks or focus events on
			// the same field do not wipe what the user typed. A real switch clears both fields and
			// swaps which one is enabled.
			if (mHtsReciver != 0) {
				mHtsReciver = 0;
				mEmailRadio.setActivated(true);
				mPhoneRadio.setActivated(false);
				mInputHtsPhone.setEnabled(false);
				mInputHtsPhone.setBackgroundResource(R.drawable.popup_input_dim);
				mInputHtsEmail.setEnabled(true);
				mInputHtsEmail.setBackgroundResource(R.drawable.popup_input_nor);
				mInputHtsPhone.setText("");
				mInputHtsEmail.setText("");
				mInputHtsEmail.requestFocus();
				mFocusHandler.sendEmptyMessage(1);
			}
			return;
		} else if (v.getId() == R.id.bt_phone) { // 문자 사서함
			if (mHtsReciver != 1) {
				mHtsReciver = 1;
				mEmailRadio.setActivated(false);
				mPhoneRadio.setActivated(true);
				mInputHtsPhone.setEnabled(true);
				mInputHtsPhone.setBackgroundResource(R.drawable.popup_input_nor);
				mInputHtsEmail.setEnabled(false);
				mInputHtsEmail.setBackgroundResource(R.drawable.popup_input_dim);
				mInputHtsPhone.setText("");
				mInputHtsEmail.setText("");
				mInputHtsPhone.requestFocus();
				mFocusHandler.sendEmptyMessage(0);
			}
			return;
		} else if (v.getId() == R.id.popup_auto) { // 업데이트 사용
			this.setUpdateRadio(1);
			return;
		} else if (v.getId() == R.id.popup_manual) { // 업데이트 미사용
			this.setUpdateRadio(0);
			return;
		} else if (v.getId() == R.id.popup_update) { // 업데이트 설정
			if (ll_update_popup != null) {
				if (ll_update_popup.getVisibility() == View.GONE) {
					ll_update_popup.setVisibility(View.VISIBLE);
				} else {
					ll_update_popup.setVisibility(View.GONE);
				}
			}
			return;
		} else if (v.getId() == R.id.input_phone) {
			if (mInputHtsPhone != null) {
				// Routes through the matching receiver button's branch, so tapping a field
				// switches the receiver choice.
				onClick(mPhoneRadio);
			}
			return;
		} else if (v.getId() == R.id.input_email) {
			if (mInputHtsEmail != null) {
				onClick(mEmailRadio);
			}
			return;
		}

		// The receiver form (mProgressType 3) stays open after its buttons; the caller must
		// dismiss it after checking the fields.
		if (mProgressType != 3) {
			dismiss();
		}
	}

	/**
	 * Moving focus into a receiver field switches the choice the same way a tap does. The
	 * no-change guard in onClick keeps this from clearing text when focus returns.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (v.getId() == R.id.input_email) {
				if (mInputHtsEmail != null) {
					onClick(mEmailRadio);
				}
			} else if (v.getId() == R.id.input_phone) {
				if (mInputHtsPhone != null) {
					onClick(mPhoneRadio);
				}
			}
		}
	}

	/**
	 * A favorite list stays open: it records the row, rebuilds the adapter and sets tv_add_item1
	 * to "없음" for rows 1 and 2 and to "거래량" otherwise, leaving the buttons to report. Any other
	 * list reports the row right away and closes.
	 */
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		if (isFavorite) {
			mSelectItem = position;
			adapter = new PopupListAdapter2(this);
			lv.setAdapter(adapter);
			TextView addItemView = (TextView) mRootView
					.findViewById(R.id.tv_add_item1);
			if (mSelectItem == 1 || mSelectItem == 2) {
				addItemView.setText("없음");
			} else {
				addItemView.setText("거래량");
			}
		} else {
			mSelectItem = position;
			adapter = new PopupListAdapter2(this);
			lv.setAdapter(adapter);
			if (mListener != null) {
				mListener.onCustomPopupClose(this.m_nRes, mSelectItem);
			}
			dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key closes only custom-listener popups that are not built as a list popup;
		// every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU && mCustom && !bListPopup) {
			dismiss();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	/* gravity 플래그로 중력 방향 지정 */
	public void setAlign(int nAlig) {
		// The value is also stored so that initComponent can apply it whenever it later finds the
		// body view.
		if (mTvBody != null) {
			mTvBody.setGravity(nAlig);
		}
		this.mAlign = nAlig;
	}

	/*
	 * body 설정
	 */
	public void setBody(String msg) {
		// Looks up popup_body on demand, so the body can be set even in modes where initComponent
		// skipped that view. A layout without it keeps only the stored string.
		this.mBody = msg;
		if (mTvBody == null) {
			mTvBody = (TextView) findViewById(R.id.popup_body);
		}

		if (mTvBody != null) {
			mTvBody.setText(this.mBody);

		}
	}

	public void setBodyTextColor(String strColor) {
		// Stored only; setResource applies it, and only when mProgressType is 3.
		mColor = strColor;
	}

	public void setCertError(String strText) {
		// The text is written only while bCertError is false.
		if (!bCertError) {
			if (mCertError != null) {
				mCertError.setText(strText);
			}
		}
	}

	public void setCertNo(String strCert) {
		if (mInputCert != null) {
			mInputCert.setText(strCert);
		}
	}

	public void setInputText(String txt) {
		if (mInputPopup != null) {
			mInputPopup.setText(txt);
		}
	}

	public void setLineSpaceing(int nLineSpace) {
		mLineSpacing = nLineSpace;
	}

	public void setOnPopupClickListener(PopupCloseListener l) {
		this.mListener = l;
	}

	/* 리스트를 가지고 있는 커스텀팝업 설정 */
	public void setRootViewId(int layoutResourceId) {
		// mInflater must already be set, which is why every list constructor assigns it before
		// calling this method. The adapter is built from this dialog's list fields, and the list
		// scrolls to mSelectItem. The inflated view becomes the content, and only true list popups
		// then run initComponent to find the title and buttons.
		mRootView = (ViewGroup) mInflater.inflate(layoutResourceId, null);
		if (!bListPopup) {
			lv = (ListView) mRootView.findViewById(R.id.list_menu);
		} else {
			lv = (ListView) mRootView.findViewById(R.id.list_popup);
		}
		adapter = new PopupListAdapter2(this);
		lv.setAdapter(adapter);
		lv.setSelection(mSelectItem);
		lv.setOnItemClickListener(listener);
		mRootView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(mRootView);

		if (bListPopup) {
			initComponent();
		}
	}

	/* 팝업창 보이기 */
	@Override
	public void show() {
		// The flag is raised before super.show so it is already true while the window opens; a
		// failed show resets it and swallows the exception.
		try {
			mShow = true;

			super.show();
		} catch (Exception ex) {
			mShow = false;
		}

	}

}
