/*
 * Plays a queue of audience-entry banners in one view, one banner at a time. showGiftAnimation
 * appends a message and a noble level to two parallel queues and calls checkAndStart. While the
 * view is free, startAnimation takes the next non-empty message, fills the banner through
 * updateView and runs preFormAnimation. That chain slides the view left over 1800 ms, holds it for
 * 1500 ms and fades it out over 1800 ms; onAnimationCompleted then marks the view free and tries
 * the next message. downFree is the shared flag that stops a second banner from starting while one
 * is playing.
 */
package com.lanrivo.live.ui.HomePage.giftanimation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.application.LiveApplication;
import com.lanrivo.live.utils.LiveUtils;
import com.netease.nim.chatroom.demo.view.GradiTextView;

import java.util.LinkedList;
import java.util.Queue;

public class AudienceAnimation {

    /**
     * 1500 ms: the length of the hold step in preFormAnimation and of both steps in
     * buildAnimationSet.
     */
    private final int SHOW_HIDE_ANIMATOR_DURATION = 1500;
    /**
     * 1800 ms: the length of the slide and fade-out steps in preFormAnimation, and the delay
     * before hiding in buildAnimationSet.
     */
    private final int ANIMATION_STAY_DURATION = 1800;
    private AnimatorSet downAnimatorSet;
    private ViewGroup downView;
    /**
     * False from onAnimationStart until the fade-out ends; while it is false, checkAndStart leaves
     * new messages waiting in the queue.
     */
    private boolean downFree = true; //Animation使用标志位
    /**
     * The level of the banner being shown; startAnimation takes it from nobleCache and updateView
     * uses it as an index into jueWeiDrawable.
     */
    private int nobleType;

    private Activity activity;
    private String type;

    public AudienceAnimation(ViewGroup downView) {
        this.downView = downView;
        downAnimatorSet = buildAnimationSet(downView);
    }

    /**
     * cache and nobleCache are always added to and polled together, so the nth message pairs with
     * the nth level.
     */
    private Queue<String> cache = new LinkedList<>();
    private Queue<Integer> nobleCache = new LinkedList<>();

    /**
     * 建立观众进入房间动画
     */
    private AnimatorSet buildAnimationSet(final ViewGroup target) {
        // Slides the target in, waits 1800 ms, then fades it over 1500 ms; the end listener frees
        // the view and starts the next message.
        ObjectAnimator showAnimator = buildShowAnimator(target, SHOW_HIDE_ANIMATOR_DURATION);
        ObjectAnimator hideAnimator = buildHideAnimator(target, SHOW_HIDE_ANIMATOR_DURATION);
        hideAnimator.setStartDelay(ANIMATION_STAY_DURATION);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setTarget(target);
        animatorSet.playSequentially(showAnimator, hideAnimator); //Animator合成
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimationCompleted(target);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return animatorSet;
    }

    /*
     * 爵位对应的背景
     *
     * */
    private int[] jueWeiDrawable = {
            R.drawable.ic_join_level1,
            R.drawable.ic_join_level2,
            R.drawable.ic_join_level3,
            R.drawable.ic_join_level6,
            R.drawable.ic_join_level7,
            R.drawable.ic_join_level9,
    };

    private ObjectAnimator buildShowAnimator(View view, long duration) {
        // Moves the view left by the screen width minus the view's own width, measured when the
        // animator is built; the overshoot interpolator carries it past the end point before it
        // settles back.
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(view, "translationX",
                0, -(LiveUtils.getScreenWeight(LiveApplication.appContext) - view.getWidth()))
                .setDuration(duration); //底部传入的View向左边展现
        showAnimator.setInterpolator(new OvershootInterpolator());
        return showAnimator;
    }

