/*
 * Builds the event dialog, whose body depends on a type code: entry info, non-entry, a
 * registration form, or a quiz or OX result screen. The base layout is set first and the chosen
 * body is inflated into its popupcontainer; popupView is kept so the later show methods can return
 * early when nothing was inflated. For the registration form (type 3), small listener classes
 * share this dialog's package-visible fields to switch between phone and email input, to pick an
 * email from a list or type it in, and to delay enabling the ID field. Confirming checks the
 * fields and passes them to the RegistResultListener, and both buttons report back through the
 * inherited close listener with result 0 or 1.
 */
package com.ss.galaxystock.event;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.EventLayer;
import com.eltevia.mc.chart.EventPanel;
import com.eltevia.mc.util.CommonUtil;

import java.util.ArrayList;

public class EventRegistPopup extends PopupDialog implements PopupCloseListener {
	/**
	 * Request code that marks close events from the email selection list popup, routed in
	 * onCustomPopupClose.
	 */
	private static int REQUEST_PHONE_SELECT = 1200;
	/**
	 * Request code that marks close events from the manual email input popup.
	 */
	private static int REQUEST_INPUT = 1201;
	/**
	 * Receives ID, phone and email when the registration form is confirmed; if null, the data is
	 * dropped but the popup still closes.
	 */
	protected RegistResultListener resultListener = null;
	/**
	 * Set by showLayout; stays null for a type with no matching layout, which makes the show
	 * methods return without doing anything.
	 */
	private View popupView;
	/**
	 * Row chosen in the email list; the last index is always the manual-entry row.
	 */
	private int selectedIndex = -1;
	/**
	 * Email choices shown in the list plus a trailing manual-entry item; rebuilt on every
	 * showPhoneSelector call.
	 */
	private ArrayList items; 
	/**
	 * Kept so the typed text can be read and the popup dismissed when it reports back with
	 * REQUEST_INPUT.
	 */
	private PopupDialog inputPopup = null;
	
	/**
	 * Form fields are package-visible so the helper listeners can read and change them; they stay
	 * null unless type is 3.
	 */
	EditText registIdEdit = null;
	EditText phoneEdit = null;
	private EditText emailEdit = null;
	Button phoneButton = null;
	Button emailButton = null;
	
	public EventRegistPopup(Context context, int type) {
		super(context);
        setContentView(R.layout.eventbasepopup);
        // Type 1 shows entry info, 2 non-entry, 3 the registration form, and 0 and 4 the result
        // layout; any other value inflates nothing and leaves popupView null.
        switch (type) {
		case 1:
			showLayout(R.layout.eventpopupentry);
			break;
			
		case 2:
			showLayout(R.layout.eventpopupnotentry);
			break;
			
		case 3:
			showLayout(R.layout.eventpopupregist);
			registIdEdit = (EditText)findViewById(R.id.event_regist_id);
			// TYPE_NULL gives the ID field no soft-input type at first; RegistIdInputTypeTask
			// switches it to text input later.
			registIdEdit.setInputType(InputType.TYPE_NULL);

			registIdEdit.setOnFocusChangeListener(new RegistIdFocusListener(this));

			registIdEdit.addTextChangedListener(new RegistIdTextWatcher(this));

			// 0.5초 후에 HTSID 입력창 활성화
			registIdEdit.postDelayed(new RegistIdInputTypeTask(this), 500); // 0.5 * 1000 delay
			phoneEdit = (EditText)findViewById(R.id.event_regist_phone_text);

			phoneEdit.setOnFocusChangeListener(new RegistPhoneFocusListener(this));
			// 휴대폰번호 형식 체크
			phoneEdit.addTextChangedListener(new RegistPhoneTextWatcher(this));
			emailEdit = (EditText)findViewById(R.id.event_regist_email_text);
			emailEdit.setOnFocusChangeListener(new RegistEmailFocusListener(this));
			// A click on the email field opens the email list through onClick, just as gaining
			// focus does through RegistEmailFocusListener.
			emailEdit.setOnClickListener(this);
			phoneButton = (Button)findViewById(R.id.event_regist_phone);
			phoneButton.setOnClickListener(new RegistPhoneButtonClickListener(this));
			emailButton = (Button)findViewById(R.id.event_regist_email);
			emailButton.setOnClickListener(new RegistEmailButtonClickListener(this));
			Button accountInfo = (Button)findViewById(R.id.event_account_info);
			accountInfo.setOnClickListener(new AccountInfoClickListener(this));
			
			// Phone is the default option, so the email field starts cleared and disabled.
			updateRadioState(phoneButton);
			
			break;
		
		case 0:
		case 4:
			showLayout(R.layout.eventpopupcorrect);
			break;
		}
        
        initComponent();
        // Touching outside does not dismiss the dialog, so it closes only through its buttons.
        setCanceledOnTouchOutside(false);
        
        
    }

