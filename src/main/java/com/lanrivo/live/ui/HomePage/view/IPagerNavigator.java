/*
 * Navigator contract: attach and detach calls from MagicIndicator, page callbacks forwarded from
 * the ViewPager, and a data-change signal.
 */
package com.lanrivo.live.ui.HomePage.view;

/**
 * 用于处理MagicIndicator与ViewPager关联
 */
public interface IPagerNavigator {
    /**
     * 关联到MagicIndicator时调用
     */
    void onAttachToMagicIndicator();

    /**
     * 撤销与MagicIndicator的关联时调用
     */
    void onDetachFromMagicIndicator();

    /**
     * 在ViewPager滑动时调用
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * 在ViewPager选中时调用
     */
    void onPageSelected(int position);


    /**
     * Receives the scroll-state changes of the ViewPager.
     */
    void onPageScrollStateChanged(int state);

    /**
     * 数据变化时调用
     */
    void notifyDataSetChanged();
}
