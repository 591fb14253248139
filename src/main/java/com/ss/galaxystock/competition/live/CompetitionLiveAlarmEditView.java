/*
 * Signals whether the keypad is likely open by watching this layout's height. Each resize converts
 * the new height to density-independent pixels and calls keyPadHide above 400 dp, keyPadShow
 * otherwise.
 */
package com.ss.galaxystock.competition.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CompetitionLiveAlarmEditView extends FrameLayout {

	private static final String TAG = CompetitionLiveAlarmEditView.class.getSimpleName();
	private CompetitionLiveAlarmEditView.Callbacks mCallbacks = null;
	
	private Context mContext = null; 
	
	
	public CompetitionLiveAlarmEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mContext = context;
		
	}

	public CompetitionLiveAlarmEditView(Context context) {
		super(context);
		
	}

	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
            
        float density = getResources().getDisplayMetrics().density;			
		// For example, 1200 px at density 3.0 is 400 dp, which is not above 400, so keyPadShow is
		// called. setCalbacks must be called before the first size change, or mCallbacks is null.
		int dpH = (int) ((h / density));

		if(dpH > 400) {
			
			mCallbacks.keyPadHide();			
			
		} else {
			
			mCallbacks.keyPadShow();
			
		}
		
    }
      
	public void setCalbacks(Callbacks callbacks) {
		mCallbacks = callbacks;
	}
	
	public interface Callbacks {
		
		public void keyPadShow();
		
		public void keyPadHide();
		
	}
	
}