	/**
	 * Lists addresses from CommonUtil.getEmailList plus a final manual-entry row and shows them in
	 * a list popup whose choice returns through onCustomPopupClose with REQUEST_PHONE_SELECT. For
	 * example, two addresses give three items, and index 2 is manual entry.
	 */
	final void showPhoneSelector() {
		items = new ArrayList();
		ArrayList list = CommonUtil.getEmailList(this.getContext());
		for(int i = 0; i < list.size(); i++) {
			 items.add((String)list.get(i));
		}
		items.add("직접 입력");
		// Resetting to -1 passes no preselected row to the list popup.
		selectedIndex = -1;
		PopupDialog popup = new PopupDialog(this.getContext(), R.layout.list_popup_event, R.layout.list_popup_item, items, selectedIndex);
        popup.initPopupList("이메일 선택 ", "취소", REQUEST_PHONE_SELECT);
        popup.setOnPopupClickListener(this);
        popup.show();
	}

	private void showLayout(int layoutId) {
		 // Because a parent is given, the inflated view is attached and inflate returns that
		 // parent, so popupView holds the popupcontainer.
		 popupView = LayoutInflater.from(getContext()).inflate(layoutId, (LinearLayout)findViewById(R.id.popupcontainer));
	}
	
	/**
	 * Works as a two-button radio group: the chosen field is enabled and the other is cleared and
	 * disabled, so at most one contact value is submitted. A view with any other ID changes
	 * nothing, and the form fields must exist, which holds only for type 3.
	 */
	void updateRadioState(View v) {
        switch(v.getId()) {
        case R.id.event_regist_phone:
        	phoneButton.setBackgroundResource(R.drawable.radiobtn_on);
        	phoneEdit.setEnabled(true);
        	emailButton.setBackgroundResource(R.drawable.radiobtn_off);
        	emailEdit.setText("");
        	emailEdit.setEnabled(false);
        	break;
        case R.id.event_regist_email:
        	emailButton.setBackgroundResource(R.drawable.radiobtn_on);
        	emailEdit.setEnabled(true);
        	phoneButton.setBackgroundResource(R.drawable.radiobtn_off);
        	phoneEdit.setText("");
        	phoneEdit.setEnabled(false);
        	break;
        }
        
    }
	
	public void setResultListener(RegistResultListener listener) {
		resultListener = listener;
	}
	
