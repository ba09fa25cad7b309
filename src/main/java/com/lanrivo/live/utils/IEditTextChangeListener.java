/*
 * Callback interface with one method that receives a hasText boolean.
 */
package com.lanrivo.live.utils;

public interface IEditTextChangeListener {
	public void textChange(boolean hasText);
}
