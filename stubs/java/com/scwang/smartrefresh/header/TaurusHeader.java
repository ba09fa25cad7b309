// Stand-in for SmartRefreshHeader 1.x (com.scwang.smartrefresh.header), written for this project from its callers.
package com.scwang.smartrefresh.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.InternalSimple;

/** Taurus (plane and clouds) header, shown here as a word per state. */
public class TaurusHeader extends InternalSimple implements RefreshHeader {

    public TaurusHeader(Context context) {
        super(context, "下拉刷新", "松开起飞", "刷新中");
    }
}
