package com.lanrivo.live.ui.view;

/**
 * 滚轮事件监听器
 */
public interface OnWheelScrollListener {
	/**
	 * 当滚动开始
	 * 
	 * @param wheel 此滚轮
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 当滚动完成
	 * 
	 * @param wheel 此滚轮
	 */
	void onScrollingFinished(WheelView wheel);
}
