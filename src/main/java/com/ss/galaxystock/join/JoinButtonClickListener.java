package com.ss.galaxystock.join;

import android.view.View;

/**
 * @desc 각 텝에 해당하는 버튼 클릭시 이벤트를 처리하기 위한 클래스
 */

class JoinButtonClickListener implements View.OnClickListener {

    final JoinActivity owner;

    JoinButtonClickListener(JoinActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        // Any click selects tab state 2, whichever button was used.
        owner.setTabState(2);
    }

}
