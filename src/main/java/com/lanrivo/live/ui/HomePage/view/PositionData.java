/*
 * Holds one title's outer left and right edges and its text's left and right edges. width() is the
 * outer span; for example 40 to 160 gives 120.
 */
package com.lanrivo.live.ui.HomePage.view;

/**
 * 一个标题在导航栏中的位置：整个标题的左右边界和其中内容（文字）的左右边界
 */
public class PositionData {
    public int mLeft;
    public int mRight;
    public int mContentLeft;
    public int mContentRight;

    public int width() {
        return mRight - mLeft;
    }
}
