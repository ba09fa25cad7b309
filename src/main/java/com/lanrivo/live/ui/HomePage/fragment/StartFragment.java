/*
 * Hosts the day, week and month lists in a ViewPager under three tab labels and keeps the tabs and
 * pages in step. A tab click moves the pager. A page change marks the matching tab as selected and
 * bolds its text. This fragment's visibility is copied into the static IConstant.isShowStar flag,
 * which the child lists read to decide whether to load data.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.activity.FragPagerAdapter;
import com.lanrivo.live.common.base.BaseFragment;
import com.lanrivo.live.common.constant.IConstant;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.layout_frag_start)
public class StartFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @ViewById
    TextView tvDay;
    @ViewById
    TextView tvWeek;
    @ViewById
    TextView tvMonth;
    @ViewById
    ViewPager mViewPager;

    /**
     * The order fixes the page indices: 0 is day, 1 is week and 2 is month, matching the tab
     * switch cases.
     */
    List<BaseFragment> fragmentList;
    private FragPagerAdapter mAdapter;

    @AfterViews
    void init() {
        initFragments();
        initView();
    }

    private void initFragments() {
        fragmentList = new ArrayList<>();
        // The builder subclasses must be used, since they are what bind the views and call init.
        fragmentList.add(StartDayFragment_.builder().build());
        fragmentList.add(StartWeekFragment_.builder().build());
        fragmentList.add(StartMonthFragment_.builder().build());
    }

    private void initView() {
        /*选择的当前fragment*/
        final FragmentManager fmgr = getChildFragmentManager();
        // Uses the child fragment manager, so the three pages are nested in this fragment and
        // follow its lifecycle.
        mAdapter = new FragPagerAdapter<>(fmgr, fragmentList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        // Sets the first tab's selected state directly, since the page listener is only attached
        // afterwards.
        onTabChanged(0);
        mViewPager.setOnPageChangeListener(this);
        // With three pages, a limit of 3 keeps every page alive, so each list keeps its items and
        // scroll position when the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
    }

    private void onTabChanged(int position) {
        switch (position) {
            case 0:
                modifyButtonStatu(tvDay);
                break;
            case 1:
                modifyButtonStatu(tvWeek);
                break;
            case 2:
                modifyButtonStatu(tvMonth);
                break;
            default:
                break;
        }
    }

    private void modifyButtonStatu(View view) {
        // Exactly one tab ends up selected. A view that is none of the three clears all of them.
        tvDay.setSelected(view == tvDay);
        tvWeek.setSelected(view == tvWeek);
        tvMonth.setSelected(view == tvMonth);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This is a static shared with the child lists. StartDayFragment reads it in init, and
        // StartMonthFragment reads it in its own setUserVisibleHint.
        IConstant.isShowStar = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Click({R.id.tvDay, R.id.tvWeek, R.id.tvMonth})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDay:
                // Changing the page triggers onPageSelected, which updates the tab state, so no
                // tab styling is done here.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tvWeek:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tvMonth:
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        mViewPager.setCurrentItem(position);
        if (position == 1) {
            // Only the second page, the week list, is told to refresh when it is selected.
            fragmentList.get(position).setRefresh();
        }
        onTabChanged(position);
        onTextViewStyle(position);
    }

    private void onTextViewStyle(int id) {
        // Any id other than 0 or 1 takes the last branch and bolds the month tab; for example, 2
        // does.
        if (id == 0) {
            tvDay.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvWeek.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvMonth.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (id == 1) {
            tvWeek.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvDay.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvMonth.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tvWeek.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvDay.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvMonth.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
