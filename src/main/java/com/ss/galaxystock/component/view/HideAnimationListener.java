/*
 * Animation listener that CueHideTask attaches to a cue's fade-out. When the fade ends, it posts
 * the show task if more cues are queued, then removes the faded view from the container.
 */
package com.ss.galaxystock.component.view;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    private final View view;
    final CueHideTask hideTask;

    HideAnimationListener(CueHideTask hideTask, View view) {
        this.hideTask = hideTask;
        this.view = view;
    }

    public void onAnimationEnd(Animation animation) {
        if (!hideTask.cueView.viewQueue.isEmpty()) {
            hideTask.cueView.container.post(hideTask.cueView.showNextTask);
        }
        hideTask.cueView.container.removeView(this.view);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
