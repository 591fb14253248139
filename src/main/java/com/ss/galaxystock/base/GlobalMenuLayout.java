/*
 * Builds the app's top navigation bar from a layout resource and lets a screen fill it with menu
 * buttons given as drawable ids. setGnbMenu lays the same buttons out twice: once as a single
 * horizontal strip in the scroll view, and once as wrapped rows in the open view.
 * showGnbOptionMenu switches between the two views. Clicks on the fixed buttons go to the hosting
 * BaseActivity's optionMenuSelect, while back and menu-button clicks go to the Callbacks set by
 * setCalbacks. The enable, disable and select calls reach the button arrays only after setGnbMenu
 * has built them.
 */
package com.ss.galaxystock.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ss.galaxystock.log.LogManager;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;

import java.util.ArrayList;

/**
 * Global 영역 컨트롤을 위한 클래스
 * 
 */
public class GlobalMenuLayout extends FrameLayout implements View.OnClickListener {
	/**
	 * Modes passed to setGnbBackResource; each one picks a background for the back buttons, and
	 * BUTTON_OPTION_MENU picks it from whether the option layout is showing.
	 */
	public static final int BUTTON_BACK_NOR = 0;
	public static final int BUTTON_BACK_DELETE = 1;
	public static final int BUTTON_BACK_MODIFY = 2;
	public static final int BUTTON_BACK_MOVE = 3;
	public static final int BUTTON_BACK_TURNEDIT = 4;
	public static final int BUTTON_OPTION_MENU = 5;

	// ------------------------------------------------------//
	// ####################################################//
	// -> -> -> Global Menu ID

	private final int BTN_BACK_OTHER_ID = 999999;

	// ####################################################//
	// ------------------------------------------------------//

	// -----------------------------------------------------//
	public static GlobalMenuLayout gnbLayout = null;
	/**
	 * Static and shared by every instance; hideGnbAcMenu clears gnbLayout's views and finishes
	 * gnbActivity only when both are non-null, and jumpToPOPforOrder calls through gnbActivity.
	 */
	public static GlobalMenuActivity gnbActivity = null;
	/**
	 * Strip and grid containers; init shows only the strip, and showGnbOptionMenu swaps which one
	 * is visible.
	 */
	private FrameLayout gnbMenuScrollType = null;
	private FrameLayout gnbMenuOpenType = null;
	private LinearLayout gnbMenuOpenContent = null;
	private LinearLayout layoutOption = null;
	private Callbacks mCallbacks = null;

	/**
	 * Pixel width read once in init; setGnbMenu compares its estimated layout widths against it.
	 */
	private int screenWidth = 0;

	private LinearLayout gnbMenuContent = null;
	private ImageView imgMore = null;

	private Button btnBack = null;
	private Button btnBackAnother = null;
	/**
	 * Both arrays get one entry per id given to setGnbMenu, and index i in each is the same menu
	 * item, so the enable, disable and select methods update both together.
	 */
	private Button[] btnGnb = null;
	private Button[] btnGnbOpen = null;

	// Constructor.
	// ------------------------------------------------------//
	public GlobalMenuLayout(Context context) {
		super(context);

		// The one-argument constructor releases the button references of the instance held in
		// gnbLayout and clears the field before building its own views.
		if (gnbLayout != null) {
			gnbLayout.releaseRes();
		}
		gnbLayout = null;

		init();
	}

	public GlobalMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	// OTHERS.
	// ------------------------------------------------------//

	private int getScreenWidth() {
		// getWidth on the default display is in pixels, so it can be compared directly with
		// pxFromDp results.
		return ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	}

