package com.lanrivo.live.ui.HomePage.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrivo.live.common.base.BaseFragment;

import java.util.List;

/**
 * 指示器下方ViewPager的页面：一个标题一个fragment
 */
public class IndicatorViewPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> mFragmentList;
    private final String[] mTitles;

    public IndicatorViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList, String[] titles) {
        super(fm);
        mFragmentList = fragmentList;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
