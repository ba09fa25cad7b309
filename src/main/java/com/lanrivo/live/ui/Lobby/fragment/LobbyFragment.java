/*
 * Shows the lobby tab as a refreshable, paginated grid. It lists lobby entries through
 * LobbyAdapter when ConfigManager.getRequestChannel() is 0, and live rooms through
 * LobbyLiveAdapter for any other channel. init runs after the views are bound; it restores the
 * cached page-1 lobby list so the grid has content before the network answers, then configures the
 * refresh layout. Becoming visible or pulling to refresh resets page to 1 and reloads; loading
 * more increments page and rolls it back on failure. Each request captures its page so the
 * response knows whether to replace or append the adapter's items.
 */
package com.lanrivo.live.ui.Lobby.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseFragment;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.HomePage.entity.HotListEntity;
import com.lanrivo.live.ui.Lobby.activity.LobbyHeaderView;
import com.lanrivo.live.ui.Lobby.adapter.LobbyAdapter;
import com.lanrivo.live.ui.Lobby.adapter.LobbyLiveAdapter;
import com.lanrivo.live.ui.Lobby.entity.LobbyEntity;
import com.lanrivo.live.widget.HeaderGridView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.header.StoreHouseHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.layout_fragment_focus)
public class LobbyFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;
    @ViewById
    HeaderGridView mGrideView;
    @ViewById
    TextView tv_top_bar_middle;
    @ViewById
    RelativeLayout rlBack;
    @ViewById
    RelativeLayout noData;
    private LobbyHeaderView headerView;
    /**
     * Holds the 1-based number of the last requested page. Both request paths share it, and
     * refreshComplete reads it to decide which indicator to stop.
     */
    private int page = 1;
    private LobbyLiveAdapter liveAdapter;
    private LobbyAdapter lobbyAdapter;

    private List<String> frameLayoutList = new ArrayList<>();

    @AfterViews
    void init() {
        rlBack.setVisibility(View.INVISIBLE);
        tv_top_bar_middle.setText("大厅");
        liveAdapter = new LobbyLiveAdapter(getActivity());
        lobbyAdapter = new LobbyAdapter(getActivity());
        // The cache holds JSON of the last page-1 lobby list written by initLFData. It is loaded
        // even when the channel selects the live adapter.
        String sdData = ConfigManager.getLobbyData();
        if(!TextUtils.isEmpty(sdData)){
            Type type = new TypeToken<List<LobbyEntity.DqZhiboDictPageBean>>(){}.getType();
            List<LobbyEntity.DqZhiboDictPageBean> beans = new Gson().fromJson(sdData, type);
            lobbyAdapter.setItems(beans);
        }
        setFrameLayoutData();
        initView();
    }

    /**
     * Appends without clearing, so each init call adds four more entries to frameLayoutList.
     */
    private void setFrameLayoutData() {
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                frameLayoutList.add("#卡？#");
            } else if (i == 1) {
                frameLayoutList.add("#你的小可爱已经上线～#");
            } else if (i == 2) {
                frameLayoutList.add("#甚至乏累～#");
            } else if (i == 3) {
                frameLayoutList.add("#感谢你曾来过～#");
            }
        }
    }

    private void initView() {
        // The adapter is chosen once per view creation, while each load re-reads the channel to
        // pick its request.
        if (ConfigManager.getRequestChannel() == 0) {
            mGrideView.setAdapter(lobbyAdapter);
        } else {
            mGrideView.setAdapter(liveAdapter);
        }
        // A transparent ColorDrawable removes the grid's default selection highlight.
        mGrideView.setSelector(new ColorDrawable(0));
        //加载刷新设置
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(Color.parseColor("#eb2f7d")));
        mRefreshLayout.setRefreshHeader(new StoreHouseHeader(getActivity()).initWithString("LEYUXIUCHANG").setTextColor
                (Color.parseColor("#686868")));
        mRefreshLayout.setPrimaryColorsId(R.color.white);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setNestedScrollingEnabled(true);
        //开启全部加载监听
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment is reported visible, paging restarts at 1 and the list reloads
        // from the current channel.
        if (isVisibleToUser) {
            page = 1;
            if (ConfigManager.getRequestChannel() == 0) {
                initLFData();
            } else {
                initData();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initLFData() {
        // Capturing page lets the callback choose between replacing and appending by the page it
        // asked for, not by whatever page holds when the reply arrives.
        final int reqPage = page;
        MineRepo.getInstance().getLFList(reqPage).subscribe(new HttpSubscriber<ReponseData<LobbyEntity>>() {
            @Override
            protected void onSuccess(ReponseData<LobbyEntity> data) {
                if(data == null){
                    return;
                }
                List<LobbyEntity.DqZhiboDictPageBean> lobbyList = data.getResult().getDqZhiboDictPage();
                if (reqPage == 1) {
                    // Only page 1 is cached. It is written with fastjson here and read back with
                    // Gson in init.
                    ConfigManager.setLobbyData(JSON.toJSONString(lobbyList));
                    lobbyAdapter.setItems(lobbyList);
                } else {
                    lobbyAdapter.addItems(lobbyList);
                }
                refreshComplete();
            }
            @Override
            protected void onFailure(ApiException e) {
                // refreshComplete runs before the rollback, so it still sees the load-more page
                // and stops the footer. For example, page 3 fails, the footer stops, page drops to
                // 2, and the next load-more asks for page 3 again. Page 1 is never decremented.
                refreshComplete();
                if (page > 1) {
                    page--;
                }
            }
        });
    }
    /**
     * Follows the same flow as initLFData for the live-room channel, but writes no cache.
     */
    private void initData() {
        final int reqPage = page;
        MineRepo.getInstance().getLobbyList(reqPage).subscribe(new HttpSubscriber<ReponseData<HotListEntity>>() {
            @Override
            protected void onSuccess(ReponseData<HotListEntity> data) {
                if(data == null){
                    return;
                }
                List<HotListEntity.ZhiboBean> lobbyList = data.getResult().getZhibo();
                if (reqPage == 1) {
                    liveAdapter.setItems(lobbyList);
                } else {
                    liveAdapter.addItems(lobbyList);
                }
                refreshComplete();
            }

            @Override
            protected void onFailure(ApiException e) {
                refreshComplete();
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Picks the indicator from the current page field: 1 means a refresh was running, anything
     * higher means a load-more. The null check covers callbacks that arrive after
     * LobbyFragment_.onDestroyView has cleared the view fields.
     */
    private void refreshComplete() {
        if (mRefreshLayout != null) {
            if (page == 1) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void setRefresh() {
        super.setRefresh();
    }

    /**
     * Builds a string of 2 or 3 characters: nextInt(2) yields 0 or 1, plus 2.
     */
    private String getRandomNick() {
        Random random = new Random();
        int lenth = random.nextInt(2) + 2;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lenth; i++) {
            builder.append(getRandomSingleCharacter());
        }
        return builder.toString();
    }

    private String getRandomSingleCharacter() {
        String str = "";
        Random random = new Random();
        // The high byte falls in 176–214 and the low byte in 161–253. Both are narrowed to signed
        // bytes (176 becomes -80) before being decoded as a two-byte GBK sequence. If GBK is
        // unsupported, the empty string is returned.
        int hightPos = (176 + Math.abs(random.nextInt(39)));
        int lowPos = (161 + Math.abs(random.nextInt(93)));
        byte[] b = new byte[] { (Integer.valueOf(hightPos)).byteValue(), (Integer.valueOf(lowPos)).byteValue() };
        try {
            str = new String(b, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request is sent; the failure callback decrements it again.
        page++;
        if (ConfigManager.getRequestChannel() == 0) {
            initLFData();
        } else {
            initData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response replace the adapter's items and makes refreshComplete
        // stop the header.
        page = 1;
        if (ConfigManager.getRequestChannel() == 0) {
            initLFData();
        } else {
            initData();
        }
    }
}
