/*
 * Hides the edit page's group list layout when an animation ends, so the view leaves the layout
 * only after the animation has played; the start and repeat callbacks do nothing.
 */
package com.ss.galaxystock.page;

import android.view.View;
import android.view.animation.Animation;

class HideAfterAnimationListener implements Animation.AnimationListener {
    final EditPage page;

    HideAfterAnimationListener(EditPage editpage) {
        this.page = editpage;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        page.groupListLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
