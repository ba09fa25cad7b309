/*
 * Adds a clear button to an EditText. The view listens to its own text changes and shows a grey
 * square as the right compound drawable only while text is present. Releasing a touch over that
 * drawable's area empties the field, which in turn hides the drawable.
 */
package com.lanrivo.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 有内容时右侧显示清除按钮，点击清空
 */
public class ClearableEditText extends EditText implements TextWatcher {
    private final Drawable clearDrawable;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        // Converts 16 dp to pixels. The bounds must be set because setCompoundDrawables, unlike
        // the intrinsic-bounds variant, draws with whatever bounds the drawable already has.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        clearDrawable = new ColorDrawable(Color.parseColor("#BDBDBD"));
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(this);
        // Text set from XML arrives in the super constructor before the listener exists, so the
        // drawable state is set once here.
        updateClear();
    }

    private void updateClear() {
        Drawable[] d = getCompoundDrawables();
        // Indexes 0 to 3 are left, top, right and bottom; only the right slot changes, so other
        // compound drawables survive.
        setCompoundDrawables(d[0], d[1], length() > 0 ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: density 2 gives a 32 px drawable, so in a 600 px wide view with 20 px right
        // padding, releases at x of 548 or more clear the text. The event still goes to super, so
        // normal focus and cursor handling continue.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }

    /**
     * 最多可输入maxLength个字
     */
    public void setMaxLengthFilter(int maxLength) {
        // Replaces every existing input filter with this single length filter.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClear();
    }
}
