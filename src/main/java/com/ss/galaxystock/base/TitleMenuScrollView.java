/*
 * Builds a title bar by inflating the title_menu layout, keeping references to its title texts and
 * right-top buttons, and adding the titleMenuContent frame to itself. The constructor points every
 * button's click listener at this view. onClick then sends the home button to onHomeMenuSelected
 * and the other handled buttons to onRightTopMenuSelected of the registered Callbacks. Clicks made
 * before setCalbacks is called are dropped. Callers choose the visible right-top buttons with
 * setRightTopMenuType, set the title with setTitleMenu, and swap the normal content for a rolling
 * title with setRollingTitleVisibility.
 */
package com.ss.galaxystock.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevia.mc.activity.R;

public class TitleMenuScrollView extends LinearLayout implements View.OnClickListener {
	/**
	 * Values accepted by setRightTopMenuType. No case uses 3 or 4, so those values, like any other
	 * unlisted value, leave every button that method resets hidden.
	 */
	public final static int TYPE_AUTO_SHARE = 0, TYPE_AUTO = 1, TYPE_SHARE = 2, TYPE_MENUSEARCH = 5, TYPE_CLOSE = 6, TYPE_DONE = 7,
			TYPE_SEARCH = 8, TYPE_DELETE = 9, TYPE_CANCEL_DELETE = 10,TYPE_CANCEL_SAVE = 11, TYPE_SHARE_EDIT = 12;
	
	/**
	 * Holds the last title array given to setTitleMenu. It is replaced only when the input is
	 * non-null and, for the array form, non-empty.
	 */
	private String[] menuStr = null;
	
	private Callbacks mCallbacks = null;
	
	private FrameLayout contentLayout = null;
	private LinearLayout shareLayout = null;
	private LinearLayout rollingTitleLayout = null;
	
	private TextView rollingTitle = null;
	private TextView text_title = null;

	private Button btn_home = null;
	private Button btnAutoStart = null;
	private Button btnAutoStop = null;
	private Button btnShare = null;
	private Button btnSearch = null;
	private Button btnMenuSearch = null;
	private Button btnDone = null;
	private Button btnClose = null;

	private Button btnCancel = null;
	private Button btnDelete = null;
	private Button btnEdit = null;

    /**
     * Pixel width of the default display, read once in the constructor and used to stretch the
     * share layout.
     */
    private int screenWidth = 0;

	/**
	 * Interface to implement callbacks.
	 */
	public interface Callbacks {
		public void onHomeMenuSelected(View v);
		public void onRightTopMenuSelected(View v);
		public void onSubMenuSelected(View v, int positionInSubMenu);
	}

	public TitleMenuScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

        // This must run before inflation because the share layout's width is set from it a few
        // lines below.
        screenWidth = getScreenWidth();

		LayoutInflater inflater_titleMenu = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View vw_titleMenu = inflater_titleMenu.inflate(R.layout.title_menu, null, false);
		
		contentLayout = (FrameLayout) vw_titleMenu.findViewById(R.id.titleMenuContent);

		shareLayout = (LinearLayout) vw_titleMenu.findViewById(R.id.shareMenuLayout);
        // The XML width is overwritten so the share row spans the whole display, for example 1080
        // px on a 1080 px wide screen.
        ViewGroup.LayoutParams param = shareLayout.getLayoutParams();
        param.width = screenWidth;
        shareLayout.setLayoutParams(param);
		rollingTitleLayout = (LinearLayout) vw_titleMenu.findViewById(R.id.rollingLayout);

		rollingTitle = (TextView) vw_titleMenu.findViewById(R.id.rollingTitle);
		text_title = (TextView) vw_titleMenu.findViewById(R.id.text_title);

		btn_home = (Button) vw_titleMenu.findViewById(R.id.btn_home);
		btn_home.setOnClickListener(this);

		btnAutoStart = (Button) vw_titleMenu.findViewById(R.id.btn_auto_start);
		btnAutoStart.setOnClickListener(this);

		btnAutoStop = (Button) vw_titleMenu.findViewById(R.id.btn_auto_stop);
		btnAutoStop.setOnClickListener(this);

		btnShare = (Button) vw_titleMenu.findViewById(R.id.btn_share);
		btnShare.setOnClickListener(this);

		btnSearch = (Button) vw_titleMenu.findViewById(R.id.btn_search);
		btnSearch.setOnClickListener(this);

		btnMenuSearch = (Button) vw_titleMenu.findViewById(R.id.btn_menu_search);
		btnMenuSearch.setOnClickListener(this);

		btnDone = (Button) vw_titleMenu.findViewById(R.id.btn_done);
		btnDone.setOnClickListener(this);

		btnClose = (Button) vw_titleMenu.findViewById(R.id.btn_close);
		btnClose.setOnClickListener(this);

		btnCancel = (Button) vw_titleMenu.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(this);

		btnDelete = (Button) vw_titleMenu.findViewById(R.id.btn_delete);
		btnDelete.setOnClickListener(this);

		btnEdit = (Button) vw_titleMenu.findViewById(R.id.btn_edit);
		btnEdit.setOnClickListener(this);

