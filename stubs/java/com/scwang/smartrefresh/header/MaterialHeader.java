// Stand-in for SmartRefreshHeader 1.x (com.scwang.smartrefresh.header), written for this project from its callers.
package com.scwang.smartrefresh.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.InternalSimple;

/** Material-style header, shown here as a word per state. */
public class MaterialHeader extends InternalSimple implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context, "下拉刷新", "松开刷新", "刷新中");
    }
}
