/*
 * Shows three ranking pages (day, week and month) in a ViewPager and keeps three tab labels in
 * step with the page on screen. After the views are bound, init builds the child fragments in a
 * fixed order, hands them to a pager adapter on the child fragment manager, and shows page 0. A
 * click on a label only moves the pager. Swipes and clicks both come back through onPageSelected,
 * which updates the selected state and the bold typeface of the labels. The fragment's visibility
 * is written to IConstant.isShowRich, which the week and month pages check before their first
 * load.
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

@EFragment(R.layout.layout_frag_rich)
public class RichFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @ViewById
    TextView tvDay, tvWeek, tvMonth;
    @ViewById
    ViewPager mViewPager;

    private FragPagerAdapter mAdapter;

    List<BaseFragment> fragmentList;

    /**
     * Runs once the views are bound. fragmentList must be filled before initView, because the
     * adapter is built from it.
     */
    @AfterViews
    void init() {
        initFragments();
        initView();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Written on every visibility change, both true and false, so the flag always matches the
        // last hint this fragment received.
        IConstant.isShowRich = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The list order is the page index: 0 is day, 1 is week and 2 is month. onClick, onTabChanged
     * and onTextViewStyle all rely on this order.
     */
    private void initFragments() {
        fragmentList = new ArrayList<>();
        fragmentList.add(RichDayFragment_.builder().build());
        fragmentList.add(RichWeekFragment_.builder().build());
        fragmentList.add(RichMonthFragment_.builder().build());
    }

    private void initView() {
        FragmentManager mFragmentManager = getChildFragmentManager();
        mAdapter = new FragPagerAdapter<>(mFragmentManager, fragmentList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        // Called directly because the page-change listener is only attached on the next line, so
        // nothing else marks the first label as selected.
        onTabChanged(0);
        mViewPager.setOnPageChangeListener(this);
        // With a limit of 3 and only three pages, every page is kept alive, so switching tabs does
        // not rebuild them.
        mViewPager.setOffscreenPageLimit(3);
    }


    /**
     * An index outside 0..2 matches no case and leaves the labels unchanged.
     */
    private void onTabChanged(int index) {
        switch (index) {
            case 0:
                modifyButtonStatu(tvDay);
                break;
            case 1:
                modifyButtonStatu(tvWeek);
                break;
            case 2:
                modifyButtonStatu(tvMonth);
                break;
        }
    }

    /**
     * Exactly one label ends up selected, the one passed in. Passing any other view clears all
     * three.
     */
    private void modifyButtonStatu(View v) {
        tvDay.setSelected(v == tvDay);
        tvWeek.setSelected(v == tvWeek);
        tvMonth.setSelected(v == tvMonth);
    }

    /**
     * The label styling is not changed here. It follows when the pager calls onPageSelected.
     */
    @Click({R.id.tvDay, R.id.tvWeek, R.id.tvMonth})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDay:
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageSelected(int position) {
        mViewPager.setCurrentItem(position);
        // Only the week page, at index 1, is asked to refresh when it is selected.
        if (position == 1) {
            fragmentList.get(position).setRefresh();
        }
        onTabChanged(position);
        onTextViewStyle(position);
    }

    /**
     * Any position other than 0 or 1 falls to the last branch. For example, position 2 makes the
     * month label bold and the other two normal.
     */
    private void onTextViewStyle(int position) {
        if (position == 0) {
            tvDay.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvWeek.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvMonth.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (position == 1) {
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
