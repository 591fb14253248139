/*
 * Runnable that shows the cue at the head of CueView's queue: it adds the view to the container,
 * fades it in, and schedules the hide task after the cue's duration.
 */
package com.ss.galaxystock.component.view;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.eltevia.mc.activity.R;

class CueShowTask implements Runnable {
    final CueView cueView;

    CueShowTask(CueView cueView) {
        this.cueView = cueView;
    }

    public void run() {
        if (!cueView.viewQueue.isEmpty()) {
            // peek leaves the view in the queue so CueHideTask can later poll this same view; an
            // empty queue makes the task do nothing.
            cueView.container.addView((View) cueView.viewQueue.peek());
            ((View) cueView.viewQueue.peek()).startAnimation(AnimationUtils.loadAnimation(cueView.context, R.anim.fadein));
            cueView.container.postDelayed(cueView.hideTask, cueView.duration);
        }
    }
}