	/**
	 * Fills the result layout from an EventPanel: caption S, F or N picks the header image, the
	 * subtitle becomes the cash text, and up to four component rows are filled. Rows beyond the
	 * component count keep their layout defaults.
	 */
	public void showQuizResult(EventPanel data) {
		
		if (popupView == null) return;

		ImageView result = (ImageView)findViewById(R.id.event_popup_correct);
		if ("S".equals(data.getCaption())) 
			result.setBackgroundResource(R.drawable.quiz_menu_image_04);
		else if ("F".equals(data.getCaption())) 
			result.setBackgroundResource(R.drawable.quiz_menu_image_03);
		else if ("N".equals(data.getCaption())) 
			result.setBackgroundResource(R.drawable.quiz_menu_image_02);

		TextView cash = (TextView)findViewById(R.id.event_mycash_cash);
		cash.setText(data.getSubtitle());
		
		for(int i=0; i<4; i++) {
    		// Rows are found by the names event_popup_correct_list_0 to _3, so the layout must
    		// define all four IDs.
    		RelativeLayout ll = (RelativeLayout)findViewById(getContext().getResources().getIdentifier("event_popup_correct_list_"+i, "id", getContext().getPackageName()));
    		if (i<data.getComponents().size()) {
    			TextView text = (TextView)ll.findViewById(R.id.event_popup_correct_text);
    			text.setText(data.getComponents().get(i).getTitle());
    			ImageView image = (ImageView)ll.findViewById(R.id.event_popup_correct_entry);
    			if ("Y".equals(data.getComponents().get(i).getCaption()))  image.setVisibility(View.VISIBLE);
    			else image.setVisibility(View.INVISIBLE);
    			// The first row uses the top background and the others the middle one; a subtitle
    			// of 1 picks the pressed variant.
    			if (i==0)
    				ll.setBackgroundResource("1".equals(data.getComponents().get(i).getSubtitle()) ? R.drawable.popup_list_top_press : R.drawable.popup_list_top_nor);
    			else 
    				ll.setBackgroundResource("1".equals(data.getComponents().get(i).getSubtitle()) ? R.drawable.popup_list_middle_press : R.drawable.popup_list_middle_nor);
    			
    			TextView tvCurrent = (TextView)ll.findViewById(R.id.event_popup_correct_current);
        		RelativeLayout llRate = (RelativeLayout)ll.findViewById(R.id.event_popup_correct_sad);
        		ImageView ivSign = (ImageView)ll.findViewById(R.id.event_popup_correct_sign);
        		TextView tvRate = (TextView)ll.findViewById(R.id.event_popup_correct_rate);
        		// A null or empty hint hides the price and rate views for that row.
        		if (data.getComponents().get(i).getHint()==null || data.getComponents().get(i).getHint().equals("")) {
        			tvCurrent.setVisibility(View.GONE);
        			llRate.setVisibility(View.GONE);
        		}
        		else {
        			tvCurrent.setVisibility(View.VISIBLE);
        			llRate.setVisibility(View.VISIBLE);
        			
        			tvCurrent.setText(data.getComponents().get(i).getFooter());
        			// Rate text is shown with all plus and minus signs removed; direction is shown
        			// by the arrow and color instead.
        			tvRate.setText(data.getComponents().get(i).getValue().replaceAll("\\+","").replaceAll("-",""));
        		
        			String changePrice = data.getComponents().get(i).getHint();
        			// Commas, plus signs and double minus are stripped before parsing, so --1,200
        			// gives 1200 and -300 gives -300. Only zero versus nonzero is used here, since
        			// the direction is read from the raw string below. A non-numeric hint throws
        			// NumberFormatException.
        			double compareChangePrice = Double.valueOf(changePrice.replaceAll(",","").replaceAll("\\+","").replaceAll("--","")).doubleValue();
        			if(compareChangePrice == 0){
	        			ivSign.setImageResource(R.drawable.arrow_same);
	        			tvCurrent.setTextColor(mContext.getResources().getColor(R.color.nomal_text_color));
	        			tvRate.setTextColor(mContext.getResources().getColor(R.color.nomal_text_color));
	        		}else{
	        			// The double-minus prefix must be tested before the single minus, since a
	        			// value starting with -- also starts with -.
	        			if(changePrice.startsWith("--")){//하한가
	        				ivSign.setImageResource(R.drawable.arrow_down_02);
	        				tvCurrent.setTextColor(mContext.getResources().getColor(R.color.lowestlimit_color));
	        				tvRate.setTextColor(mContext.getResources().getColor(R.color.lowestlimit_color));
	        			}else if(changePrice.startsWith("-")){//하락
	        				ivSign.setImageResource(R.drawable.arrow_down_01);
	        				tvCurrent.setTextColor(mContext.getResources().getColor(R.color.lowestlimit_color));
	        				tvRate.setTextColor(mContext.getResources().getColor(R.color.lowestlimit_color));
	        			}else if(changePrice.startsWith("++")){//상한가
	        				ivSign.setImageResource(R.drawable.arrow_up_02);
	        				tvCurrent.setTextColor(mContext.getResources().getColor(R.color.upperlimit_color));
	        				tvRate.setTextColor(mContext.getResources().getColor(R.color.upperlimit_color));
	        			}else{//상승
	        				ivSign.setImageResource(R.drawable.arrow_up_01);
	        				tvCurrent.setTextColor(mContext.getResources().getColor(R.color.upperlimit_color));
	        				tvRate.setTextColor(mContext.getResources().getColor(R.color.upperlimit_color));
	        			}
	        		}
        		}
    		}
    	}
	}
	/**
	 * Same row filling as showQuizResult, but reads EventLayer fields: subtitle Y, N or X picks
	 * the header image, the caption is the cash text, and rows use footer, remark, note, suffix,
	 * tail and label.
	 */
	public void showOxResult(EventLayer data) {
		if (popupView == null) return;

		ImageView result = (ImageView)findViewById(R.id.event_popup_correct);
		if ("Y".equals(data.getSubtitle())) 
			result.setBackgroundResource(R.drawable.quiz_menu_image_04);
		else if ("N".equals(data.getSubtitle())) 
			result.setBackgroundResource(R.drawable.quiz_menu_image_03);
		else if ("X".equals(data.getSubtitle())) 
			result.setBackgroundResource(R.drawable.quiz_menu_image_02);
	
		
		TextView cash = (TextView)findViewById(R.id.event_mycash_cash);
		cash.setText(data.getCaption());
		
		for(int i=0; i<4; i++) {
    		RelativeLayout ll = (RelativeLayout)findViewById(getContext().getResources().getIdentifier("event_popup_correct_list_"+i, "id", getContext().getPackageName()));
    		if (i<data.getComponents().size()) {
    			TextView text = (TextView)ll.findViewById(R.id.event_popup_correct_text);
    			text.setText(data.getComponents().get(i).getFooter());
    			ImageView image = (ImageView)ll.findViewById(R.id.event_popup_correct_entry);
    			if ("Y".equals(data.getComponents().get(i).getRemark())) image.setVisibility(View.VISIBLE);
    			else image.setVisibility(View.INVISIBLE);
    			if (i==0)
    				ll.setBackgroundResource("1".equals(data.getComponents().get(i).getNote()) ? R.drawable.popup_list_top_press : R.drawable.popup_list_top_nor);
    			else 
    				ll.setBackgroundResource("1".equals(data.getComponents().get(i).getNote()) ? R.drawable.popup_list_middle_press : R.drawable.popup_list_middle_nor);
    			
    			TextView tvCurrent = (TextView)ll.findViewById(R.id.event_popup_correct_current);
        		RelativeLayout llRate = (RelativeLayout)ll.findViewById(R.id.event_popup_correct_sad);
        		ImageView ivSign = (ImageView)ll.findViewById(R.id.event_popup_correct_sign);
        		TextView tvRate = (TextView)ll.findViewById(R.id.event_popup_correct_rate);
        		if (data.getComponents().get(i).getSuffix()==null || data.getComponents().get(i).getSuffix().equals("")) {
        			tvCurrent.setVisibility(View.GONE);
        			llRate.setVisibility(View.GONE);
        		}
        		else {
        			tvCurrent.setVisibility(View.VISIBLE);
        			llRate.setVisibility(View.VISIBLE);
        			
        			tvCurrent.setText(data.getComponents().get(i).getTail());
        			tvRate.setText(data.getComponents().get(i).getLabel().replaceAll("\\+","").replaceAll("-",""));
        		
        			String changePrice = data.getComponents().get(i).getSuffix();
        			// For example, ++500 parses to 500, which is nonzero, and its ++ prefix picks
        			// the upper-limit arrow and color.
        			double compareChangePrice = Double.valueOf(changePrice.replaceAll(",","").replaceAll("\\+","").replaceAll("--","")).doubleValue();
        			if(compareChangePrice == 0){
	        			ivSign.setImageResource(R.drawable.arrow_same);
	        			tvCurrent.setTextColor(mContext.getResources().getColor(R.color.nomal_text_color));
	        			tvRate.setTextColor(mContext.getResources().getColor(R.color.nomal_text_color));
	        		}else{
	        			if(changePrice.startsWith("--")){//하한가
	        				ivSign.setImageResource(R.drawable.arrow_down_02);
	        				tvCurrent.setTextColor(mContext.getResources().getColor(R.color.lowestlimit_color));
	        				tvRate.setTextColor(mContext.getResources().getColor(R.color.lowestlimit_color));
	        			}else if(changePrice.startsWith("-")){//하락
	        				ivSign.setImageResource(R.drawable.arrow_down_01);
	        				tvCurrent.setTextColor(mContext.getResources().getColor(R.color.lowestlimit_color));
	        				tvRate.setTextColor(mContext.getResources().getColor(R.color.lowestlimit_color));
	        			}else if(changePrice.startsWith("++")){//상한가
	        				ivSign.setImageResource(R.drawable.arrow_up_02);
	        				tvCurrent.setTextColor(mContext.getResources().getColor(R.color.upperlimit_color));
	        				tvRate.setTextColor(mContext.getResources().getColor(R.color.upperlimit_color));
	        			}else{//상승
	        				ivSign.setImageResource(R.drawable.arrow_up_01);
	        				tvCurrent.setTextColor(mContext.getResources().getColor(R.color.upperlimit_color));
	        				tvRate.setTextColor(mContext.getResources().getColor(R.color.upperlimit_color));
	        			}
	        		}
        		}
    		}
    	}
		
	}
	
	
	/**
	 * Writes code name and the before and after amounts into the entry layout; each view is
	 * null-checked, so on another layout type the missing views are skipped.
	 */
	public void showEntryInfo(String codeName, String buyCash, String afterCash) {
		
		if (popupView == null) return;
		
		TextView code = (TextView)popupView.findViewById(R.id.event_popup_entry_codename);
		
		if (code != null)
			code.setText(codeName);
		
		TextView buy_cash = (TextView)popupView.findViewById(R.id.event_popup_entry_bmoney);
		
		if (buy_cash != null) 
			buy_cash.setText(buyCash);
		
		TextView after_cash = (TextView)popupView.findViewById(R.id.event_popup_entry_amoney);
		
		if (after_cash != null)
			after_cash.setText(afterCash);
		
	}
	/**
	 * Opens a fixed account info web page with ACTION_VIEW, started from the dialog's context.
	 */
	public void goAccountInfo(View view) {
    	
    	Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://m.securities.example/homepage/web/center.do?cmd=ep&sc=CA10&cbr=13561"));
    	this.getContext().startActivity(intent);
    	
	}

