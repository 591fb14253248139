/*
 * Animation listener that hides the edit page's group list layout when an animation finishes;
 * start and repeat events are ignored.
 */
package com.ss.galaxystock.page;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {
    final EditPage editPage;

    HideOnAnimationEndListener(EditPage page) {
        this.editPage = page;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE, unlike INVISIBLE, also removes the layout's space from its parent's layout pass.
        this.editPage.groupListLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
