/*
 * Makes a ViewFlipper scroll its children upward. The incoming child slides in from one view
 * height below, and the outgoing child slides out to one view height above. Both slides use the
 * platform's medium animation duration. Flipping begins only once startFlipping is called or
 * autoStart is set.
 */
package com.lanrivo.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * 向上翻滚的跑马灯：子View每3秒切换一次
 */
public class UPMarqueeView extends ViewFlipper {

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The interval is in milliseconds and counts from one flip to the next.
        setFlipInterval(3000);
        long duration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        setInAnimation(slideVertical(1f, 0f, duration));
        // -1f moves the old child a full view height upward while the new child rises from +1f, so
        // the two slides meet without a gap.
        setOutAnimation(slideVertical(0f, -1f, duration));
    }

    /**
     * The offsets are fractions of the view's own height, and the X offsets stay 0 so the motion
     * is purely vertical.
     */
    private static Animation slideVertical(float fromY, float toY, long duration) {
        Animation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(duration);
        return anim;
    }
}
