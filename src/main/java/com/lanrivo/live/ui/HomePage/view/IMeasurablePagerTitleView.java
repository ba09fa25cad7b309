package com.lanrivo.live.ui.HomePage.view;

/**
 * Title实现该接口，提供内容区域的边界
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    /**
     * 相对于自己的内容左边
     */
    int getContentLeft();

    /**
     * 相对于自己的内容上边
     */
    int getContentTop();

    /**
     * 相对于自己的内容右边
     */
    int getContentRight();

    /**
     * 相对于自己的内容下边
     */
    int getContentBottom();
}
