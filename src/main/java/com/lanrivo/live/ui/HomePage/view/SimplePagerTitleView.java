/*
 * Single-line centred text title that switches between two colours when it is selected or
 * deselected. It also reports where its text sits, so an indicator can size a line to the text.
 * The enter and leave hooks are empty here, for subclasses to fill.
 */
package com.lanrivo.live.ui.HomePage.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 文字标题：选中时用selectedColor，未选中时用normalColor
 */
public class SimplePagerTitleView extends TextView implements IMeasurablePagerTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        // The 10dp padding on each side makes the title wider than its text, which is why the
        // content bounds differ from the view bounds.
        setPadding(padding, 0, padding, 0);
        setLines(1);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    /** 文字的宽度 */
    private int textWidth() {
        Rect bound = new Rect();
        Paint paint = getPaint();
        String text = getText().toString();
        // Measures the glyph bounds of the current text with this view's paint, so the width
        // follows text size and font.
        paint.getTextBounds(text, 0, text.length(), bound);
        return bound.width();
    }

    @Override
    public int getContentLeft() {
        // Assumes the text is centred in the view: a left of 100, a width of 80 and a text of 40
        // give 100 + 40 - 20 = 120.
        return getLeft() + getWidth() / 2 - textWidth() / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        // Centres the font's full top-to-bottom height, not the glyph bounds, around half the
        // view's height.
        return (int) (getHeight() / 2 - (metrics.bottom - metrics.top) / 2);
    }

    @Override
    public int getContentRight() {
        return getLeft() + getWidth() / 2 + textWidth() / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        return (int) (getHeight() / 2 + (metrics.bottom - metrics.top) / 2);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        // Applies the colour at once, so the title shows as unselected before any selection
        // callback.
        setTextColor(normalColor);
    }
}
