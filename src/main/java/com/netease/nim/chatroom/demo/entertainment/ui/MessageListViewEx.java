/*
 * Caps the message list's measured height at a limit computed once per constructor from
 * Utils.getScreenWeight. onMeasure rewrites the incoming height spec so that the parent's size and
 * the cap are combined by mode before the normal list measurement runs.
 */
package com.netease.nim.chatroom.demo.entertainment.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.netease.nim.chatroom.demo.DemoCache;
import com.netease.nim.chatroom.demo.im.ui.listview.MessageListView;
import com.netease.nim.chatroom.demo.im.ui.ptr.Utils;

public class MessageListViewEx extends MessageListView {

    private int maxHeight;

    public MessageListViewEx(Context context) {
        super(context);
        // Integer division runs before the multiply: a value of 1083 gives 1083 / 4 = 270, then
        // 270 * 2 = 540.
        maxHeight = Utils.getScreenWeight(DemoCache.getContext()) / 4 * 2;
    }

    public MessageListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxHeight = Utils.getScreenWeight(DemoCache.getContext()) / 4 * 2;
    }

    public MessageListViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxHeight = Utils.getScreenWeight(DemoCache.getContext()) / 4 * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A cap of 0, which happens when the screen value is below 4, skips clamping and passes
        // the parent's spec through unchanged.
        if (maxHeight > 0) {
            int maxSize = View.MeasureSpec.getSize(heightMeasureSpec);
            int mode = View.MeasureSpec.getMode(heightMeasureSpec);
            switch (mode) {
                case View.MeasureSpec.AT_MOST:
                    // Keeps the parent's upper bound but lowers it to the cap when the cap is
                    // smaller, for example 1200 and 540 give AT_MOST 540.
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(maxSize,
                            maxHeight), View.MeasureSpec.AT_MOST);
                    break;

                case View.MeasureSpec.UNSPECIFIED:
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.UNSPECIFIED);
                    break;
                case View.MeasureSpec.EXACTLY:
                    // Even a parent-imposed exact height is cut down to the cap, so the list can
                    // end up shorter than its parent asked.
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(maxSize, maxHeight), View.MeasureSpec.EXACTLY);
                    break;
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
