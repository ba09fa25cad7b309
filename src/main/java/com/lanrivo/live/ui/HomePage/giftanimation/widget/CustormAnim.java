/*
 * Builds the banner animators but does not start them, so GiftControl can add listeners, cancel
 * them or start them itself. Each call returns a new animator. startAnim slides the banner in from
 * one screen width to the left over 400 ms. comboAnim shrinks the count from 1.6x with an
 * overshoot over 300 ms, and endAnim fades the banner to transparent over 300 ms.
 */
package com.lanrivo.live.ui.HomePage.giftanimation.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * 礼物横幅的动画：从左侧滑入、连击数字放大回弹、淡出
 */
public class CustormAnim {

    public Animator startAnim(View banner) {
        // Uses the screen width rather than the banner width, so the banner starts fully off
        // screen even when it is narrower than the screen.
        ObjectAnimator in = ObjectAnimator.ofFloat(banner, View.TRANSLATION_X, -banner.getResources().getDisplayMetrics().widthPixels, 0);
        in.setInterpolator(new DecelerateInterpolator());
        in.setDuration(400);
        return in;
    }

    public Animator comboAnim(View count) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(count, View.SCALE_X, 1.6f, 1f), ObjectAnimator.ofFloat(count, View.SCALE_Y, 1.6f, 1f));
        set.setInterpolator(new OvershootInterpolator());
        set.setDuration(300);
        return set;
    }

    public Animator endAnim(View banner) {
        return ObjectAnimator.ofFloat(banner, View.ALPHA, 1f, 0f).setDuration(300);
    }
}
