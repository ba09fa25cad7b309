// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written for this project from its callers.
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as listeners and headers see it; SmartRefreshLayout implements it. */
public interface RefreshLayout {
}
