/*
 * On any click, passes one fixed RTSP media address to the owner's interface onCodeChanged; the
 * clicked view is not read.
 */
package com.ss.galaxystock.market.core;

import android.view.View;

class AicVodPlayClick implements View.OnClickListener {
    final CoreBaseDetailViewAIC2 owner;
    
    AicVodPlayClick(CoreBaseDetailViewAIC2 owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        owner.getInterface().onCodeChanged("rtsp://203.0.113.10/vod_media/201101011335.mp4");
    }
}