    private ObjectAnimator buildHideAnimator(View view, long duration) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0).setDuration(duration);
    }

    private void onAnimationCompleted(ViewGroup target) {
        // Only downView is tracked, so any other target leaves the flag unchanged but still
        // triggers a check for the next message.
        if (target == downView) {
            downFree = true;
        }
        checkAndStart();
    }

    /**
     * 只有当动画空闲的时候才开始动画播放
     */
    private void checkAndStart() {
        if (downFree) {
            startAnimation(downView, downAnimatorSet);
        }
    }

    private void startAnimation(ViewGroup target, AnimatorSet animatorSet) {
        // Null or empty messages are removed from the queue without playing; the view is left
        // free only when no playable message remains.
        String item = cache.poll(); //取出缓存中的下一条
        // The level is polled together with its message, including for skipped empty messages, so
        // the two queues stay aligned.
        Integer itemNoble = nobleCache.poll();
        while (TextUtils.isEmpty(item) && !cache.isEmpty()) {
            item = cache.poll();
            itemNoble = nobleCache.poll();
        }
        // Returning here leaves downFree true, so the next showGiftAnimation starts at once.
        if (TextUtils.isEmpty(item)) {
            return;
        }
        nobleType = itemNoble;
        // Marks the view busy before the animation starts, so messages that arrive meanwhile queue
        // behind it.
        onAnimationStart(target);
        updateView(item, target);
        // Alpha and visibility are reset because the previous banner ended faded to 0.
        target.setAlpha(1);
        target.setVisibility(View.VISIBLE);
        preFormAnimation(target);
    }

    private void preFormAnimation(final ViewGroup target) {
        // Slides from 0 to minus the full screen width; on a 1080 px wide screen it ends at
        // translationX -1080.
        final ObjectAnimator showAnimator = ObjectAnimator.ofFloat(downView, "translationX",
                0, -LiveUtils.getScreenWeight(LiveApplication.appContext))
                .setDuration(ANIMATION_STAY_DURATION); //底部传入的View向左边展现
        showAnimator.start();
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // Animating alpha from 1 to 1 changes nothing visible; it only delays the fade by
                // 1500 ms.
                final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(downView, View.ALPHA, 1, 1).setDuration(SHOW_HIDE_ANIMATOR_DURATION);
                objectAnimator.start();
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        final ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(downView, View.ALPHA, 1, 0).setDuration(ANIMATION_STAY_DURATION);
                        objectAnimator1.start();
                        objectAnimator1.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // Frees the view and starts the next queued message, whose
                                // startAnimation restores alpha and visibility.
                                onAnimationCompleted(target);
                                target.clearAnimation();
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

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

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void onAnimationStart(ViewGroup target) {
        if (target == downView) {
            downFree = false;
        }
    }

    /**
     * 刷新观众进场提示
     *
     * @param item
     * @param target
     */
    private void updateView(String item, ViewGroup target) {
        TextView audienceMsgTitle = (TextView) target.findViewById(R.id.audienceMsgTitle);
        TextView audienceMsgContent = (TextView) target.findViewById(R.id.audienceMsgContent);

        RelativeLayout rlNormal = (RelativeLayout) target.findViewById(R.id.rlNormal);
        RelativeLayout rlAudienceGuardian = (RelativeLayout) target.findViewById(R.id.rlAudienceGuardian);
        GradiTextView audienceInName = (GradiTextView) target.findViewById(R.id.audienceInName);
        ImageView audienceInGif = (ImageView) target.findViewById(R.id.audienceInGif);


        rlNormal.setVisibility(View.VISIBLE);
        // nobleType indexes the six-entry jueWeiDrawable array, so it must be between 0 and 5
        // here.
        rlNormal.setBackgroundResource(jueWeiDrawable[nobleType]);
        // Levels 1, 2, 4 and 5 give the title and content 10 px of top padding; levels 0 and 3
        // give none.
        if (nobleType == 1 || nobleType == 2 || nobleType == 5 || nobleType == 4) {
            audienceMsgTitle.setPadding(0, 10, 0,0);
            audienceMsgContent.setPadding(0,10,0,0);

        } else {
            audienceMsgTitle.setPadding(0, 0, 0,0);
            audienceMsgContent.setPadding(0,0,0,0);
        }

        // The guardian layout is always hidden, and the normal layout shown above carries the
        // banner.
        rlAudienceGuardian.setVisibility(View.GONE);

        // Only the title is set, with a full-width colon appended; the content text is left as it
        // was.
        audienceMsgTitle.setText(item + "：");
    }


    /**
     * Safe to call at any rate: messages play in arrival order, each banner taking about 5.1 s
     * (1800 + 1500 + 1800 ms).
     */
    public void showGiftAnimation(String type, String message, int nobleType, Activity activity) {
        this.type = type;
        this.activity = activity;
        // nobleType is queued alongside its message, so each banner uses its own level.
        // The message is queued first and only starts if nothing is playing.
        cache.add(message);
        nobleCache.add(nobleType);
        checkAndStart();
    }

}
