package com.lanrivo.live.ui.HomePage.view;

/**
 * 一个标题在导航栏中的位置：整个标题的边界和其中内容（文字）的边界
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }
}
