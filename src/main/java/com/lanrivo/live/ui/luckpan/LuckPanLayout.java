/*
 * Draws a red ring with 16 evenly spaced pale dots around a RotatePan child, then spins that child
 * so a chosen sector lands on top. rotate() finds the first RotatePan child and animates its
 * rotation property from the current angle to six full turns minus the sector's offset, with
 * deceleration. When the animation ends, it clears the rotating flag and passes the same index to
 * the listener. A call made while a spin is pending or running, or when there is no RotatePan
 * child, is ignored.
 */
package com.lanrivo.live.ui.luckpan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

/**
 * 转盘外框：画出外圈，转动其中的RotatePan，停下后把结果扇区交给AnimationEndListener
 */
public class LuckPanLayout extends RelativeLayout {
    /** 停下前转的整圈数 */
    private static final int ROUNDS = 6;
    /**
     * The spin takes this many milliseconds, not counting the start delay.
     */
    private static final long DURATION = 4000;

    public interface AnimationEndListener {
        void endAnimation(int index);
    }

    private AnimationEndListener animationEndListener;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This flag guards against overlapping spins; rotate() sets it and it is cleared only when the
     * animator ends.
     */
    private boolean rotating;

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default, so without this call the ring and dots would never
        // be drawn.
        setWillNotDraw(false);
        ringPaint.setColor(Color.parseColor("#E53935"));
        dotPaint.setColor(Color.parseColor("#FFF59D"));
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        animationEndListener = listener;
    }

    /**
     * 延迟delayTime毫秒后开始转动，停下时第index个扇区对准上方的指针
     */
    public void rotate(final int index, int delayTime) {
        final RotatePan pan = findPan();
        if (pan == null || rotating) {
            return;
        }
        rotating = true;
        // Starting from the angle reduced below one turn keeps every spin close to six turns; for
        // example, a pan left at 2160 degrees starts again from 0.
        float current = pan.getRotation() % 360;
        // Sector i's centre sits i*45 degrees clockwise from the top, so turning back by that
        // amount brings it under the pointer; for example, index 2 gives 2160 - 90 = 2070 degrees.
        float target = 360 * ROUNDS - index * (360f / RotatePan.SECTORS);
        ObjectAnimator animator = ObjectAnimator.ofFloat(pan, View.ROTATION, current, target);
        animator.setDuration(DURATION);
        // During the start delay rotating is already true, so calls made in the delay are ignored
        // too.
        animator.setStartDelay(delayTime);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is reset before the callback so the listener can start another spin
                // from inside endAnimation.
                rotating = false;
                if (animationEndListener != null) {
                    animationEndListener.endAnimation(index);
                }
            }
        });
        animator.start();
    }

    private RotatePan findPan() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RotatePan) {
                return (RotatePan) getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, r, ringPaint);
        // The dot radius is 1/24 of the ring radius, and dots sit two dot radii inside the edge;
        // for example, r = 240 gives dots of radius 10 centred 220 from the middle.
        float dot = r / 24;
        for (int i = 0; i < 16; i++) {
            double a = Math.toRadians(i * 360.0 / 16);
            canvas.drawCircle((float) (cx + (r - dot * 2) * Math.cos(a)), (float) (cy + (r - dot * 2) * Math.sin(a)), dot, dotPaint);
        }
        // Children are drawn after onDraw returns, so the RotatePan lies on top of the ring and
        // covers its centre.
        super.onDraw(canvas);
    }
}
