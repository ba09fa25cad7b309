// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written for this project from its callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** What the layout needs from a header or footer view. */
public interface RefreshInternal {
    View getView();
    SpinnerStyle getSpinnerStyle();
    /** colors[0] is the background, colors[1] (if any) the text. */
    void setPrimaryColors(int... colors);
    void onStateChanged(RefreshLayout layout, RefreshState state);
}
