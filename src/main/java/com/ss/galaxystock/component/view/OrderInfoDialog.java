/*
 * Dimmed dialog, not closed by outside touches, for entering an order quantity and unit price. The
 * constructors differ in what they pre-fill: the first leaves the fields empty, the others write
 * cnt and price into them, and only the last sets code and name, which otherwise stay empty
 * strings. The confirm button and Done or Enter on the price field both require two nonzero
 * numbers. Then, once per initViews call, they dismiss the dialog and pass code, name and the raw
 * strings to the OrderConfirmListener.
 */
package com.ss.galaxystock.component.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CommonUtil;

public class OrderInfoDialog extends Dialog implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * et1 holds the quantity and et2 the unit price; both are bound in initViews, and every
     * constructor reaches initViews before anything reads them.
     */
    EditText et1, et2;
    Context context;
    String code;
    String name;
    /**
     * Blocks double submission: initViews sets it to true and the first accepted confirm clears
     * it, so later confirms are ignored until initViews runs again.
     */
    boolean submitted;
    
    private OrderConfirmListener listener;
    
    public OrderInfoDialog(Context ctx, String msg) {
        super(ctx, android.R.style.Theme_Translucent_NoTitleBar);

        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.6f;
        getWindow().setAttributes(lpWindow);
        
        setContentView(R.layout.mesu_info_popup);
        
        context = ctx;
        
        code = "";
        name = "";
        
        SSTextView tv1 = (SSTextView) findViewById(R.id.tv_jongmok);
        tv1.setText(msg);

        initViews();

        this.setCanceledOnTouchOutside(false);
    }
    
    public OrderInfoDialog(Context ctx, String msg, int cnt, int price) {
        super(ctx, android.R.style.Theme_Translucent_NoTitleBar);

        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.6f;
        getWindow().setAttributes(lpWindow);
        
        setContentView(R.layout.mesu_info_popup);
        
        context = ctx;
        
        code = "";
        name = "";
        
        SSTextView tv1 = (SSTextView) findViewById(R.id.tv_jongmok);
        tv1.setText(msg);

        // setValues calls initViews itself, so this constructor does not call it directly.
        setValues(String.valueOf(cnt), String.valueOf(price));

        this.setCanceledOnTouchOutside(false);
    }
    
    public OrderInfoDialog(Context ctx, String msg, String code, String name, String cnt, String price) {
        super(ctx, android.R.style.Theme_Translucent_NoTitleBar);

        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.6f;
        getWindow().setAttributes(lpWindow);
        
        setContentView(R.layout.mesu_info_popup);
        
        context = ctx;
        
        this.code = code;
        this.name = name;
        
        SSTextView tv1 = (SSTextView) findViewById(R.id.tv_jongmok);
        tv1.setText(msg);

        setValues(cnt, price);

        this.setCanceledOnTouchOutside(false);
    }
    
    /**
     * Binds the fields and buttons, attaches the editor listener only to the price field, and
     * keeps the soft keyboard visible; calling it again re-arms submitted.
     */
    public void initViews() {
        submitted = true;

        et1 = (EditText) findViewById(R.id.et_surang);
        et2 = (EditText) findViewById(R.id.et_danga);
        Button p4 = (Button) findViewById(R.id.mesu_popup_btn1);
        Button p5 = (Button) findViewById(R.id.mesu_popup_btn2);

        p4.setOnClickListener(this);
        p5.setOnClickListener(this);
        
        et2.setOnEditorActionListener(this);
        
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
    
    public void setListener(OrderConfirmListener lis) {
        listener = lis;
    }

    public void showToast(String msg) {
        CommonUtil.makeToast(context, (CharSequence)msg, Toast.LENGTH_SHORT).show();
    }
    
    public void setValues(String cnt, String price) {
        initViews();
        
        et1.setText(cnt);
        // Moves the cursor to the end of the quantity text; cnt must not be null here.
        et1.setSelection(cnt.length());
        
        et2.setText(price);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.mesu_popup_btn1) {
            
            OrderInfoDialog.this.dismiss();
            
        } else if (view.getId() == R.id.mesu_popup_btn2) {
            String cnt = et1.getText().toString();
            String price = et2.getText().toString();

            // Empty input or a value that parses to 0, such as "0" or "000", is rejected with a
            // toast. Text that is not a whole number within long range makes Long.parseLong throw,
            // and nothing here catches that.
            if (cnt.length() == 0 || Long.parseLong(cnt) == 0) {
                showToast("수량을 입력해주세요.");
                return;
            }
            if (price.length() == 0 || Long.parseLong(price) == 0) {
                showToast("단가를 입력해주세요.");
                return;
            }
            
            // 중복 확인 방지
            if(submitted) {
                submitted = false;
                
                // The dialog is dismissed before the listener runs, and the listener is optional.
                OrderInfoDialog.this.dismiss();
                if(listener != null) listener.onConfirm(code, name, cnt, price);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done or Enter on the price field submits the same way as the button, and this path also
        // checks the submitted flag.
        if (actionId == EditorInfo.IME_ACTION_DONE || 
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER )) {

            String cnt = et1.getText().toString();
            String price = et2.getText().toString();

            // Same checks as the button path, with slightly different toast wording.
            if (cnt.length() == 0 || Long.parseLong(cnt) == 0) {
                showToast("수량을 입력하여 주세요.");
                return false;
            }
            if (price.length() == 0 || Long.parseLong(price) == 0) {
                showToast("단가를 입력하여 주세요.");
                return false;
            }

            if(submitted) {
                submitted = false;

                OrderInfoDialog.this.dismiss();
                if(listener != null) listener.onConfirm(code, name, cnt, price);
            }
        }
        // Returns false on every path, so the event is never reported as consumed.
        return false;
    }
  
    
  
}
