// Stand-in for SmartRefreshHeader 1.x (com.scwang.smartrefresh.header), written for this project from its callers.
package com.scwang.smartrefresh.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.InternalSimple;

/** Header that shows a fixed word (initWithString) in every state. */
public class StoreHouseHeader extends InternalSimple implements RefreshHeader {

    public StoreHouseHeader(Context context) {
        super(context, "StoreHouse", "StoreHouse", "StoreHouse");
    }

    public StoreHouseHeader initWithString(String str) {
        mWords = new String[]{str, str, str};
        mTitleText.setText(str);
        return this;
    }

    public StoreHouseHeader setTextColor(int color) {
        mTitleText.setTextColor(color);
        return this;
    }
}
