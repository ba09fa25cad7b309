/*
 * Queues notice strings and plays them one at a time on a container view. Each message is shown as
 * plain text and slid left, then switched to a scrolling marquee for a hold that grows with its
 * length, then slid fully off the left edge. A single busy flag links the chain of nested animator
 * listeners to the queue, so showAnimation can be called at any time and later messages wait their
 * turn.
 */
package com.lanrivo.live.ui.HomePage.giftanimation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.application.LiveApplication;
import com.lanrivo.live.utils.LiveUtils;
import com.dueeeke.videoplayer.widget.MarqueeTextView;

import java.util.LinkedList;
import java.util.Queue;

public class NoticeAnimation {
    private final int SHOW_HIDE_ANIMATOR_DURATION = 4000;
    private final int HIDE_ANIMATOR_DURATION = 1500;
    private final int ANIMATION_STAY_DURATION = 1000;

    private int SHOW_STATE_ANIMATOR_DURATION = 20000;

    private ViewGroup downView;

    /**
     * FIFO of pending messages, drained one per run by startAnimation.
     */
    private Queue<String> cache = new LinkedList<>();
    /**
     * True only while no message is mid-sequence, so overlapping animations never drive the same
     * view.
     */
    private boolean downFree = true;

    public NoticeAnimation(ViewGroup downView){
        this.downView = downView;
    }

    public void showAnimation(String message) {
        cache.add(message);
        SHOW_STATE_ANIMATOR_DURATION = message.length() * 400;
        checkAndStart();
    }

    private void checkAndStart(){
        //动画空闲时才开始下一条
        if(!downFree){
            return;
        }
        startAnimation();
    }

    private void startAnimation(){
        // poll returns null when the queue is empty, and isEmpty treats that like an empty string,
        // so nothing runs and downFree stays true for the next showAnimation.
        String message = cache.poll();

        if (TextUtils.isEmpty(message)){
            return;
        }
        // Set before any animator starts so that calls made during the sequence only enqueue.
        downFree = false;

        updateView(message, false);

        // Moves the view from translationX 0 to minus (screen width less 24) over 4000 ms, after a
        // 1000 ms delay.
        ObjectAnimator translateAnimator = ObjectAnimator.
                ofFloat(downView, "translationX", 0,-(LiveUtils.getScreenWeight(LiveApplication.appContext) - 24)).setDuration(SHOW_HIDE_ANIMATOR_DURATION );
        translateAnimator.setStartDelay(ANIMATION_STAY_DURATION);
        translateAnimator.start();
        translateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }
            @Override
            public void onAnimationEnd(Animator animator) {
                // Once the slide ends, the message moves into the marquee view.
                updateView(message, true);

                //停留展示
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(downView,
                        View.ALPHA, 1.0F, 1.0F).setDuration(message.length() * 400);
                // An alpha of 1 to 1 changes nothing visible and only serves as a timer of 400 ms
                // per character, so a 10-character message holds for 4000 ms.
                animator1.start();
                animator1.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        //移出屏幕
                        ObjectAnimator topHideTranslateAnimator = ObjectAnimator.
                                ofFloat(downView, "translationX", -(LiveUtils.getScreenWeight(LiveApplication.appContext) - 24),
                                        -(LiveUtils.getScreenWeight(LiveApplication.appContext) + downView.getWidth() + 10)).setDuration(HIDE_ANIMATOR_DURATION);
                        // Starts where the slide-in ended and goes past screen width plus the
                        // view's current width plus 10, so the whole view leaves the left edge.
                        topHideTranslateAnimator.start();
                        topHideTranslateAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // Clearing the flag and then calling checkAndStart chains into the
                                // next queued message; without it the queue would stall.
                                downFree = true;
                                checkAndStart();
                            }
                        });
                    }

                });

            }
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

        });
    }

    /**
     * Shows exactly one of the two child text views, hiding the other, and leaves both untouched
     * for an empty message.
     */
    private void updateView(String message, boolean showMarquee) {
        MarqueeTextView marqueeTextView = (MarqueeTextView) downView.findViewById(R.id.notice);
        TextView textView = (TextView) downView.findViewById(R.id.normalNotice);

        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (showMarquee) {//显示滚动文本
            marqueeTextView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            marqueeTextView.setText(message);
        } else {                 //显示普通文本
            textView.setVisibility(View.VISIBLE);
            marqueeTextView.setVisibility(View.GONE);
            textView.setText(message);
        }

    }

}
