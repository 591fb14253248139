/*
 * Holds one list row's position, its bitmap and a status that starts at -1, meaning no image;
 * setBitmap sets both together and returns the status.
 */
package com.ss.galaxystock.market.core;

import android.graphics.Bitmap;

class AicItemImageState {
    final CoreBaseDetailViewAIC2 owner;
    
    int position;
    Bitmap bitmap;
    int status;
    
    public AicItemImageState(CoreBaseDetailViewAIC2 owner, int position) {
        this.owner = owner;
        this.position = position;
        this.status = -1;
    }
    
    // -1 = 이미지 없음, 1 = 이미지 있음
    public int setBitmap(Bitmap bitmap, int status) {
    	this.bitmap = bitmap;
    	this.status = status;
    	return status;
    }
}
