/*
 * On any click, opens the owner's flag selection with its current find code, combo name and guru
 * code, passing false as the last argument.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class GuruQueryFalseClick implements View.OnClickListener {
    final CoreBaseDetailViewGuru2 owner;
    
    GuruQueryFalseClick(CoreBaseDetailViewGuru2 owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
    	// 구루 코드값을 정정할 수 있도록 설정 팝업을 호출함
    	owner.getInterface().onFlagSelected(owner.findCode, owner.comboName, owner.guruCode, false);
    }
}
