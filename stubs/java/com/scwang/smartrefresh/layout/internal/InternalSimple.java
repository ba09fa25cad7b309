// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written for this project from its callers.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Base of the headers and footers here: a 60dp strip with one centred line of text that
 * shows a word per state (pull, release, busy, no more data).
 */
public class InternalSimple extends FrameLayout {

    protected final TextView mTitleText;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    protected String[] mWords;
    protected boolean mNoMoreData;

    protected InternalSimple(Context context, String... words) {
        super(context);
        mWords = words;
        setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleText.setTextColor(Color.parseColor("#666666"));
        mTitleText.setText(words[0]);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public View getView() {
        return this;
    }

    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) mTitleText.setTextColor(colors[1]);
    }

    /**
     * Only the text changes with the state here, whereas the library's classic header and footer
     * also show an arrow and a progress indicator.
     */
    public void onStateChanged(RefreshLayout layout, RefreshState state) {
        int word;
        switch (state) {
            case ReleaseToRefresh: case ReleaseToLoad: word = 1; break;
            case Refreshing: case Loading: word = 2; break;
            default: word = 0;
        }
        mTitleText.setText(mNoMoreData && mWords.length > 3 ? mWords[3] : mWords[word]);
    }

    protected boolean noMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        onStateChanged(null, RefreshState.None);
        return true;
    }
}
