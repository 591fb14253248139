/*
 * Runnable that removes the oldest cue view from CueView's shared queue and starts a fade-out on
 * it. HideAnimationListener then detaches that view and, if more cues wait, schedules the next
 * one.
 */
package com.ss.galaxystock.component.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.eltevia.mc.activity.R;

class CueHideTask implements Runnable {
    final CueView cueView;

    CueHideTask(CueView cueView) {
        this.cueView = cueView;
    }

    public void run() {
        View view = (View) cueView.viewQueue.poll();
        Animation anim = AnimationUtils.loadAnimation(cueView.context, R.anim.fadeout);
        anim.setAnimationListener(new HideAnimationListener(this, view));
        view.startAnimation(anim);
    }
}