	/**
	 * popup_btn1 reports result 0 and dismisses, popup_btn2 reports result 1 after the form
	 * checks, and a click on the email field opens the email list.
	 */
	@Override
	public void onClick(View v) {
		
		
		if (v.getId() == R.id.popup_btn1) {
			// With no close listener set, the button still dismisses the dialog.
			if(mListener != null) {
				mListener.onCustomPopupClose(m_nRes, 0);
			}
			this.dismiss();
		}
		
		else if (v.getId() == R.id.popup_btn2) {
			// The form checks and the result callback run only when a close listener is set;
			// otherwise the dialog just dismisses.
			if(mListener != null) {
				// When m_nRes is 3, a missing ID or missing contact shows an alert and returns
				// without dismissing, so the form stays open for correction.
				if (m_nRes == 3) {
					if (registIdEdit.getText().toString().equals("")) {
						PopupDialog popup = new PopupDialog(getContext());
						popup.initPopup("알림", "HTS ID를 입력해주세요.", "확인", 0);
						popup.setOnPopupClickListener(new RegistSelectAlertListener(this));
						popup.show();
						return;					
					}
					if (phoneEdit.getText().toString().equals("") && emailEdit.getText().toString().equals("")) {
						PopupDialog popup = new PopupDialog(getContext());
						popup.initPopup("알림", "휴대폰번호 또는 이메일을 입력해주세요.", "확인", 0);
						popup.setOnPopupClickListener(new RegistInputAlertListener(this));
						popup.show();
						return;					
					}
					// Only the enabled field's text is sent, and the other is an empty string;
					// with the email option on, mobileNo is empty.
					if (resultListener != null) 
						resultListener.onResult(registIdEdit.getText().toString(), (phoneEdit.isEnabled()) ? phoneEdit.getText().toString() : "", (emailEdit.isEnabled()) ? emailEdit.getText().toString() : "");
				}
				mListener.onCustomPopupClose(m_nRes, 1);
			}
			this.dismiss();
		}
		
		else if (v == emailEdit) {
			showPhoneSelector();
	    }
		
	}

