/*
 * Draws a centred column of strings, with the current item between two divider lines and up to
 * three rows above and below it. Dragging builds up an offset, and once the offset passes half a
 * row, setCurrentItem steps the selection and the reference point shifts by one row, so a long
 * drag can step several items. On release the offset snaps back to zero. A release that never
 * moved more than a quarter row counts as a tap on the row under the finger. Listeners hear every
 * step, including each step of a drag.
 */
package com.lanrivo.live.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或点击某项来选中，选中项显示在中间
 */
public class WheelView extends View {
    private String[] items = new String[0];
    private int currentItem = 0;
    /**
     * Five rows set the preferred height, and drawing covers one extra row on each side so that
     * rows sliding in during a drag are already painted.
     */
    private final int visibleItems = 5;
    private final int itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private float downY;
    /**
     * This is the pixel shift of the drawn rows during a drag; it is zero at rest.
     */
    private float offset;
    /**
     * Once set during a gesture, this flag stays true until the next down event.
     */
    private boolean moved;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // For example, density 2 gives 72 px rows and a preferred height of 360 px.
        itemHeight = (int) (36 * density);
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(density);
    }

    /**
     * 设置选项，选中项回到第一项（不通知OnWheelChangedListener）
     */
    public void setItems(String[] items) {
        // Null becomes an empty array, which draws nothing and makes touch return false.
        this.items = items == null ? new String[0] : items;
        // Resetting the index here means the old index cannot point past a shorter array.
        currentItem = 0;
        invalidate();
    }

    public String[] getItems() {
        return items;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 选中第index项，选中项改变时通知OnWheelChangedListener
     */
    public void setCurrentItem(int index) {
        if (items.length == 0) {
            index = 0;
        } else {
            // Out-of-range indexes are clamped; for example, 9 with four items selects 3, and -2
            // selects 0.
            index = Math.max(0, Math.min(items.length - 1, index));
        }
        int old = currentItem;
        currentItem = index;
        invalidate();
        // Listeners run after the new index is stored, so getCurrentItem inside onChanged already
        // returns the new value.
        if (old != index) {
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, index);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize honours an exact or at-most height from the parent and otherwise uses five
        // rows.
        int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // Subtracting half of ascent plus descent from the row centre puts the text's vertical
        // middle on the row line.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= items.length) {
                continue;
            }
            // The centre row is dark only when it is not being dragged; during a drag all rows are
            // grey.
            textPaint.setColor(i == 0 && offset == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(items[index], getWidth() / 2f, centerY + i * itemHeight + offset - textOffset, textPaint);
        }
        // The two lines mark the selection band, half a row above and half a row below the centre.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when the view is disabled or empty lets the touch go to the parent.
        if (!isEnabled() || items.length == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                offset = event.getY() - downY;
                // After a quarter row of travel the gesture counts as a drag, so the release will
                // not be treated as a tap.
                if (Math.abs(offset) > itemHeight / 4f) {
                    moved = true;
                }
                // 拖过半项就换到相邻项
                while (offset > itemHeight / 2f && currentItem > 0) {
                    // At the first item this loop stops, so the offset can grow past half a row
                    // and the list just slides until release.
                    setCurrentItem(currentItem - 1);
                    // Moving the anchor by one row keeps the finger distance continuous; for
                    // example, with 72 px rows a 100 px drag steps once and leaves an offset of
                    // 28.
                    downY += itemHeight;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2f && currentItem < items.length - 1) {
                    // This mirrors the loop above for upward drags, and it stops at the last item.
                    setCurrentItem(currentItem + 1);
                    downY -= itemHeight;
                    offset += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The snap-back happens on both up and cancel, but only an up event can select by
                // tap.
                offset = 0;
                if (!moved && event.getAction() == MotionEvent.ACTION_UP) {
                    // 点击某项即选中该项
                    int index = currentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    // A tap maps its distance from the centre to whole rows; for example, with 72
                    // px rows a tap 150 px below the centre rounds 2.08 to 2 and moves two items
                    // down, with setCurrentItem clamping the result.
                    setCurrentItem(index);
                }
                invalidate();
                break;
        }
        // Consuming every event keeps the following move and up events coming to this view.
        return true;
    }
}
