/*
 * Fragment pager adapter for the pages under the indicator. It passes the fragment manager and the
 * fragment list straight to FragPagerAdapter and adds no behaviour of its own.
 */
package com.lanrivo.live.ui.HomePage.view;

import android.support.v4.app.FragmentManager;

import com.lanrivo.live.activity.FragPagerAdapter;
import com.lanrivo.live.common.base.BaseFragment;

import java.util.List;

/**
 * 指示器下方ViewPager的页面：一个标题一个fragment（标题由导航栏显示）
 */
public class IndicatorViewPagerAdapter extends FragPagerAdapter<BaseFragment> {

    public IndicatorViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList, String[] titles) {
        super(fm, fragmentList);
    }
}
