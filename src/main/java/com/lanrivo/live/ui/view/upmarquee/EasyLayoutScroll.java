/*
 * ViewFlipper that cross-fades between its children with the platform fade animations, every 3000
 * ms once flipping is started; the constructor itself does not start it.
 */
package com.lanrivo.live.ui.view.upmarquee;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * 上下滚动的布局：子View依次向上滚动切换
 */
public class EasyLayoutScroll extends ViewFlipper {

    public EasyLayoutScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }
}