	private void init() {
		this.screenWidth = getScreenWidth();

		Context localContext = getContext();
		LayoutInflater localLayoutInflater = (LayoutInflater) localContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and added as this frame's only child at the end of init.
		View layoutView = localLayoutInflater.inflate(R.layout.gnb_menu, null, false);

		this.gnbMenuScrollType = ((FrameLayout) layoutView.findViewById(R.id.gnbMenuScrollType));
		this.gnbMenuOpenType = ((FrameLayout) layoutView.findViewById(R.id.gnbMenuOpenType));
		// Starts in strip mode with the option layout hidden.
		this.gnbMenuOpenType.setVisibility(View.GONE);
		this.gnbMenuOpenContent = ((LinearLayout) layoutView.findViewById(R.id.gnbMenuOpenContent));
		this.layoutOption = ((LinearLayout) layoutView.findViewById(R.id.layoutOption));
		this.layoutOption.setVisibility(View.GONE);

		layoutView.findViewById(R.id.btnHome).setOnClickListener(this);
		layoutView.findViewById(R.id.btnMyMenu).setOnClickListener(this);
		layoutView.findViewById(R.id.btnTotalMenu).setOnClickListener(this);
		layoutView.findViewById(R.id.btnSearchMenu).setOnClickListener(this);
		layoutView.findViewById(R.id.btnSetting).setOnClickListener(this);
		layoutView.findViewById(R.id.btnHomePage).setOnClickListener(this);
		layoutView.findViewById(R.id.btnMPOP).setOnClickListener(this);
		layoutView.findViewById(R.id.btnEvent).setOnClickListener(this);
		layoutView.findViewById(R.id.btnOrder).setOnClickListener(this);

		this.btnBack = ((Button) layoutView.findViewById(R.id.btn_back));
		this.btnBack.setOnClickListener(this);
		this.imgMore = ((ImageView) layoutView.findViewById(R.id.imgMore));
		this.gnbMenuContent = ((LinearLayout) layoutView.findViewById(R.id.gnbMenuContent));

		addView(layoutView);
	}

	private float pxFromDp(float paramFloat) {
		// Converts dp to px by the display density; with density 2.0, 72 dp gives 144 px.
		return paramFloat * getContext().getResources().getDisplayMetrics().density;
	}

	/** The button's word is the string named like its drawable (gnb_btn_...), where there is one. */
	private void setWord(Button button, int drawable) {
		// getIdentifier returns 0 when no string of that name exists in the drawable's package,
		// and in that case the button keeps its current text.
		int word = getResources().getIdentifier(getResources().getResourceEntryName(drawable), "string", getResources().getResourcePackageName(drawable));
		if (word != 0) button.setText(word);
	}

	/**
	 * Null buttons are skipped, so this does nothing for btnBackAnother before setGnbMenu creates
	 * it; unknown modes change nothing.
	 */
	private void setGnbLeftBtnResource(int paramInt, Button paramButton) {
		if (paramButton != null) {
			switch (paramInt) {
			case BUTTON_BACK_NOR:
				paramButton.setBackgroundResource(R.drawable.gnb_btn_back);
				break;
			case BUTTON_BACK_DELETE:
				paramButton.setBackgroundResource(R.drawable.gnb_btn_back_delete);
				break;
			case BUTTON_BACK_MODIFY:
				paramButton.setBackgroundResource(R.drawable.gnb_btn_back_modify);
				break;
			case BUTTON_BACK_MOVE:
				paramButton.setBackgroundResource(R.drawable.gnb_btn_back_move);
				break;
			case BUTTON_BACK_TURNEDIT:
				paramButton.setBackgroundResource(R.drawable.gnb_btn_back_turnedit);
				break;
			case BUTTON_OPTION_MENU:
				if (this.layoutOption.getVisibility() == View.VISIBLE) {
					paramButton.setBackgroundResource(R.drawable.gnb_ac_btn_option_down);
				} else {
					paramButton.setBackgroundResource(R.drawable.gnb_ac_btn_option_up);
				}
				break;
			}
		}
	}

	private void jumpToPOPforOrder() {
		// Code used when no stored entry matches.
		String stockUrl = "016360";
		LogDao logDao = new LogDao(getContext());
		ArrayList<StockData> favoriteGroupList = logDao.getStockList();

		// The first entry whose gubun is "10" wins; later matches are ignored.
		for (StockData stockData : favoriteGroupList) {
			if ("10".equals(stockData.getGubun())) {
				stockUrl = stockData.getCode();
				break;
			}
		}

		LogManager.getInstance(getContext()).logEvent("G0000");
		gnbActivity.setmPopPassToBuy(stockUrl);
	}

