/*
 * Draws like-animation bubbles. Each addHeart adds a round ImageView in a random color from a
 * five-color palette at the bottom center. Over 3 seconds the bubble rises, drifts sideways and
 * fades out, and the end listener removes it so views don't pile up. Calls overlap freely, and
 * each bubble owns its own AnimatorSet.
 */
package com.netease.nim.chatroom.demo.im.ui.periscope;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * 点赞飘心：每个 addHeart 在底部中间加一颗心，向上飘并淡出后移除
 */
public class PeriscopeLayout extends RelativeLayout {
    private static final int[] COLORS = {0xFFFF5E7E, 0xFFFFB300, 0xFF42A5F5, 0xFF66BB6A, 0xFFAB47BC};
    private final Random random = new Random();

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(COLORS[random.nextInt(COLORS.length)]);
        heart.setImageDrawable(drawable);
        // The size is 24dp in pixels. At density 2 it is 48 px.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);

        // The bubble rises the full layout height, but at least eight bubble sizes. With a 48 px
        // bubble and a 600 px height, it rises 600 px. Before layout, when the height is 0, it
        // rises 384 px.
        float rise = -Math.max(getHeight(), size * 8);
        AnimatorSet set = new AnimatorSet();
        // The sideways drift is (r - 0.5) × size × 4, which falls between -2 and +2 sizes. For a
        // 48 px bubble that is up to about 96 px either way.
        set.playTogether(ObjectAnimator.ofFloat(heart, View.TRANSLATION_Y, 0, rise),
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_X, 0, (random.nextFloat() - 0.5f) * size * 4),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 1f, 0f));
        set.setDuration(3000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view at the end keeps the child count bounded by the number of
                // bubbles still in flight.
                removeView(heart);
            }
        });
        set.start();
    }
}
