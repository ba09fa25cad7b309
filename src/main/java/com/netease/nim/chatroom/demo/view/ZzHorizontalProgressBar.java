/*
 * A two-color bar split at a percentage. setProgress() clamps the value to 0..100 and asks for a
 * redraw. onDraw() fills the left part with one color and the remainder with the other, so both
 * parts always cover the full width.
 */
package com.netease.nim.chatroom.demo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * PK进度条：左边（我方）占 progress%，右边为对方
 */
public class ZzHorizontalProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int max = 100;
    private int progress = 50;

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamps the value into 0..max. For example, 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 400 and progress 30 give 400*30/100f = 120, so x 0..120 gets the first
        // color and 120..400 the second.
        float split = getWidth() * progress / (float) max;
        paint.setColor(0xFFFF3BE7);
        canvas.drawRect(0, 0, split, getHeight(), paint);
        paint.setColor(0xFF5D84FF);
        canvas.drawRect(split, 0, getWidth(), getHeight(), paint);
    }
}