	// OVERRIDING.
	// ------------------------------------------------------//
	public void onClick(View paramView) {
		// With no Callbacks set, every click is ignored, including clicks on the fixed menu
		// buttons.
		if (this.mCallbacks != null) {
			switch (paramView.getId()) {
			case BTN_BACK_OTHER_ID:
			// The layout back button and the grid's extra back button both take this path.
			case R.id.btn_back: {
				mCallbacks.onGnbBack();
				break;
			}
			// Each fixed button first closes the menu activity, then asks the hosting BaseActivity
			// to open an option index; getContext must be a BaseActivity or the cast throws.
			case R.id.btnHome: {
				hideGnbAcMenu();
				((BaseActivity) getContext()).optionMenuSelect(0);
				break;
			}
			case R.id.btnMyMenu: {
				hideGnbAcMenu();
				((BaseActivity) getContext()).optionMenuSelect(1);
				break;
			}
			case R.id.btnTotalMenu: {
				hideGnbAcMenu();
				((BaseActivity) getContext()).optionMenuSelect(2);
				break;
			}
			case R.id.btnSearchMenu: {
				hideGnbAcMenu();
				((BaseActivity) getContext()).optionMenuSelect(4);
				break;
			}
			case R.id.btnSetting: {
				hideGnbAcMenu();
				((BaseActivity) getContext()).optionMenuSelect(7);
				break;
			}
			case R.id.btnMPOP: {
				hideGnbAcMenu();
				((BaseActivity) getContext()).optionMenuSelect(5);
				break;
			}
			case R.id.btnHomePage: {
				hideGnbAcMenu();
				((BaseActivity) getContext()).optionMenuSelect(6);
				break;
			}
			case R.id.btnOrder: {
				jumpToPOPforOrder();
				break;
			}
			case R.id.btnEvent: {
				break;
			}
			// Strip and grid buttons have ids 0..n-1 from setGnbMenu and land here. Alpha 1.0
			// marks a button enabled, so a button dimmed to 0.5 by setGnbButtonDisable is ignored.
			default: {
				Button localButton = (Button) paramView;
				int buttonId = paramView.getId();
				if (localButton.getAlpha() == 1.0F) {
					hideGnbAcMenu();
					mCallbacks.onGnbMenuSelected(paramView, buttonId);
				}
				break;
			}
			}
		}
	}

