/*
 * EditText that reports the Back key to a BackButtonListener before the input method gets it.
 */
package chart.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ExEditText extends EditText {

	private BackButtonListener listener;
	
	public ExEditText(Context context) {
		super(context);
	}
	
	public ExEditText(Context c, AttributeSet a) {
        super(c, a);
    }
	
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Only Back key-down is consumed here. It returns true even when no listener is set, so
		// the input method never handles it. Back key-up and all other keys get the default
		// handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	            if(listener != null)
	            	listener.onBackButton(this);
	            return true;
	        }
	    }
	
	    return super.onKeyPreIme(keyCode, event);
	}

	public void setOnBackButtonListener(BackButtonListener l)
	{
		this.listener = l;
	}
}
