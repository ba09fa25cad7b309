package com.lanrivo.live.ui.view;

/**
 * 滚动轮监听器的点击事件
 */
public interface OnWheelClickedListener {
	/**
	 * 当项的滚动轮被点击时调用.
	 * 
	 * @param wheel 滚轮视角
	 * @param itemIndex  项点击的索引
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
