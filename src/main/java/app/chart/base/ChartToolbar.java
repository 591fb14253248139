/*
 * Builds and runs a chart's top toolbar: a stock-code field and buttons added directly into a
 * parent RelativeLayout, while the toolbar view itself carries a background and hides the keyboard
 * when touched. setupToolbar picks one of two hand-positioned layouts by ChartUtil.deviceType. It
 * also creates the three Handlers through which setCodeName, setPeriodName and refreshCount later
 * change the field, period button and count button text, so those calls need setupToolbar to have
 * run first; only refreshCount checks for this. A code the user confirms goes through applyCode
 * into ChartUtil.stockCode and a chart data request. Clicks are dispatched by view id in onClick
 * or by per-button listeners, which open overlay layouts on the parent or flip ChartUtil flags.
 * layoutCrossLines moves buttons by id and then notifies the ChartHost given through setBase.
 */
package app.chart.base;

import app.chart.ChartView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import app.chart.DrawableIds;
import app.chart.LayoutRes;
import chart.comp.CodeHelperView;
import chart.comp.CodeHelperView2;
import chart.comp.CodeView;
import app.chart.util.ChartUtil;

public class ChartToolbar extends View implements View.OnClickListener,
		View.OnTouchListener {

	/**
	 * Chart whose data and visible counts fill the count button; it is also the parent given to
	 * the history and code helper overlays.
	 */
	ChartView owner;

	Button countButton;

	Context ctx;

	/**
	 * Every toolbar control and popup is added to this layout, and layoutCrossLines finds the
	 * buttons again here by id, so those ids must stay unique within it.
	 */
	RelativeLayout parentLayout;

	/**
	 * Told through refreshBaseLayout at the end of every layoutCrossLines call, so setBase must be
	 * called before that method first runs.
	 */
	ChartHost base;

	EditText codeField;

	/**
	 * Scratch field reused while placing views; each use assigns a fresh instance before
	 * setLayoutParams, so no two views share one params object and reassigning it moves nothing
	 * already placed.
	 */
	RelativeLayout.LayoutParams layoutParams;

	/**
	 * Reused for several buttons during a build; afterwards it refers to the last one created
	 * there, the home button.
	 */
	Button toolButton;

	/**
	 * Created in the build methods, bound to the thread that calls setupToolbar; messages sent to
	 * it set codeField's text on that thread.
	 */
	Handler signalHandler;

	CheckBox codeCheckBox;

	TextView codeLabel;

	CheckBox periodCheckBox;

	TextView periodLabel;

	/**
	 * Like signalHandler, but writes the message text onto the period button; null until
	 * setupToolbar runs.
	 */
	Handler periodHandler;

	/**
	 * Writes the message text onto the count button; refreshCount checks it for null, so counts
	 * can be refreshed before the toolbar is built.
	 */
	Handler countHandler;

	LinearLayout periodLayout;

	LinearLayout saveloadLayout;

	boolean isOutput = true;

	Button periodButton;

	String codeInput = "";

	/**
	 * Last code passed on by setCodeName; the listener receives it trimmed.
	 */
	String codeStr = "";

	/**
	 * Longest text the code field keeps; both text watchers cut longer input down to its last
	 * inputLength characters.
	 */
	int inputLength = 6;

	int popupWidth = 150;

	String codeStore = "";

	String periodStore = "\uc77c";

	String defaultPeriod = "2";

	/**
	 * Left edge in pixels of the cross-line button (id 8001), saved when layoutCrossLines(true)
	 * moves the buttons and used by layoutCrossLines(false) to put them back.
	 */
	int codeItemHistoryTop = 0;

	/** How far below the first row the legacy buttons being placed now lie (one row per wrap). */
	int rowTop = 0;

	int itemSelectorMaxLength = 6;

	/**
	 * When set, it receives the trimmed code each time setCodeName runs.
	 */
	public CodeView codeListener;

	boolean enable = true;

	Boolean codeEnable = false;

	String codeHistoryStr = "";

	/**
	 * Only stores its collaborators and sets the bar background; no control exists until
	 * setupToolbar is called.
	 */
	public ChartToolbar(ChartView owner, Context context,
			RelativeLayout parentLayout2) {
		super(context);
		this.owner = owner;
		this.ctx = context;
		this.parentLayout = parentLayout2;
		this.setBackgroundResource(DrawableIds.menu_bar);
	}

	public void setBase(ChartHost base) {
		this.base = base;
	}

	/**
	 * Shows the current stock code in the code field, the field the user types a code into (its
	 * watcher keeps inputLength characters); the name is only logged.
	 * 
	 * @param text
	 */
	public void setCodeName(String text) {
		// Requires setupToolbar to have run first, because signalHandler is created there. The
		// text shown is ChartUtil.stockCode, and the field is updated through the handler instead
		// of directly.
		System.out.println("setCodeName " + text);
		// Going through the handler sets the text on the handler's thread, so this method can also
		// be called from other threads.
		Message msg = new Message();
		msg.obj = ChartUtil.stockCode;
		signalHandler.sendMessage(msg);
		codeStr = ChartUtil.stockCode;
		// Only the listener gets the trimmed code; the field shows ChartUtil.stockCode untrimmed.
		if (codeListener != null)
			codeListener.setCode(codeStr.trim());
	}

	/**
	 * The argument is not used. The field shows the current ChartUtil.stockCode.
	 */
	public void setCode(String code) {
		setCodeName(ChartUtil.stockName);
	}

	/**
	 * Shows the current period label on the period button.
	 * 
	 * @param text
	 */
	public void setPeriodName(String text) {
		// The text argument is ignored; the label comes from ChartUtil.getPeriodLabel.
		// periodHandler exists only after setupToolbar, so this must not run earlier.
		Message msg = new Message();
		msg.obj = ChartUtil.getPeriodLabel();
		periodHandler.sendMessage(msg);
	}

	/**
	 * Builds the toolbar for the current device type.
	 */
	public void setupToolbar() {
		// With the literal first, a null deviceType builds the legacy toolbar, as does any value
		// other than "honeycomb".
		if ("honeycomb".equals(ChartUtil.deviceType)) {
			buildHoneycombToolbar();
		} else {
			buildLegacyToolbar();
		}
	}

	/**
	 * open period selection layout
	 */
	public void showPeriodMenu(View v) {
		// Each call creates a new popup carrying the periodLayoutName tag and adds it to the
		// parent.
		periodLayout = new LinearLayout(ctx);
		periodLayout.setTag(ChartUtil.periodLayoutName);

		// The popup is 150 dp wide and 9 * 29 + 6 = 267 dp tall; its left edge is half of v's
		// width left of v, and its top is v's bottom.
		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(3 * 50), // width
				(int) ChartUtil.dipToPx(9 * 29 + 6)); // height
		layoutParams.leftMargin = v.getLeft() - (v.getWidth() / 2);
		layoutParams.topMargin = v.getBottom();
		periodLayout.setLayoutParams(layoutParams);
		LayoutInflater li = LayoutInflater.from(ctx);
		LinearLayout lay = (LinearLayout) li.inflate(
				LayoutRes.periodsettingcontroller, null);
		Drawable d = ChartUtil.loadRawDrawable(DrawableIds.popupbg3);
		lay.setBackgroundDrawable(d);
		lay.setTag("periodView");
		periodLayout.addView(lay);
		String[] names = ChartUtil.periodNamesMinute;

		// Unit i fills the button tagged with the string of indicatorCode10 + i, so the third unit
		// goes to the button tagged indicatorCode10 + 2. The inflated layout needs a button for
		// every index, because findViewWithTag returns null otherwise.
		for (int i = 0; i < names.length; i++) {
			String periodName = names[i] + "분";
			Button button = (Button) lay.findViewWithTag(""
					+ (ChartUtil.indicatorCode10 + i));
			button.setText(periodName);
			// Each listener captures its own copy of the unit, not a value shared across the loop.
			final String unit = names[i];
			// the chart's period becomes minutes (UD 4) of this unit, and its owner is asked for the data
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View rb) {
					ChartUtil.isPeriodShown = false;
					ChartUtil.refreshAllChartLayouts();
					ChartUtil.chartManager.period = "4";
					ChartUtil.chartManager.unit = unit;
					ChartUtil.requestChartData(ChartUtil.stockCode);
				}
			});
		}
		parentLayout.addView(periodLayout);
	}

	/**
	 * Shows or hides the code and period labels with their check boxes.
	 * 
	 * @param visible
	 */
	public void setControlsVisible(boolean visible) {
		// The label and the three controls next to it are created only by buildHoneycombToolbar,
		// so on the legacy toolbar this does nothing.
		if (codeLabel != null) {
			int vis = View.VISIBLE;
			if (!visible)
				vis = View.GONE;
			codeLabel.setVisibility(vis);
			codeCheckBox.setVisibility(vis);
			periodLabel.setVisibility(vis);
			periodCheckBox.setVisibility(vis);
		}
	}

	/**
	 * Sets the selected state of the code and period check boxes.
	 * 
	 * @param codeEnable
	 * @param periodEnable
	 */
	public void setCheckStates(boolean codeEnable, boolean periodEnable) {
		// The check boxes exist only in the honeycomb toolbar. setSelected changes the views'
		// selected state, which is separate from their checked state.
		if (ChartUtil.deviceType.equals("honeycomb")) {
			codeCheckBox.setSelected(codeEnable);
			periodCheckBox.setSelected(periodEnable);
		}
	}

	/**
	 * Builds the toolbar for devices other than honeycomb.
	 */
	public void buildLegacyToolbar() {
		// Pixel gaps: interver is the top margin of the first row, and offset is the left start
		// for the field and for any wrapped row.
		int interver = (int) ChartUtil.dipToPx(3);
		int offset = (int) ChartUtil.dipToPx(5);
		// Reset so a rebuild starts on the first row again; wrapRow only ever adds to it.
		rowTop = 0;

		/**
		 * 종목입력필드
		 */
		codeField = new EditText(ctx);
		// The phone input type brings up a numeric keypad, and IME_FLAG_NO_EXTRACT_UI keeps the
		// keyboard from replacing the screen with its own edit box in landscape.
		codeField.setInputType(InputType.TYPE_CLASS_PHONE);
		codeField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI
				| EditorInfo.IME_ACTION_DONE);
		codeField.setTag("codeField");
		codeField.setTextSize(12f);
		// Select-all on focus lets a new code replace the old one as soon as typing starts.
		codeField.setSelectAllOnFocus(true);
		codeField.setPadding(36, 10, 0, 0);
		codeField.setGravity(0x13);
		codeField.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		codeField.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// Keeps only the last inputLength characters (a stock code's six digits), so a new
			// digit pushes out the oldest one: typing a seventh digit into "123456" gives
			// "234567". The replace fires this watcher again, but the length is then exactly
			// inputLength, so it does not recurse.
			public void afterTextChanged(Editable s) {
				if (s.length() > inputLength) {
					String original = s.toString();
					s.replace(0, s.length(), original.substring(
							original.length() - inputLength, original.length()));
				}
			}
		});
		// Enter is handled on key release: the keyboard is hidden, the code is applied, and true
		// ends handling. The key-down and all other keys return false and reach the field.
		codeField.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_UP) {
					InputMethodManager mgr = (InputMethodManager) ChartUtil.activity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.hideSoftInputFromWindow(codeField.getWindowToken(), 0);
					applyCode(codeField.getText().toString());
					return true;
				}

				return false;
			}
		});
		// The legacy field acts on both the DONE and PREVIOUS editor actions; returning false
		// still lets the editor's default action handling run.
		codeField.setOnEditorActionListener(new OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_PREVIOUS
						|| actionId == EditorInfo.IME_ACTION_DONE) {
					InputMethodManager mgr = (InputMethodManager) ChartUtil.activity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.hideSoftInputFromWindow(codeField.getWindowToken(), 0);
					applyCode(codeField.getText().toString());
				}
				return false;
			}

		});

		codeField.setTextColor(Color.WHITE);
		codeField.setBackgroundResource(DrawableIds.input_02);

		// The field is 169 x 34 dp.
		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(169), (int) ChartUtil.dipToPx(34));
		layoutParams.leftMargin = (int) ChartUtil.dipToPx(offset);
		layoutParams.topMargin = (int) ChartUtil.dipToPx(interver);
		// val is the running left edge for the next control. It starts 2 x 31 dp left of the
		// field's right end, so the history button (31 dp) and the code helper button sit over
		// that end of the field.
		int val = offset + (int) ChartUtil.dipToPx(169)
				- ((int) ChartUtil.dipToPx(31) * 2);
		codeField.setPadding(36, 10, 0, 0);
		codeField.setGravity(0x3);
		codeField.setLayoutParams(layoutParams);
		this.parentLayout.addView(codeField);

		/**
		 * 시그널 버튼
		 */
		signalHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Expects msg.obj to be a String; setCodeName sends ChartUtil.stockCode.
				codeField.setText((String) msg.obj);
			}
		};
		this.toolButton = new Button(ctx);
		this.toolButton.setTag("signal");
		this.toolButton.setId(1009);
		this.toolButton.setBackgroundResource(DrawableIds.alarm_shin);
		setWord(this.toolButton, "신호");

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(23), (int) ChartUtil.dipToPx(23));
		layoutParams.leftMargin = (int) ChartUtil.dipToPx(7);
		layoutParams.topMargin = (int) ChartUtil.dipToPx(8);
		this.toolButton.setLayoutParams(layoutParams);
		this.toolButton.setOnClickListener(this);
		this.toolButton.setOnTouchListener(new AlarmTouchListener(this));
		this.parentLayout.addView(this.toolButton);

		/**
		 * 히스토리 버튼
		 */
		this.toolButton = new Button(ctx);
		this.toolButton.setTag("history");
		this.toolButton.setId(1010);
		this.toolButton.setBackgroundResource(DrawableIds.m01);
		setWord(this.toolButton, "최근");

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(31), (int) ChartUtil.dipToPx(30));
		layoutParams.leftMargin = val;
		layoutParams.topMargin = (int) ChartUtil.dipToPx(2) + interver;
		// Only the history button's width is added, with no gap, so the code helper button touches
		// it.
		val = val + (int) ChartUtil.dipToPx(31);

		this.toolButton.setLayoutParams(layoutParams);
		this.toolButton.setOnClickListener(this);
		this.toolButton.setOnTouchListener(new ToggleBgTouchListener(this));
		this.parentLayout.addView(this.toolButton);

		/**
		 * 종목조회도움 버튼
		 */
		this.toolButton = new Button(ctx);
		this.toolButton.setTag("codeHelper");
		this.toolButton.setId(5010);
		this.toolButton.setBackgroundResource(DrawableIds.m02);
		setWord(this.toolButton, "검색");
		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(30), (int) ChartUtil.dipToPx(30));
		layoutParams.leftMargin = val;
		layoutParams.topMargin = (int) ChartUtil.dipToPx(2) + interver;
		// 30 dp for the code helper plus a 10 dp gap before the larger buttons.
		val = val + ((int) ChartUtil.dipToPx(30) + (int) ChartUtil.dipToPx(10));

		this.toolButton.setLayoutParams(layoutParams);
		this.toolButton.setOnClickListener(this);
		this.toolButton.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		this.parentLayout.addView(this.toolButton);

		/**
		 * 크로스라인 버튼
		 */
		Button button = new Button(ctx);
		button.setTag("crossLine");
		button.setId(8001);
		button.setBackgroundResource(DrawableIds.m04);
		setWord(button, "십자선");

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(40), (int) ChartUtil.dipToPx(38));
		// wrapRow may start a new row and raise rowTop, which the top margin below then adds.
		val = wrapRow(val, (int) ChartUtil.dipToPx(40), offset);
		layoutParams.leftMargin = val;
		layoutParams.topMargin = interver + rowTop;
		// Each 40 dp button advances val by its width plus a 2 dp gap.
		val = val + (int) ChartUtil.dipToPx(40) + (int) ChartUtil.dipToPx(2);

		button.setLayoutParams(layoutParams);
		button.setOnClickListener(this);
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				layoutCrossLines(true);
			}
		});
		this.parentLayout.addView(button);

		/**
		 * 지표 버튼
		 */

		Button button2 = new Button(ctx);
		button2.setTag("jipyo");
		button2.setBackgroundResource(DrawableIds.m06);
		setWord(button2, "지표");

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(40), (int) ChartUtil.dipToPx(38));
		val = wrapRow(val, (int) ChartUtil.dipToPx(40), offset);
		layoutParams.leftMargin = val;
		layoutParams.topMargin = interver + rowTop;
		val = val + (int) ChartUtil.dipToPx(40) + (int) ChartUtil.dipToPx(2);

		button2.setLayoutParams(layoutParams);

		button2.setOnTouchListener(new ItemSixTouchListener(this));
		button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View rb) {
				setIndicatorConfig(rb);
			}
		});
		this.parentLayout.addView(button2);

		/**
		 * 설정저장/불러오기 버튼
		 */
		Button button3 = new Button(ctx);
		button3.setTag("saveload");
		button3.setBackgroundResource(DrawableIds.m07);
		setWord(button3, "저장");

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(40), (int) ChartUtil.dipToPx(38));
		val = wrapRow(val, (int) ChartUtil.dipToPx(40), offset);
		layoutParams.leftMargin = val;
		layoutParams.topMargin = interver + rowTop;
		val = val + (int) ChartUtil.dipToPx(40) + (int) ChartUtil.dipToPx(2);

		button3.setLayoutParams(layoutParams);
		button3.setOnTouchListener(new ItemSevenTouchListener(this));
		button3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View rb) {
				setSaveload(rb);
			}
		});
		this.parentLayout.addView(button3);

		/**
		 * period button
		 */
		this.periodButton = new Button(ctx);
		this.periodButton.setTag("period");
		this.periodButton.setBackgroundResource(DrawableIds.m10);
		this.periodButton.setTextColor(Color.WHITE);
		this.periodButton.setTextSize(12f);
		this.periodButton.setText("일");

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(40), (int) ChartUtil.dipToPx(38));
		val = wrapRow(val, (int) ChartUtil.dipToPx(40), offset);
		layoutParams.leftMargin = val;
		layoutParams.topMargin = interver + rowTop;
		val = val + (int) ChartUtil.dipToPx(40) + (int) ChartUtil.dipToPx(2);

		this.periodButton.setLayoutParams(layoutParams);
		this.periodButton.setOnTouchListener(new ItemTenTouchListener(this));
		this.periodButton.setOnClickListener(new GuardedItemClickListener(this));
		this.parentLayout.addView(this.periodButton);

		// Created after periodButton exists, because the handler writes into it.
		periodHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				periodButton.setText((String) msg.obj);
			}
		};
		this.countButton = new Button(ctx);
		this.countButton.setTag("count");
		this.countButton.setId(9002);
		this.countButton.setTextColor(Color.WHITE);
		this.countButton.setGravity(0x13);
		this.countButton.setTextSize(12f);
		// Shows "visible/total" from the owner, or an empty label while there is no data.
		this.countButton.setText(this.getCountText());
		this.countButton.setBackgroundResource(DrawableIds.dataviewbar);

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(90), (int) ChartUtil.dipToPx(34));
		// the count and its add button, which overlaps its right side, go to a row together
		val = wrapRow(val, (int) ChartUtil.dipToPx(90 - 34 + 33), offset);
		layoutParams.leftMargin = val;
		layoutParams.topMargin = (int) ChartUtil.dipToPx(2) + interver + rowTop;
		// Advancing only 90 - 34 = 56 dp makes the 33 dp countAdd button start inside the count
		// button's last 34 dp, so the pair takes 56 + 33 = 89 dp, the width wrapRow checked.
		val = val + (int) ChartUtil.dipToPx(90)
				- (int) ChartUtil.dipToPx(34);

		this.countButton.setLayoutParams(layoutParams);
		this.countButton.setOnClickListener(this);
		this.parentLayout.addView(this.countButton);

		countHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				countButton.setText((String) msg.obj);
			}
		};

		toolButton = new Button(ctx);
		toolButton.setTag("countAdd");
		toolButton.setId(8010);
		toolButton.setBackgroundResource(DrawableIds.m11);
		setWord(toolButton, "조회");

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(33), (int) ChartUtil.dipToPx(30));
		layoutParams.leftMargin = val;
		// countAdd is not checked by wrapRow itself; it uses the rowTop chosen for the count
		// button, so both stay on one row.
		layoutParams.topMargin = (int) ChartUtil.dipToPx(4) + interver + rowTop;
		val = val + (int) ChartUtil.dipToPx(33)
				+ (int) ChartUtil.dipToPx(2);

		toolButton.setLayoutParams(layoutParams);
		toolButton.setOnClickListener(this);
		this.parentLayout.addView(toolButton);

		/**
		 * home button
		 */
		LinearLayout aligner = new LinearLayout(ctx);

		toolButton = new Button(ctx);
		toolButton.setTag("home");
		toolButton.setId(8011);
		toolButton.setBackgroundResource(DrawableIds.m12);
		setWord(toolButton, "닫기");

		// The rule goes on the wrapper's params, so the wrapper, with the home button filling it,
		// is pinned to the parent's right edge whatever val is; wrapRow keeps the same 40 dp free
		// for it.
		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(40), (int) ChartUtil.dipToPx(43));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams.topMargin = interver;

		toolButton.setOnClickListener(this);

		aligner.setLayoutParams(layoutParams);
		aligner.addView(toolButton, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		this.parentLayout.addView(aligner);
	}

	/**
	 * The left edge for a button of the given width: val, or start on the next row when the button
	 * would reach the home button at the screen's right edge (a narrow screen).
	 */
	private int wrapRow(int val, int width, int start) {
		// Wraps only when the screen width is known and the button is not already at the row
		// start. With 1 px per dp, screenWidth 320 and val 300, a 40 dp button reaches 340 > 320 -
		// 40 = 280, so rowTop grows by 41 and the button goes to start.
		if (ChartUtil.screenWidth > 0 && val > start
				&& val + width > ChartUtil.screenWidth - (int) ChartUtil.dipToPx(40)) {
			rowTop += (int) ChartUtil.dipToPx(41);
			return start;
		}
		return val;
	}

	/** Puts the word of what a toolbar button does on its image, small enough for its size. */
	private void setWord(Button button, String word) {
		// Zero padding leaves the whole button for the word at 11 sp.
		button.setText(word);
		button.setTextSize(11f);
		button.setPadding(0, 0, 0, 0);
	}

	/**
	 * Moves the cross line, compare and saveload buttons to the right and
	 * hides the others, or restores the original button row.
	 */
	public void layoutCrossLines(boolean b) {
		if (b) {
			// The cross-line button must already be in parentLayout, because its left edge anchors
			// every move below.
			View overlayButton = parentLayout.findViewById(8001);
			int lastVal = overlayButton.getLeft();
			// Saved before anything moves, so layoutCrossLines(false) can rebuild the row from
			// this edge.
			codeItemHistoryTop = overlayButton.getLeft();
			int interver = (int) ChartUtil.dipToPx(10);
			// Walks ids upward from 8001 and stops at the first one not found. Of the buttons
			// built here, the honeycomb toolbar has 8001 to 8006: 8001, 8003 and 8005 move right
			// of the old cross-line edge by 4, 5 and 6 steps of 49 dp, and 8002, 8004 and 8006 are
			// hidden. Among the legacy buttons only 8001 falls in this range.
			for (int i = 0; i < 7; i++) {
				View btn = parentLayout.findViewById(8001 + i);

				if (btn == null)
					break;

				if (i == 0) {
					layoutParams = new RelativeLayout.LayoutParams(
							(int) ChartUtil.dipToPx(46),
							(int) ChartUtil.dipToPx(43));
					layoutParams.leftMargin = (int) ChartUtil.dipToPx(49) * 4
							+ lastVal;
					layoutParams.topMargin = interver;
					btn.setLayoutParams(layoutParams);
				} else if (i == 2) {
					layoutParams = new RelativeLayout.LayoutParams(
							(int) ChartUtil.dipToPx(46),
							(int) ChartUtil.dipToPx(43));
					layoutParams.leftMargin = (int) ChartUtil.dipToPx(49) * 5
							+ lastVal;
					layoutParams.topMargin = interver;
					btn.setLayoutParams(layoutParams);
				} else if (i == 4) {
					layoutParams = new RelativeLayout.LayoutParams(
							(int) ChartUtil.dipToPx(46),
							(int) ChartUtil.dipToPx(43));
					layoutParams.leftMargin = (int) ChartUtil.dipToPx(49) * 6
							+ lastVal;
					layoutParams.topMargin = interver;
					btn.setLayoutParams(layoutParams);
				} else
					btn.setVisibility(View.INVISIBLE);

			}

		} else {
			// Rebuilds from the saved edge. Every step adds 46 + 3 dp, hidden buttons included, so
			// 8001, 8003 and 8005 return to offsets 0, 98 and 196 dp, the 49 dp spacing
			// buildHoneycombToolbar used.
			int lastVal = codeItemHistoryTop;
			int interver = (int) ChartUtil.dipToPx(10);
			// button width added per step, known once the first button is placed
			int width = 0;
			for (int i = 0; i < 7; i++) {
				View btn = parentLayout.findViewById(8001 + i);
				if (btn == null)
					break;
				if (i == 0 || i == 2 || i == 4) {
					layoutParams = new RelativeLayout.LayoutParams(
							(int) ChartUtil.dipToPx(46),
							(int) ChartUtil.dipToPx(43));
					layoutParams.leftMargin = lastVal;
					layoutParams.topMargin = interver;
					btn.setLayoutParams(layoutParams);
					width = 46;
				} else {
					btn.setVisibility(View.VISIBLE);
				}
				lastVal = lastVal + (int) ChartUtil.dipToPx(width)
						+ (int) ChartUtil.dipToPx(3);
			}
		}
		// Tells the host which of the two arrangements the buttons are now in.
		base.refreshBaseLayout(b);

	}
	
	/**
	 * honeycomb design
	 */
	public void buildHoneycombToolbar() {
		// Honeycomb uses larger gaps: 13 dp from the top for the field row and 10 dp at the left.
		int interver = (int) ChartUtil.dipToPx(13);
		int offset = (int) ChartUtil.dipToPx(10);

		/**
		 * 종목입력필드
		 */
		codeField = new EditText(ctx);
		codeField.setInputType(InputType.TYPE_CLASS_PHONE);
		codeField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		codeField.setTag("codeField");
		codeField.setTextSize(12f);
		codeField.setSelectAllOnFocus(true);
		codeField.setPadding(36, 10, 0, 0);
		codeField.setGravity(0x13);
		codeField.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		codeField.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				if (s.length() > inputLength) {
					String original = s.toString();
					s.replace(0, s.length(), original.substring(
							original.length() - inputLength, original.length()));
				}
			}
		});
		codeField.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_UP) {
					InputMethodManager mgr = (InputMethodManager) ChartUtil.activity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.hideSoftInputFromWindow(codeField.getWindowToken(), 0);
					applyCode(codeField.getText().toString());
					return true;
				}

				return false;
			}
		});
		codeField.setOnEditorActionListener(new OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only DONE is acted on here, not PREVIOUS as on the legacy field; returning false
				// again lets default handling run.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					InputMethodManager mgr = (InputMethodManager) ChartUtil.activity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.hideSoftInputFromWindow(codeField.getWindowToken(), 0);
					applyCode(codeField.getText().toString());
				}
				return false;
			}
		});

		codeField.setTextColor(Color.WHITE);
		codeField.setBackgroundResource(DrawableIds.searchbar);

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(218), (int) ChartUtil.dipToPx(36));
		layoutParams.leftMargin = offset;
		layoutParams.topMargin = interver;
		// As on the legacy field, val starts 2 x 33 dp left of the 218 dp field's right end, where
		// the history button (33 dp) and the code helper button (32 dp plus a 5 dp gap) go.
		int val = offset + (int) ChartUtil.dipToPx(218)
				- ((int) ChartUtil.dipToPx(33) * 2);
		codeField.setLayoutParams(layoutParams);
		this.parentLayout.addView(codeField);
		/**
		 * 시그널 버튼
		 */
		signalHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				codeField.setText((String) msg.obj);
			}
		};

		this.toolButton = new Button(ctx);
		this.toolButton.setTag("signal");
		this.toolButton.setId(1009);
		this.toolButton.setBackgroundResource(DrawableIds.alarm_shin);

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(23), (int) ChartUtil.dipToPx(23));
		layoutParams.leftMargin = (int) ChartUtil.dipToPx(12);
		layoutParams.topMargin = (int) ChartUtil.dipToPx(7) + interver;

		this.toolButton.setLayoutParams(layoutParams);
		this.toolButton.setOnClickListener(this);
		this.toolButton.setOnTouchListener(new AlarmShinTouch(this));

		this.parentLayout.addView(this.toolButton);

		/**
		 * 히스토리 버튼
		 */
		this.toolButton = new Button(ctx);
		this.toolButton.setTag("history");
		this.toolButton.setId(1010);
		this.toolButton.setBackgroundResource(DrawableIds.m01);

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(33), (int) ChartUtil.dipToPx(32));
		layoutParams.leftMargin = val;
		layoutParams.topMargin = (int) ChartUtil.dipToPx(2) + interver;
		val = val + (int) ChartUtil.dipToPx(33);

		this.toolButton.setLayoutParams(layoutParams);
		this.toolButton.setOnClickListener(this);
		this.toolButton.setOnTouchListener(new ToggleBgTouchListener2(this));

		this.parentLayout.addView(this.toolButton);

		/**
		 * 종목조회도움 버튼
		 */
		this.toolButton = new Button(ctx);
		this.toolButton.setTag("codeHelper");
		this.toolButton.setId(5010);
		this.toolButton.setBackgroundResource(DrawableIds.m02);

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(32), (int) ChartUtil.dipToPx(32));
		layoutParams.leftMargin = val;
		layoutParams.topMargin = (int) ChartUtil.dipToPx(2) + interver;
		val = val + ((int) ChartUtil.dipToPx(32) + (int) ChartUtil.dipToPx(5));

		this.toolButton.setLayoutParams(layoutParams);
		this.toolButton.setOnClickListener(this);
		this.toolButton.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View rb, MotionEvent me) {
				return false;
			}
		});

		this.parentLayout.addView(this.toolButton);
		/**
		 * 종목
		 */
		codeLabel = new TextView(getContext());
		// The code label and check box, then the period label and check box, follow the code
		// helper button in one run.
		codeLabel.setText("종목:");
		codeLabel.setTag("6900");

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(26), (int) ChartUtil.dipToPx(32));
		layoutParams.leftMargin = val;
		layoutParams.topMargin = (int) ChartUtil.dipToPx(6) + interver;
		val = val + (int) ChartUtil.dipToPx(26);

		codeLabel.setLayoutParams(layoutParams);
		this.parentLayout.addView(codeLabel);

		/**
		 * 종목 check
		 */
		codeCheckBox = new CheckBox(getContext());
		codeCheckBox.setButtonDrawable(DrawableIds.checkbox_off);

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(25), (int) ChartUtil.dipToPx(32));
		layoutParams.leftMargin = val;
		layoutParams.topMargin = (int) ChartUtil.dipToPx(1) + interver;
		val = val + (int) ChartUtil.dipToPx(25)
				+ (int) ChartUtil.dipToPx(5);

		codeCheckBox.setLayoutParams(layoutParams);
		codeCheckBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		this.parentLayout.addView(codeCheckBox);

		/**
		 * 주기
		 */
		periodLabel = new TextView(getContext());
		periodLabel.setText("주기:");
		periodLabel.setTag("6900");

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(26), (int) ChartUtil.dipToPx(32));
		layoutParams.leftMargin = val;
		layoutParams.topMargin = (int) ChartUtil.dipToPx(6) + interver;
		val = val + (int) ChartUtil.dipToPx(26);

		periodLabel.setLayoutParams(layoutParams);
		this.parentLayout.addView(periodLabel);

		/**
		 * 주기 check
		 */
		periodCheckBox = new CheckBox(getContext());
		periodCheckBox.setButtonDrawable(DrawableIds.checkbox_off);

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(25), (int) ChartUtil.dipToPx(32));
		layoutParams.leftMargin = val;
		layoutParams.topMargin = (int) ChartUtil.dipToPx(1) + interver;
		val = val + (int) ChartUtil.dipToPx(25);

		periodCheckBox.setLayoutParams(layoutParams);
		periodCheckBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		this.parentLayout.addView(periodCheckBox);

		// Hidden at first. setControlsVisible relies on these four fields having been created
		// above.
		setControlsVisible(false);

		// The larger 43 dp buttons use a 10 dp top margin instead of 13.
		interver = (int) ChartUtil.dipToPx(10);

		/**
		 * 크로스라인 버튼
		 */
		Button button = new Button(ctx);
		button.setTag("crossLine");
		// layoutCrossLines walks the consecutive ids 8001 to 8006, so a button added to this run
		// needs the next id, and a missing id ends the walk.
		button.setId(8001);
		button.setBackgroundResource(DrawableIds.m04);

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(46), (int) ChartUtil.dipToPx(43));
		layoutParams.leftMargin = val;
		layoutParams.topMargin = interver;
		// Each 46 dp button advances val by 46 + 3 dp, the 49 dp step that layoutCrossLines uses
		// to move and restore buttons.
		val = val + (int) ChartUtil.dipToPx(46) + (int) ChartUtil.dipToPx(3);

		button.setLayoutParams(layoutParams);
		button.setOnClickListener(this);
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				layoutCrossLines(true);
			}
		});

		this.parentLayout.addView(button);

		/**
		 * 선모양 버튼
		 */
		Button button6 = new Button(ctx);
		button6.setTag("devide");
		button6.setId(8002);
		button6.setBackgroundResource(DrawableIds.m05);

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(46), (int) ChartUtil.dipToPx(43));
		layoutParams.leftMargin = val;
		layoutParams.topMargin = interver;
		val = val + (int) ChartUtil.dipToPx(46) + (int) ChartUtil.dipToPx(3);

		button6.setLayoutParams(layoutParams);
		button6.setOnTouchListener(new SelectToggleTouchListener(this));
		button6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View rb) {
				// There is nothing to toggle without a time chart.
				if (ChartUtil.timeChart == null)
					return;

				// A value of 1 becomes 0 and any other value becomes 1; the time graph is then
				// redrawn.
				if (ChartUtil.timeChart.get("devide") == 1) {
					ChartUtil.timeChart.add("devide", 0);
				} else {
					ChartUtil.timeChart.add("devide", 1);
				}

				ChartUtil.drawTimeGraph(1);
			}
		});
		this.parentLayout.addView(button6);

		/**
		 * 비교 버튼
		 */
		Button button3 = new Button(ctx);
		button3.setTag("compare");
		button3.setId(8003);
		button3.setBackgroundResource(DrawableIds.m03);

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(46), (int) ChartUtil.dipToPx(43));
		layoutParams.leftMargin = val;
		layoutParams.topMargin = interver;
		val = val + (int) ChartUtil.dipToPx(46) + (int) ChartUtil.dipToPx(3);

		button3.setLayoutParams(layoutParams);
		button3.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View rb, MotionEvent me) {
				return false;
			}
		});
		button3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View rb) {
			}
		});
		this.parentLayout.addView(button3);

		/**
		 * 지표 버튼
		 */
		Button button2 = new Button(ctx);
		button2.setTag("jipyo");
		button2.setId(8004);
		button2.setBackgroundResource(DrawableIds.m06);

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(46), (int) ChartUtil.dipToPx(43));
		layoutParams.leftMargin = val;
		layoutParams.topMargin = interver;
		val = val + (int) ChartUtil.dipToPx(46) + (int) ChartUtil.dipToPx(3);

		button2.setLayoutParams(layoutParams);

		button2.setOnTouchListener(new ToggleBackgroundXTouch(this));
		button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View rb) {
				setIndicatorDefaultConfig(rb);
			}
		});
		this.parentLayout.addView(button2);

		/**
		 * 설정저장/불러오기 버튼
		 */
		Button button4 = new Button(ctx);
		button4.setTag("saveload");
		button4.setId(8005);
		button4.setBackgroundResource(DrawableIds.m07);

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(46), (int) ChartUtil.dipToPx(43));
		layoutParams.leftMargin = val;
		layoutParams.topMargin = interver;
		val = val + (int) ChartUtil.dipToPx(46) + (int) ChartUtil.dipToPx(3);

		button4.setLayoutParams(layoutParams);
		button4.setOnTouchListener(new ToggleBackgroundYTouch(this));
		button4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View rb) {
				setSaveload(rb);
			}
		});
		this.parentLayout.addView(button4);

		Button button5 = new Button(ctx);
		button5.setTag("analtoolbar");
		button5.setId(8006);
		button5.setBackgroundResource(DrawableIds.m08);

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(46), (int) ChartUtil.dipToPx(43));
		layoutParams.leftMargin = val;
		layoutParams.topMargin = interver;
		val = val + (int) ChartUtil.dipToPx(46) + (int) ChartUtil.dipToPx(3);
		button5.setLayoutParams(layoutParams);

		button5.setOnTouchListener(new ItemEightTouchListener(this));

		button5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View rb) {
			}
		});
		this.parentLayout.addView(button5);

		/**
		 * period button
		 */
		this.periodButton = new Button(ctx);
		this.periodButton.setTag("period");
		// Id 8008 lies outside the ids layoutCrossLines walks, so the period button stays where it
		// is.
		this.periodButton.setId(8008);
		this.periodButton.setBackgroundResource(DrawableIds.m10);
		this.periodButton.setTextColor(Color.WHITE);
		this.periodButton.setTextSize(12f);
		this.periodButton.setText("일");

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(56), (int) ChartUtil.dipToPx(43));
		layoutParams.leftMargin = val;
		layoutParams.topMargin = interver;
		// 56 dp wide, followed by an 8 dp gap.
		val = val + (int) ChartUtil.dipToPx(56) + (int) ChartUtil.dipToPx(8);

		this.periodButton.setLayoutParams(layoutParams);
		this.periodButton.setOnTouchListener(new ToggleBackgroundUTouch(this));
		this.periodButton.setOnClickListener(new ShowIfUClick(this));
		this.parentLayout.addView(this.periodButton);

		periodHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				periodButton.setText((String) msg.obj);
			}
		};

		/**
		 * count \uae30\uac04\uc870\ud68c
		 */
		this.countButton = new Button(ctx);
		this.countButton.setTag("count");
		this.countButton.setId(9002);
		this.countButton.setTextColor(Color.WHITE);
		this.countButton.setGravity(0x13);
		this.countButton.setTextSize(12f);
		this.countButton.setText(this.getCountText());
		this.countButton.setBackgroundResource(DrawableIds.dataviewbar);

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(111),
				(int) ChartUtil.dipToPx(36));
		layoutParams.leftMargin = val;
		layoutParams.topMargin = (int) ChartUtil.dipToPx(3) + interver;

		// Advancing 111 - 34 = 77 dp puts the 33 dp countAdd button over the count button's last
		// 34 dp, as on the legacy toolbar.
		val = val + (int) ChartUtil.dipToPx(111) - (int) ChartUtil.dipToPx(34);

		this.countButton.setLayoutParams(layoutParams);
		this.countButton.setOnClickListener(this);
		this.parentLayout.addView(this.countButton);

		countHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				countButton.setText((String) msg.obj);
			}
		};

		toolButton = new Button(ctx);
		toolButton.setTag("countAdd");
		toolButton.setId(8010);
		toolButton.setBackgroundResource(DrawableIds.m11);

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(33), (int) ChartUtil.dipToPx(34));
		layoutParams.leftMargin = val;
		layoutParams.topMargin = (int) ChartUtil.dipToPx(5) + interver;

		val = val + (int) ChartUtil.dipToPx(33) - (int) ChartUtil.dipToPx(13);

		toolButton.setLayoutParams(layoutParams);
		toolButton.setOnClickListener(this);
		this.parentLayout.addView(toolButton);
		/**
		 * home button
		 */
		LinearLayout aligner = new LinearLayout(ctx);

		toolButton = new Button(ctx);
		toolButton.setTag("home");
		toolButton.setId(8011);
		toolButton.setBackgroundResource(DrawableIds.m12);

		layoutParams = new RelativeLayout.LayoutParams(
				(int) ChartUtil.dipToPx(40), (int) ChartUtil.dipToPx(43));
		// Pinned right through the wrapper, as on the legacy toolbar; here the button is added
		// without params, so it takes the LinearLayout default wrap-content size.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams.topMargin = interver;

		toolButton.setOnClickListener(this);

		aligner.setLayoutParams(layoutParams);
		aligner.addView(toolButton);
		this.parentLayout.addView(aligner);

	}

	public void setIsOutput(boolean isOutput) {
		this.isOutput = isOutput;
	}

	public void setItemSelectorMaxlength(int maxLength) {
		itemSelectorMaxLength = maxLength;
	}

	void applyCode(String text) {
		// The confirmed text becomes the global stock code in both modes, but outside single mode
		// the request is made for ChartUtil.codeStockMain.
		ChartUtil.stockCode = text.toString();
		if (ChartUtil.appMode == ChartUtil.modeSingle) {
			ChartUtil.requestChartData(ChartUtil.stockCode);
		} else {
			ChartUtil.requestChartData(ChartUtil.codeStockMain);
		}
	}

	/**
	 * Refresh count
	 */
	public void refreshCount() {
		// Before setupToolbar the handler is null and this does nothing; the count button reads
		// the count itself when it is built.
		if (countHandler != null) {
			String text = getCountText();
			Message msg = new Message();
			msg.obj = text;
			countHandler.sendMessage(msg);
		}
	}

	private String getCountText() {
		// Empty when there is no data; otherwise visible over total, so 60 visible of 250 shows
		// "60/250".
		if (owner.getDataCount() == 0)
			return "";
		return owner.getVisibleCount() + "/"
				+ owner.getDataCount();
	}

	@Override
	public void onClick(View v) {
		// Dispatches by the ids the build methods set: 1009 signal, 5010 code helper, 1010
		// history, 9002 count, 8010 countAdd and 8011 home. Any other id does nothing.
		switch (v.getId()) {
		case 1009: {
			// Opens only while isSignalShown is set: 220 x 120 dp, 8 dp from the left, just below
			// the tapped button.
			if (ChartUtil.isSignalShown) {
				LinearLayout overlayLayout = new LinearLayout(ctx);
				overlayLayout.setTag(ChartUtil.signalLayoutName);
				overlayLayout.setFocusable(true);
				layoutParams = new RelativeLayout.LayoutParams(
						(int) ChartUtil.dipToPx(220),
						(int) ChartUtil.dipToPx(120));
				layoutParams.leftMargin = (int) ChartUtil.dipToPx(8);
				layoutParams.topMargin = v.getTop() + v.getHeight();
				overlayLayout.setLayoutParams(layoutParams);
				CodeHelperView overlay = new CodeHelperView(ctx, overlayLayout);
				overlay.setTag("signalView");
				overlayLayout.addView(overlay);
				ChartUtil.showIntro(overlayLayout);
				this.parentLayout.addView(overlayLayout);
			}
			break;
		}
		case 5010: {

			// No flag is checked here, so each click adds another full-screen overlay.
			ChartUtil.showToast(ctx, "종목코드창이 실행됩니다.");

			RelativeLayout overlayLayout = new RelativeLayout(ctx);
			overlayLayout.setTag("codeHelperLayout");
			overlayLayout.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			overlayLayout.setFocusable(true);

			// The overlay and the helper view are laid out to the full screen size at once, before
			// the parent lays them out.
			overlayLayout.layout(0, 0, ChartUtil.screenWidth,
					ChartUtil.screenHeight);

			CodeHelperView2 codeView = new CodeHelperView2(ctx, overlayLayout);
			codeView.setTag("codeHelperView");
			codeView.setParent(this.owner);
			codeView.layout(0, 0, ChartUtil.screenWidth, ChartUtil.screenHeight);

			overlayLayout.addView(codeView);

			parentLayout.addView(overlayLayout);

			break;
		}
		case 1010: {
			if (ChartUtil.isHistoryShown) {
				LinearLayout overlayLayout = new LinearLayout(ctx);
				overlayLayout.setTag(ChartUtil.historyLayoutName);
				layoutParams = new RelativeLayout.LayoutParams(
						(int) ChartUtil.dipToPx(428),
						(int) ChartUtil.dipToPx(36));
				// Aligned with the chart's left offset and placed just below the history button;
				// the history is loaded before the overlay is added to the parent.
				layoutParams.leftMargin = ChartUtil.chartOffset;
				layoutParams.topMargin = v.getTop() + v.getHeight();
				layoutParams.bottomMargin = (int) ChartUtil.dipToPx(5);
				overlayLayout.setLayoutParams(layoutParams);
				HistoryView overlay = new HistoryView(ctx, overlayLayout);
				overlay.setTag("historyView");
				overlay.setParent(owner);
				overlayLayout.addView(overlay);
				overlay.loadHistory();
				this.parentLayout.addView(overlayLayout);
			}
			break;
		}
		case 9002: {
			// Switches between the full view (isRealtime true, view mode 1) and the default view
			// (mode 0). The visible count is stored in savedVisibleCount before mode 1 is set;
			// after the refresh, refreshCount shows the new visible/total.
			ChartUtil.isRealtime = !ChartUtil.isRealtime;
			String message = "";
			if (ChartUtil.isRealtime) {
				message = "전체보기 모드입니다..";
			} else
				message = "기본보기 복원합니다..";

			ChartUtil.showToast(ctx, message);
			if (ChartUtil.isRealtime) {
				ChartUtil.chartData.savedVisibleCount = ChartUtil.chartData.getVisibleCount();
				ChartUtil.chartData.setViewMode(1);
			} else {
				ChartUtil.chartData.setViewMode(0);
			}

			ChartUtil.chartData.refresh();
			refreshCount();
			break;
		}
		case 8010: {
			// A click while the flag is set clears it and refreshes the layouts. Otherwise an
			// empty layout tagged setInquiryViewLayoutName is added at the parent's right, with a
			// top margin of 50 raw pixels rather than dp.
			if (ChartUtil.isConfigShown) {
				ChartUtil.isConfigShown = false;
				ChartUtil.refreshAllChartLayouts();
			} else {
				ChartUtil.isConfigShown = true;
				LinearLayout overlayLayout = new LinearLayout(ctx);
				overlayLayout.setTag(ChartUtil.setInquiryViewLayoutName);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						(int) ChartUtil.dipToPx(3 * 50),
						(int) ChartUtil.dipToPx(9 * 29 + 6));

				params.topMargin = 50;

				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

				overlayLayout.setLayoutParams(params);
				this.parentLayout.addView(overlayLayout);
			}
			break;
		}
		case 8011: {
			ChartUtil.resetChartLayout();
			break;
		}

		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		}

		// Returning false leaves every touch to the view's other handlers.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Consumes every touch on the toolbar view itself and hides the keyboard; codeField must
		// exist, so this relies on setupToolbar having run.
		InputMethodManager mgr = (InputMethodManager) ChartUtil.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(codeField.getWindowToken(), 0);
		return true;
	}

	/**
	 * open indicator setting layout
	 */
	public void setIndicatorConfig(View v) {
		// Opens only while isIndicatorShown is set; the view receives the parent layout and is
		// added to it.
		if (ChartUtil.isIndicatorShown) {
			IndicatorView overlay = new IndicatorView(getContext(),
					this.parentLayout, 0);
			this.parentLayout.addView(overlay);
		}
	}

	public void setIndicatorDefaultConfig(View v) {
		// Under the same flag, the honeycomb indicator button adds a ChartFragment built on the
		// parent layout.
		if (ChartUtil.isIndicatorShown) {
			ChartFragment overlay = new ChartFragment(getContext(),
					this.parentLayout);
			this.parentLayout.addView(overlay);
		}
	}

	/**
	 * open saveload setting layout
	 */
	public void setSaveload(View v) {
		// Opens only while isOverlayShown is set; the 127 x 193 dp menu sits below v, shifted left
		// by half of v's width.
		if (ChartUtil.isOverlayShown) {
			saveloadLayout = new LinearLayout(ctx);
			saveloadLayout.setTag(ChartUtil.saveLoadLayoutName);
			layoutParams = new RelativeLayout.LayoutParams(
					(int) ChartUtil.dipToPx(127),
					(int) ChartUtil.dipToPx(193));
			layoutParams.leftMargin = v.getLeft() - (v.getWidth() / 2);
			layoutParams.topMargin = v.getBottom();
			saveloadLayout.setLayoutParams(layoutParams);
			LayoutInflater li = LayoutInflater.from(ctx);
			LinearLayout lay = (LinearLayout) li.inflate(
					LayoutRes.saveloadmenu, null);
			// Each menu item clears the flag and refreshes the layouts before showing its dialog.
			lay.findViewById(app.chart.R.id.saveload_save).setOnClickListener(new View.OnClickListener() {
				public void onClick(View rb) {
					ChartUtil.isOverlayShown = false;
					ChartUtil.refreshAllChartLayouts();
					ChartUtil.showSaveDialog(rb);
				}
			});
			lay.findViewById(app.chart.R.id.saveload_load).setOnClickListener(new View.OnClickListener() {
				public void onClick(View rb) {
					ChartUtil.isOverlayShown = false;
					ChartUtil.refreshAllChartLayouts();
					ChartUtil.showLoadDialog(rb);
				}
			});
			saveloadLayout.addView(lay);
			this.parentLayout.addView(saveloadLayout);
		}
	}
}
