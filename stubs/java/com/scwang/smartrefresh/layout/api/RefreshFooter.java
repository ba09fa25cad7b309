// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written for this project from its callers.
package com.scwang.smartrefresh.layout.api;

/** A view shown below the content while pulling up and loading more. */
public interface RefreshFooter extends RefreshInternal {
    boolean setNoMoreData(boolean noMoreData);
}
