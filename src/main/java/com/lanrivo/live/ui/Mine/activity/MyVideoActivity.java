package com.lanrivo.live.ui.Mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.DirectMessages.activity.VerticalVideoActivity;
import com.lanrivo.live.ui.DirectMessages.entity.VideoEntity;
import com.lanrivo.live.ui.Mine.adapter.MineVideoAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的视频：自己发布的短视频，分页加载，点击播放
 */
@EActivity(R.layout.layout_act_myvideo)
public class MyVideoActivity extends BaseActivity implements OnRefreshLoadMoreListener, AdapterView.OnItemClickListener {
    @ViewById
    TextView tv_top_bar_middle;
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;
    @ViewById
    GridView mGrideView;
    @ViewById
    RelativeLayout noData;

    private MineVideoAdapter videoAdapter;
    private int page = 1;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyVideoActivity_.class));
    }

    @Click(R.id.rlBack)
    void onClick(View view) {
        if (view.getId() == R.id.rlBack) {
            finish();
        }
    }

    @AfterViews
    void init() {
        tv_top_bar_middle.setText("我的视频");
        videoAdapter = new MineVideoAdapter(this);
        mGrideView.setAdapter(videoAdapter);
        mGrideView.setOnItemClickListener(this);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.autoRefresh();
    }

    private void initData() {
        MineRepo.getInstance().getVideo(page, ConfigManager.getUserId())
                .subscribe(new HttpSubscriber<ReponseData<VideoEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<VideoEntity> data) {
                        if (data == null) return;
                        List<VideoEntity.VideoBean> list = data.getResult().getVideo();
                        if (page == 1) {
                            noData.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                            videoAdapter.setItems(list);
                        } else {
                            videoAdapter.addItems(list);
                        }
                        mRefreshLayout.setNoMoreData(list == null || list.isEmpty());
                        refreshComplete();
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        refreshComplete();
                    }
                });
    }

    private void refreshComplete() {
        if (page == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VerticalVideoActivity.launch(this, IConstant.USERINFOVIDEO, page, position, videoAdapter.getDatas());
    }
}
