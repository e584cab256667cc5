/*
 * Chains animations on the activity's animated view: when an animation it listens to ends, it
 * starts the activity's nextAnimation, and start and repeat events are ignored.
 */
package com.weldatro.view.activity;

import android.view.animation.Animation;

class  CameraAnimationListener implements Animation.AnimationListener {
    final CustomCameraActivity activity;

    CameraAnimationListener(CustomCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.binding.animatedView.startAnimation(activity.nextAnimation);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
