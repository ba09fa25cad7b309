package com.lanrivo.live.ui.HomePage.view;

public interface IPagerTitleView {
    /**
     * 离开时
     *
     * @param index               位置
     * @param totalCount          总数据量
     * @param leavePercent        离开的百分比
     * @param leftToRight         从左到右
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * 进入时
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    /**
     * 在选中时
     */
    void onSelected(int index, int totalCount);

    /**
     * 在未选中时
     */
    void onDeselected(int index, int totalCount);
}
