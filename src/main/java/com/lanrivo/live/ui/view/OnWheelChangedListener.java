package com.lanrivo.live.ui.view;

/**
 * 滚动显示区改变侦听器
 */
public interface OnWheelChangedListener {
	/**
	 * 滚轮当前项改变时回调.
	 * 
	 * @param wheel 状态改变的滚轮
	 * @param oldValue  旧值
	 * @param newValue  新值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