	/**
	 * Handles results from the two child popups, told apart by request code.
	 */
	@Override
	public void onCustomPopupClose(int requestCode, int nRet) {
		if(requestCode == REQUEST_PHONE_SELECT) {
			selectedIndex = nRet;
			// The last row opens the input popup, filled with the current email if there is one;
			// with two addresses, nRet 2 does this. An index below zero leaves the email field
			// unchanged.
			if(selectedIndex == items.size()-1){
				inputPopup = new PopupDialog(this.getContext(), R.layout.inputpopup);
				inputPopup.initPopupInput("직접 입력", "취소", "확인", REQUEST_INPUT);
				if (emailEdit.length() > 0) {
					inputPopup.setInputText(emailEdit.getText().toString());
					
				}
				inputPopup.setOnPopupClickListener(this);
				inputPopup.show();
				
			}else if(selectedIndex >=0) {
				
				emailEdit.setText((String)items.get(selectedIndex));
			}
		}else if (requestCode == REQUEST_INPUT) {
			if (inputPopup != null) {
				// Only confirm (1) with non-empty text replaces the email, and the input popup is
				// dismissed either way.
				if (nRet == 1) {
					if (inputPopup.getInputText().length() > 0)
						emailEdit.setText(inputPopup.getInputText());
				}
	    		inputPopup.dismiss();
			}
		}
	}
}
