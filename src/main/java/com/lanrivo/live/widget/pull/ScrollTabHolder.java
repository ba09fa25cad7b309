package com.lanrivo.live.widget.pull;

/**
 * 标签页滚动的宿主
 */
public interface ScrollTabHolder {
}
