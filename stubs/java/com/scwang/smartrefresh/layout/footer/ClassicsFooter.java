// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written for this project from its callers.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.InternalSimple;

/** Text footer: 上拉加载更多 / 释放立即加载 / 正在加载... / 没有更多数据了 */
public class ClassicsFooter extends InternalSimple implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context, "上拉加载更多", "释放立即加载", "正在加载...", "没有更多数据了");
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return noMoreData(noMoreData);
    }
}
