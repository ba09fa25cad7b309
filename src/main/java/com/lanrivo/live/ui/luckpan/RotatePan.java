/*
 * Draws a wheel of eight 45-degree wedges in two alternating colours, centred in the view's
 * smaller dimension, with each label placed at 65% of the radius along its wedge's centre line.
 * Labels start empty and are replaced through setStr, which redraws the view.
 */
package com.lanrivo.live.ui.luckpan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 转盘：8个扇区，第0个扇区的中线朝上，按顺时针排列；转动由LuckPanLayout负责
 */
public class RotatePan extends View {
    /**
     * This constant is package-private so LuckPanLayout can compute 360 / 8 = 45 degrees per
     * sector.
     */
    static final int SECTORS = 8;
    private static final int[] COLORS = {Color.parseColor("#FFD54F"), Color.parseColor("#FF8A65")};
    /**
     * The constructor fills the array with empty strings, so drawText has text to draw before
     * setStr is called.
     */
    private String[] strs = new String[SECTORS];
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#5D4037"));
        textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < SECTORS; i++) {
            strs[i] = "";
        }
    }

    /**
     * 各扇区的文字，按扇区顺序
     */
    public void setStr(String... strs) {
        // Arguments past the eighth are ignored and missing ones keep their old label; for
        // example, three strings replace only sectors 0 to 2.
        for (int i = 0; i < SECTORS && i < strs.length; i++) {
            this.strs[i] = strs[i];
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        float sweep = 360f / SECTORS;
        for (int i = 0; i < SECTORS; i++) {
            // 第i个扇区以 -90 + i*45 度为中线
            float start = -90 - sweep / 2 + i * sweep;
            sectorPaint.setColor(COLORS[i % 2]);
            canvas.drawArc(oval, start, sweep, true, sectorPaint);
            double mid = Math.toRadians(start + sweep / 2);
            // Text is centred horizontally on the point, and its baseline, not its middle, sits at
            // 0.65 r along the wedge's centre line.
            canvas.drawText(strs[i], (float) (cx + r * 0.65 * Math.cos(mid)), (float) (cy + r * 0.65 * Math.sin(mid)), textPaint);
        }
    }
}
