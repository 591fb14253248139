/*
 * Animation listener for EditPage whose only work happens when the animation ends: the search
 * result container is set to GONE.
 */
package com.ss.galaxystock.page;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the search results when the group list has slid in (from setSearchVisible or the move
 * button), the reverse of HideAfterAnimationListener.
 */
class ShowAnimListener implements Animation.AnimationListener {
    final EditPage page;

    ShowAnimListener(EditPage editpage) {
        this.page = editpage;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding at the end rather than the start keeps the results visible while the animation
        // plays. GONE also frees their layout space.
        page.searchResultContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
