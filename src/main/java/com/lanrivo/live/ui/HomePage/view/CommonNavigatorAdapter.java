/*
 * Abstract data source for a navigator: how many titles there are, the title view for each index,
 * and one indicator for all of them.
 */
package com.lanrivo.live.ui.HomePage.view;

import android.content.Context;

/**
 * CommonNavigator的数据：标题数、每个标题的View和指示器
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
