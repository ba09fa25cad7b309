/*
 * A TextView that paints its text through a horizontal linear gradient. The gradient is rebuilt
 * whenever the view's size changes, so it always runs across the current width.
 */
package com.netease.nim.chatroom.demo.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 渐变色文字（黄到橙，横向）
 */
public class GradiTextView extends TextView {

    public GradiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs from x=0 to x=w and clamps beyond that. A zero width removes the
        // shader instead of building a zero-length gradient.
        getPaint().setShader(w == 0 ? null : new LinearGradient(0, 0, w, 0, 0xFFFFE082, 0xFFFF8F00, Shader.TileMode.CLAMP));
    }
}
