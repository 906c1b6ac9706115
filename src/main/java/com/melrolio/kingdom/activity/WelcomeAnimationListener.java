/*
 * Hides WelcomeActivity's logo layout once the animation ends; GONE also frees the layout space.
 * Start and repeat events are ignored.
 */
package com.melrolio.kingdom.activity;

import android.view.View;
import android.view.animation.Animation;

final class WelcomeAnimationListener implements Animation.AnimationListener {
    private WelcomeActivity welcomeActivity;

    WelcomeAnimationListener(WelcomeActivity activity) {
        welcomeActivity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.welcomeActivity.logoLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
