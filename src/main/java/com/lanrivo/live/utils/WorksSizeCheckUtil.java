/*
 * Enables a button only while every registered EditText holds non-blank text. Each
 * textChangeListener instance ties one button to its fields and re-checks them after every edit.
 * The result also goes to a single static listener shared by all instances, so the last
 * setChangeListener call applies to every form.
 */
package com.lanrivo.live.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 检测多个输入框是否都已填写，全部填写时按钮可点击
 */
public class WorksSizeCheckUtil {

    private static IEditTextChangeListener mChangeListener;

    public static void setChangeListener(IEditTextChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    public static class textChangeListener {
        private final View button;
        private EditText[] editTexts;

        public textChangeListener(View button) {
            this.button = button;
        }

        public textChangeListener addAllEditText(EditText... editTexts) {
            // One watcher is shared by all the fields, since any edit re-checks the whole set.
            this.editTexts = editTexts;
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    check();
                }
            };
            for (EditText editText : editTexts) {
                editText.addTextChangedListener(watcher);
            }
            return this;
        }

        /**
         * 全部输入框都有内容时为true
         */
        private void check() {
            // Example: fields "abc" and "  " trim to "abc" and "", so the loop stops at the second
            // field and the button is disabled. Checking runs only from the watcher, so the
            // button's state is untouched until the first edit.
            boolean allFilled = true;
            for (EditText editText : editTexts) {
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    allFilled = false;
                    break;
                }
            }
            button.setEnabled(allFilled);
            if (mChangeListener != null) {
                mChangeListener.textChange(allFilled);
            }
        }
    }
}
