/*
 * Adapts TextWatcher to a single callback that also carries the int id given at construction. One
 * instance per input field lets a shared TextChange tell the fields apart. Only afterTextChanged
 * forwards anything.
 */
package com.lanrivo.live.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入监听：输入变化后把内容和输入框id交给TextChange
 */
public class TextWatchHelp implements TextWatcher {

    public interface TextChange {
        void afterTextChanged(Editable s, int rid);
    }

    private final TextChange textChange;
    /**
     * This id is fixed per instance and is passed unchanged with every edit.
     */
    private final int rid;

    public TextWatchHelp(TextChange textChange, int rid) {
        this.textChange = textChange;
        this.rid = rid;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The Editable is the live buffer, so reading it later gives the current text, not a
        // snapshot.
        textChange.afterTextChanged(s, rid);
    }
}
