// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written for this project from its callers.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}
