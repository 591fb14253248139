/*
 * Confirmation dialog for deleting an order, shown in a translucent, dimmed window with two
 * buttons. The second button calls the registered OrderDeleteListener, and both buttons dismiss
 * the dialog. Touching outside the dialog does not close it.
 */
package com.ss.galaxystock.component.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.eltevia.mc.activity.R;

public class OrderDeleteDialog extends Dialog implements View.OnClickListener {

    private OrderDeleteListener listener;
    
    public OrderDeleteDialog(Context ctx) {
        super(ctx, android.R.style.Theme_Translucent_NoTitleBar);

        // The window's layout params are replaced by a fresh set that carries only the dim-behind
        // flag and a 0.6 dim amount.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.6f;
        getWindow().setAttributes(lpWindow);
        
        setContentView(R.layout.mesu_del_popup);
        
        Button p1 = (Button) findViewById(R.id.mesu_del_popup_btn1);
        Button p2 = (Button) findViewById(R.id.mesu_del_popup_btn2);

        p1.setOnClickListener(this);
        p2.setOnClickListener(this);
        
        this.setCanceledOnTouchOutside(false);        
    }
    
    public void setListener(OrderDeleteListener lis) {
        listener = lis;
    }
   

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.mesu_del_popup_btn1) {
            
            OrderDeleteDialog.this.dismiss();
            
        } else if (view.getId() == R.id.mesu_del_popup_btn2) {
            // The listener runs before the dismissal and is optional; with none set, this button
            // only closes the dialog.
            if(listener != null) listener.onConfirm();
            OrderDeleteDialog.this.dismiss();
        }
    }
  
    
  
}
