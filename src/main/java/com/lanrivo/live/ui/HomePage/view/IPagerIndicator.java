/*
 * Callbacks an indicator receives while pages scroll and change, plus the list of title positions
 * it draws against.
 */
package com.lanrivo.live.ui.HomePage.view;

import java.util.List;

public interface IPagerIndicator {

    /**
     * 在页面滑动时调用
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * 在页面选中时调用
     */
    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
