/*
 * A transparent, wrap-content popup whose content view comes from a subclass and which can be
 * placed centred above an anchor view. The constructor asks generateCustomView for the content
 * before setting sizes, and showViewTop later measures that same content to work out the screen
 * position.
 */
package com.lanrivo.live.ui.view.popu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 内容由子类生成的弹窗，可显示在某个View的上方
 */
public abstract class ZPopupWindow extends PopupWindow {

    public ZPopupWindow(Context context, int type, int pos) {
        super(context);
        // Called while this constructor is still running, so subclass instance fields are not yet
        // initialised when generateCustomView builds the view.
        setContentView(generateCustomView(context, type, pos));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background set and outside touches enabled, a tap outside the popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * 生成弹窗内容，type、pos为构造时传入的值
     */
    protected abstract View generateCustomView(Context context, int type, int pos);

    /**
     * 显示在anchor上方，水平居中，与anchor相距offset像素
     */
    public void showViewTop(View anchor, int offset) {
        if (isShowing()) {
            return;
        }
        View content = getContentView();
        // Measured with UNSPECIFIED because the popup has not been laid out yet; this gives the
        // content's natural size for the position maths below.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: anchor at screen x=100 and 200 px wide, content 120 px wide, gives x = 100 +
        // (200 - 120) / 2 = 140. The y value puts the content's bottom edge offset px above the
        // anchor's top.
        int x = location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        int y = location[1] - content.getMeasuredHeight() - offset;
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