	private boolean isFirst = false;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus && isFirst)
			letMeKnowGnbMyState();
		isFirst = true;
	}

	/**
	 * Needs setGnbMenu to have run first, since the loops iterate btnGnb and btnGnbOpen.
	 */
	public void releaseRes() {
		this.gnbMenuContent = null;
		this.imgMore = null;
		this.btnBack = null;
		this.btnBackAnother = null;

		for (Button button : this.btnGnb) {
			button = null;
		}

		for (Button button : this.btnGnbOpen) {
			button = null;
		}

		this.btnGnb = null;
		this.btnGnbOpen = null;
	}

	/**
	 * Acts on the static gnbLayout and gnbActivity, not on this instance: it removes all views
	 * from the layout and finishes the activity.
	 */
	public void hideGnbAcMenu() {
		if (gnbActivity != null && gnbLayout != null) {
			gnbLayout.removeAllViews();
			gnbActivity.finish();
		}
	}

	// INTERFACE.
	// ------------------------------------------------------//
	public void letMeKnowGnbMyState() {
	}

	/**
	 * Implemented by the host screen. onGnbBack is called for either back button, and
	 * onGnbMenuSelected receives the clicked view and its index in the array given to setGnbMenu.
	 */
	public interface Callbacks {
		void onGnbBack();

		void onGnbMenuSelected(View v, int btnId);
	}

	// ------------------------------------------------------//
	// ####################################################//
	// -> -> -> PUBLIC

	public void setCalbacks(Callbacks paramCallbacks) {
		this.mCallbacks = paramCallbacks;
	}

	/**
	 * Applies the same mode to both back buttons; btnBackAnother stays null, and is skipped, until
	 * setGnbMenu runs.
	 */
	public void setGnbBackResource(int paramInt) {
		setGnbLeftBtnResource(paramInt, this.btnBack);
		setGnbLeftBtnResource(paramInt, this.btnBackAnother);
	}

	public void setGnbButtonDisable(int paramInt) {
		// Checks only the upper bound, so a negative index throws; the half alpha set here is what
		// onClick reads as disabled.
		if (this.btnGnb != null && paramInt < this.btnGnb.length) {
			this.btnGnb[paramInt].setAlpha(0.5F);
			this.btnGnbOpen[paramInt].setAlpha(0.5F);
		}
	}

	public void setGnbButtonDisableAll() {
		if (this.btnGnb != null) {
			for (int i = 0; i < this.btnGnb.length; ++i) {
				this.btnGnb[i].setAlpha(0.5F);
				this.btnGnbOpen[i].setAlpha(0.5F);
			}
		}
	}

	public void setGnbButtonEnable(int paramInt) {
		if (this.btnGnb != null && paramInt < this.btnGnb.length) {
			this.btnGnb[paramInt].setAlpha(1.0F);
			this.btnGnbOpen[paramInt].setAlpha(1.0F);
		}
	}

	public void setGnbButtonEnableAll() {
		if (this.btnGnb != null) {
			for (int i = 0; i < this.btnGnb.length; ++i) {
				this.btnGnb[i].setAlpha(1.0F);
				this.btnGnbOpen[i].setAlpha(1.0F);
			}
		}
	}

	/**
	 * Keeps the selection state the same in the strip and the grid.
	 */
	public void setGnbButtonSelected(boolean paramBoolean, int paramInt) {
		if (this.btnGnb != null && paramInt < this.btnGnb.length) {
			this.btnGnb[paramInt].setSelected(paramBoolean);
			this.btnGnbOpen[paramInt].setSelected(paramBoolean);
		}
	}

	/**
	 * Rebuilds both views from scratch on each call, so earlier buttons and listeners are dropped
	 * and both arrays are replaced.
	 */
	public void setGnbMenu(int[] paramArrayOfInt) {
		this.gnbMenuScrollType.setVisibility(View.VISIBLE);
		this.gnbMenuOpenType.setVisibility(View.GONE);

		// f1 is the width of a trailing spacer; f2 starts at one 72 dp slot and grows by 72 dp per
		// item to estimate the strip's width.
		float f1 = pxFromDp(11.0F);
		float f2 = pxFromDp(72.0F);
		this.gnbMenuContent.removeAllViews();
		this.btnGnb = new Button[paramArrayOfInt.length];
		for (int i = 0; i < paramArrayOfInt.length; ++i) {
			Context localContext = getContext();
			LayoutInflater localLayoutInflater = (LayoutInflater) localContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View localView = localLayoutInflater.inflate(R.layout.gnb_menu_item, null, false);
			this.btnGnb[i] = ((Button) localView.findViewById(R.id.btnGnb));
			ImageView imgBtnRight = ((ImageView) localView.findViewById(R.id.imgBtnRight));
			// The id is the item index, which onClick passes to onGnbMenuSelected; ids must stay
			// clear of BTN_BACK_OTHER_ID.
			this.btnGnb[i].setId(i);
			this.btnGnb[i].setOnClickListener(this);
			this.btnGnb[i].setBackgroundResource(paramArrayOfInt[i]);
			setWord(this.btnGnb[i], paramArrayOfInt[i]);
			this.gnbMenuContent.addView(localView);
			float f4 = pxFromDp(72.0F);
			f2 += f4;
			// Hides the last item's right image when the strip fills or overflows the screen. At
			// density 2.0 and a 720 px screen, four items give 144 + 4 × 144 = 720 px, so it is
			// hidden.
			if (f2 >= this.screenWidth && i == paramArrayOfInt.length - 1) {
				imgBtnRight.setVisibility(View.GONE);
			}
		}

		// Only a strict overflow adds the 11 dp spacer and shows imgMore. With four items, 720 is
		// not greater than 720, so imgMore stays hidden; a fifth item makes 864 px and shows it.
		if (f2 > this.screenWidth) {
			View v = new View(getContext());
			v.setLayoutParams(new FrameLayout.LayoutParams((int) f1, LayoutParams.MATCH_PARENT));
			this.gnbMenuContent.addView(v);
			this.imgMore.setVisibility(View.VISIBLE);
		} else {
			this.imgMore.setVisibility(View.GONE);
		}

		// Row width starts at two slots, so the first row's budget also covers the back button
		// placed in it.
		float allRowWidth = pxFromDp(144.0F); // 72 * 2
		this.btnGnbOpen = new Button[paramArrayOfInt.length];
		LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(LinearLayout.HORIZONTAL); //가로로 row형성
		row.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		ArrayList<LinearLayout> rowList = new ArrayList<LinearLayout>();
		rowList.add(row);

		// A new grid back button is made on each call and always sits first in row 0.
		btnBackAnother = new Button(getContext());
		btnBackAnother.setLayoutParams(new FrameLayout.LayoutParams((int) pxFromDp(72.0F), (int) pxFromDp(87.0F)));
		//btnGnb[i].setId(i); 으로 순차 아이디를 받기 때문에 999999를 아이디 값으로 지정 
		btnBackAnother.setId(BTN_BACK_OTHER_ID); 
		btnBackAnother.setText(R.string.prev);
		btnBackAnother.setOnClickListener(this);
		rowList.get(0).addView(btnBackAnother);

		int buttonCount = paramArrayOfInt.length;
		int depth = 0;

		for (int i = 0; i < buttonCount; ++i) {
			LayoutInflater localLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View innerButtonLayout = localLayoutInflater.inflate(R.layout.gnb_menu_item, null, false);

			this.btnGnbOpen[i] = ((Button) innerButtonLayout.findViewById(R.id.btnGnb));
			this.btnGnbOpen[i].setId(i);
			this.btnGnbOpen[i].setOnClickListener(this);
			this.btnGnbOpen[i].setBackgroundResource(paramArrayOfInt[i]);
			setWord(this.btnGnbOpen[i], paramArrayOfInt[i]);

			// A new row starts before an item once the current width exceeds the screen, and the
			// width restarts at zero. At density 2.0 and 720 px, row 0 grows 288, 432, 576, 720,
			// 864 px, so it holds the back button plus four items, and the fifth item opens row 1.
			if (allRowWidth > this.screenWidth) {
				allRowWidth = 0;
				depth++;
				row = new LinearLayout(getContext());
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				rowList.add(row);
			}
			rowList.get(depth).addView(innerButtonLayout);
			allRowWidth += pxFromDp(72.0F);
		}

		this.gnbMenuOpenContent.removeAllViews();
		/* Row를 순차적으로 addView 하고 row.getChildCount() 만큼 Bar의 arrow 표시. */
		for (int i = 0; i < rowList.size(); i++) {
			LinearLayout r = rowList.get(i);
			gnbMenuOpenContent.addView(r);
			int childCount = r.getChildCount();
			// The loop starts at child 1, so the first view of each row (the back button in row 0)
			// never gets a bar, and the last row gets none at all.
			for (int j = 1; j < childCount; j++) {
				ImageView bar = (ImageView) r.getChildAt(j).findViewById(R.id.imgBtnBottom);
				if (i < rowList.size() - 1 && bar != null) {
					bar.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Toggles between strip and grid; the option layout and the option-arrow background of both
	 * back buttons follow the same state. btnBackAnother must exist, so setGnbMenu has to run
	 * first.
	 */
	public void showGnbOptionMenu() {
		if (this.layoutOption.getVisibility() == View.VISIBLE) {
			this.layoutOption.setVisibility(View.GONE);
			this.btnBack.setBackgroundResource(R.drawable.gnb_ac_btn_option_up);
			this.btnBackAnother.setBackgroundResource(R.drawable.gnb_ac_btn_option_up);
			this.gnbMenuScrollType.setVisibility(View.VISIBLE);
			this.gnbMenuOpenType.setVisibility(View.GONE);
		} else {
			this.layoutOption.setVisibility(View.VISIBLE);
			this.btnBack.setBackgroundResource(R.drawable.gnb_ac_btn_option_down);
			this.btnBackAnother.setBackgroundResource(R.drawable.gnb_ac_btn_option_down);
			this.gnbMenuScrollType.setVisibility(View.GONE);
			this.gnbMenuOpenType.setVisibility(View.VISIBLE);
		}
	}
}
