// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written for this project from its callers.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Keeps the danmakus added to it and draws the latest ones as still lines of text, one per
 * row from the top (at most the context's scroll-line limit, default 5). Nothing scrolls.
 */
public class DanmakuView extends View {

    private final List<BaseDanmaku> mItems = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback mCallback;
    private DanmakuContext mContext;
    private boolean mPrepared, mPaused;
    private long mStartTime;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        // drawing is plain text; there is no cache to switch
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    /** Starts the clock and reports prepared() on the main looper (the app's parsers give no danmakus). */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        mContext = context;
        mStartTime = SystemClock.uptimeMillis();
        mPrepared = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mPrepared && mCallback != null) mCallback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public void release() {
        mPrepared = false;
        mCallback = null;
        mItems.clear();
        invalidate();
    }

    /** Milliseconds since prepare(). */
    public long getCurrentTime() {
        return mPrepared ? SystemClock.uptimeMillis() - mStartTime : 0;
    }

    public void addDanmaku(BaseDanmaku item) {
        mItems.add(item);
        if (mCallback != null && mPrepared && !mPaused) mCallback.danmakuShown(item);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Integer lines = mContext != null && mContext.maximumLines != null
                ? mContext.maximumLines.get(BaseDanmaku.TYPE_SCROLL_RL) : null;
        int max = lines != null ? lines : 5;
        float y = getPaddingTop();
        for (int i = Math.max(0, mItems.size() - max); i < mItems.size(); i++) {
            BaseDanmaku item = mItems.get(i);
            if (item.text == null) continue;
            mPaint.setTextSize(item.textSize > 0 ? item.textSize : 40);
            mPaint.setColor(item.textColor);
            y += mPaint.getTextSize() + item.padding;
            canvas.drawText(item.text, 0, item.text.length(), getPaddingLeft() + item.padding, y, mPaint);
        }
    }
}
