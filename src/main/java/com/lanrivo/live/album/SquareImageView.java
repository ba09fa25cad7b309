/*
 * Image view kept square: onMeasure passes the width spec for both dimensions, so the height
 * always follows the width.
 */
package com.lanrivo.live.album;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 正方形显示图片
 */

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context) {
        super(context);
    }

    /**
     * The parent's height spec is ignored. For example, an EXACTLY 180px width spec yields a
     * 180x180 view whatever height was offered.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重写测量方法，手动设置宽高，这里是宽度等高
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