		// Only the content frame is attached to this LinearLayout, so all the views found above
		// must live inside it to be shown.
		addView(contentLayout);
	}
	
	/**
	 * Divides by display density, for example 48 px at density 2.0 gives 24 dp.
	 */
	private float dpFromPx(float px)	{
	    return px / getContext().getResources().getDisplayMetrics().density;
	}
	
	/**
	 * Returns the raw pixel width of the default display.
	 */
	private int getScreenWidth() {
		WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		android.view.Display display = manager.getDefaultDisplay();
		return display.getWidth();
	}
	
	/**
	 * Multiplies by display density, for example 24 dp at density 2.0 gives 48 px.
	 */
	private float pxFromDp(float dp)	{
	    return dp * getContext().getResources().getDisplayMetrics().density;
	}

	/**
	 * The auto start, auto stop and right-top group all reach the same callback with the clicked
	 * view, so the receiver must tell them apart by view id. onSubMenuSelected is never called
	 * from this class.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_auto_start) {
			if (mCallbacks != null) {
				mCallbacks.onRightTopMenuSelected(v);
			}
		} else if (v.getId() == R.id.btn_auto_stop) {
			if (mCallbacks != null) {
				mCallbacks.onRightTopMenuSelected(v);
			} 
		} else if (v.getId() == R.id.btn_share
				|| v.getId() == R.id.btn_edit
				|| v.getId() == R.id.btn_search
				|| v.getId() == R.id.btn_menu_search
				|| v.getId() == R.id.btn_close
				|| v.getId() == R.id.btn_done
				|| v.getId() == R.id.btn_cancel
				|| v.getId() == R.id.btn_delete
				|| v.getId() == R.id.btn_save) {
			if (mCallbacks != null) {
				mCallbacks.onRightTopMenuSelected(v);
			}
		} else if (v.getId() == R.id.btn_home) {
			if (mCallbacks != null) {
				mCallbacks.onHomeMenuSelected(v);
			}
		}
	}

	/**
	 * Replaces any earlier callbacks; passing null turns off all click forwarding.
	 */
	public void setCalbacks(Callbacks calbacks) {
		mCallbacks = calbacks;
	}

	public void setRightTopMenuType(int type) {
		// 현재는 해당 부분들이 독립적으로만 작동하기 때문에 전체를 visibility gone 상태로 놓고 해당하는 부분만을 visible
		// 상태로 놓는다.
        int visibility = View.GONE;

		// btnAutoStop is not in this reset list, so this method leaves its visibility unchanged.
		btnAutoStart.setVisibility(visibility);
		btnShare.setVisibility(visibility);
		btnMenuSearch.setVisibility(visibility);
		btnClose.setVisibility(visibility);
		btnDone.setVisibility(visibility);
		btnSearch.setVisibility(visibility);
		btnCancel.setVisibility(visibility);
		btnDelete.setVisibility(visibility);
		btnEdit.setVisibility(visibility);
		
		visibility = View.VISIBLE;
		// For example, TYPE_CANCEL_SAVE shows the cancel and done buttons and leaves the rest
		// gone. TYPE_SHARE_EDIT falls into default, which only breaks.
		switch (type) {
		case TYPE_AUTO_SHARE:
			btnAutoStart.setVisibility(visibility);
			btnShare.setVisibility(visibility);
			break;
		case TYPE_AUTO:
			btnAutoStart.setVisibility(visibility);
			break;
		case TYPE_SHARE:
			btnShare.setVisibility(visibility);
			break;
		case TYPE_MENUSEARCH:
			btnMenuSearch.setVisibility(visibility);
			break;
		case TYPE_CLOSE:
			btnClose.setVisibility(visibility);
			break;
		case TYPE_DONE:
			btnDone.setVisibility(visibility);
			break;
		case TYPE_SEARCH:
			btnSearch.setVisibility(visibility);
			break;
		case TYPE_DELETE:
			btnDelete.setVisibility(visibility);
			break;
		case TYPE_CANCEL_DELETE:
			btnCancel.setVisibility(visibility);
			btnDelete.setVisibility(visibility);
			break;
		case TYPE_CANCEL_SAVE:
			btnCancel.setVisibility(visibility);
			btnDone.setVisibility(visibility);
			break;
		case TYPE_SHARE_EDIT:
			btnShare.setVisibility(visibility);
			btnEdit.setVisibility(visibility);
		default:
			break;
		}
	}

	/**
	 * Sets the text only; whether it shows is decided by setRollingTitleVisibility.
	 */
	public void setRollingTitle(String titleInfo) {
		rollingTitle.setText(titleInfo);
	}

	/**
	 * true makes every direct child of the content frame INVISIBLE, which keeps its space, and
	 * then shows the rolling layout; false reverses this and sets the rolling layout to GONE. If
	 * the rolling layout sits inside the content frame, the loop also touches it, so its own
	 * setting has to come after the loop.
	 */
	public void setRollingTitleVisibility(boolean tf) {
		if (tf) {
			for (int i = 0; i < contentLayout.getChildCount(); i++) {
				View v = contentLayout.getChildAt(i);
				v.setVisibility(View.INVISIBLE);
			}
			rollingTitleLayout.setVisibility(View.VISIBLE);
		} else {
			for (int i = 0; i < contentLayout.getChildCount(); i++) {
				View v = contentLayout.getChildAt(i);
				v.setVisibility(View.VISIBLE);
			}
			rollingTitleLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * A null title is ignored and the previous text stays. Otherwise menuStr becomes a one-element
	 * array.
	 */
	public void setTitleMenu(String mainMenu) {
		if (mainMenu != null) {
			menuStr = new String[] { mainMenu };
			text_title.setText(menuStr[0]);
		}
	}

	/**
	 * A null or empty array is ignored. posInSubmenu must lie in 0..length-1 or an
	 * ArrayIndexOutOfBoundsException is thrown; for example, {"A","B","C"} with 1 shows "B".
	 */
	public void setTitleMenu(String menuStr[], int posInSubmenu) {
		if (menuStr == null || menuStr.length == 0)
			return;
		else
			this.menuStr = menuStr;
		text_title.setText(this.menuStr[posInSubmenu]);
	}

	/**
	 * Empty body; calling it changes nothing.
	 */
	public void setTitleNothing()	{
		
	}
}
