package com.ss.galaxystock.page;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the search results once the group list opened from the move button has slid in, the
 * reverse of HideOnAnimationEndListener.
 */
class ShowFromMoveListener implements Animation.AnimationListener {
    final EditPage editPage;

    ShowFromMoveListener(EditPage page) {
        this.editPage = page;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.editPage.searchResultContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
