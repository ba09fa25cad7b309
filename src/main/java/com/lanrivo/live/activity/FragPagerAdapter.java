/*
 * Feeds a ViewPager from a list of fragments: getItem returns the entry at that position, and
 * getCount returns the list size. The adapter keeps the caller's list itself, so page order and
 * count follow that list.
 */
package com.lanrivo.live.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的fragment适配器，页面顺序即列表顺序
 */
public class FragPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final List<T> fragments;

    public FragPagerAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
