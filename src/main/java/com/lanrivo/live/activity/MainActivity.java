/*
 * Entry screen. Without a stored login it forwards to LoginActivity and finishes. Otherwise it
 * builds eight tabs, each a TextView in mainTabs paired with a fragment at the same index in a
 * ViewPager. Tab clicks and ToLiveEvent move the pager without animation, and onPageSelected
 * recolours the tabs. A lifecycle callback records tab fragments whose views were created while
 * another tab showed. When such a tab is first selected, its visible child page is refreshed. The
 * week-star gift list is also loaded into IConstant.
 */
package com.lanrivo.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;
import com.lanrivo.live.event.ToLiveEvent;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.DirectMessages.fragment.DirectMesFragment_;
import com.lanrivo.live.ui.HomePage.entity.WeekStarEntity;
import com.lanrivo.live.ui.HomePage.fragment.FocusFragment_;
import com.lanrivo.live.ui.HomePage.fragment.HotGridGragment_;
import com.lanrivo.live.ui.HomePage.fragment.RichFragment_;
import com.lanrivo.live.ui.HomePage.fragment.StartFragment_;
import com.lanrivo.live.ui.HomePage.fragment.WeekStartFragment_;
import com.lanrivo.live.ui.Lobby.fragment.LobbyFragment_;
import com.lanrivo.live.ui.Mine.fragment.MineFragment_;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面：未登录时先登录；登录后底部标签切换各个主页面
 */
public class MainActivity extends BaseActivity {
    /**
     * fragments and tabs grow together in addTab, so index i in one list matches index i in the
     * other.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    private ViewPager mainPager;
    /**
     * 在别的标签显示时建好的页面（如人气：它的日榜只在建好时人气正显示才自己加载）
     */
    private final Set<Fragment> builtHidden = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The return after finish keeps the layout and tab setup from running in an activity that
        // is already closing.
        if (!ConfigManager.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class), false);
            finish(false);
            return;
        }
        setContentView(R.layout.layout_act_main);
        mainPager = (ViewPager) findViewById(R.id.mainPager);
        addTab("热门", HotGridGragment_.builder().build());
        addTab("关注", FocusFragment_.builder().build());
        addTab("大厅", LobbyFragment_.builder().build());
        addTab("土豪", RichFragment_.builder().build());
        addTab("人气", StartFragment_.builder().build());
        addTab("周星", WeekStartFragment_.builder().build());
        addTab("视频", DirectMesFragment_.builder().build());
        addTab("我的", MineFragment_.builder().build());
        // The false argument makes the callback non-recursive, so it reports only fragments held
        // directly by the activity's manager, the tab fragments, and not their child pages.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // A false user-visible hint means the pager built this tab as an offscreen
                // neighbour, not as the page being shown.
                if (!f.getUserVisibleHint()) {
                    builtHidden.add(f);
                }
            }
        }, false);
        mainPager.setAdapter(new FragPagerAdapter<Fragment>(getSupportFragmentManager(), fragments) {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // 标签页建好后一直保留：排行、周星等页面只在建视图时生成一次子页面
            }
        });
        mainPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                // 这样的页面第一次显示时，刷新它里面正显示的那一页
                if (builtHidden.remove(fragments.get(position))) {
                    for (Fragment page : fragments.get(position).getChildFragmentManager().getFragments()) {
                        // Only the child page that is visible and already has its view is
                        // refreshed, through its mRefreshLayout.
                        if (page.getUserVisibleHint() && page.getView() != null) {
                            ((BaseSmartRefreshLayout) page.getView().findViewById(R.id.mRefreshLayout)).autoRefresh();
                        }
                    }
                }
            }
        });
        // The pager does not report onPageSelected for its first page, so the first tab is
        // coloured here directly.
        selectTab(0);
        initWeekStarIds();
    }

    /**
     * 本周的周星礼物：周星页和直播间礼物面板都读 IConstant.weekStarIds
     */
    private void initWeekStarIds() {
        MineRepo.getInstance().getIDList().subscribe(new HttpSubscriber<ReponseData<WeekStarEntity>>() {
            @Override
            protected void onSuccess(ReponseData<WeekStarEntity> model) {
                IConstant.weekStarIds = model.getResult().getWeekStarList();
                // weekStarIdList is cleared before it is refilled, so it holds exactly the gift
                // ids of the new list, in the same order. On failure both values keep what they
                // held before.
                IConstant.weekStarIdList.clear();
                for (WeekStarEntity.WeekStarListBean bean : IConstant.weekStarIds) {
                    IConstant.weekStarIdList.add(bean.getGiftId());
                }
            }

            @Override
            protected void onFailure(ApiException e) {
            }
        });
    }

    private void addTab(String title, Fragment fragment) {
        // The index is read before the add, so it equals the new fragment's page index. The fifth
        // call, "人气", gets 4.
        final int position = fragments.size();
        fragments.add(fragment);
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setTag(title);
        tab.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 below splits mainTabs evenly among the tabs. A click jumps
        // straight to the matching page.
        tab.setOnClickListener(v -> mainPager.setCurrentItem(position, false));
        ((LinearLayout) findViewById(R.id.mainTabs)).addView(tab,
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        tabs.add(tab);
    }

    /**
     * 关注页“去看看直播”：切到事件指定的标签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToLiveEvent event) {
        // currentPos is used as a page index, in the order the tabs were added.
        mainPager.setCurrentItem(event.currentPos, false);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            // Only the tab at position gets top_bar_bg and the rest get tab_normal. Position 2
            // highlights "大厅".
            tabs.get(i).setTextColor(getResources().getColor(i == position ? R.color.top_bar_bg : R.color.tab_normal));
        }
    }
}
