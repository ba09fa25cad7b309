/*
 * Lists the user's own short videos in a grid, paged through the refresh layout, opens the
 * vertical player on tap, and uploads a picked video. The refresh and load-more callbacks set page
 * and call initData, which replaces or appends the adapter's items and then ends the matching
 * refresh state. A picked video comes back through onActivityResult to uploadVideo. That method
 * builds a multipart body through pushFileModel, shows the progress bar while bytes are sent, and
 * starts a fresh refresh on success.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.album.VideoSelectorActivity;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.UrlTools;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.net.upload.ApiUtil;
import com.lanrivo.live.ui.DirectMessages.activity.VerticalVideoActivity;
import com.lanrivo.live.ui.DirectMessages.entity.VideoEntity;
import com.lanrivo.live.ui.HomePage.entity.UploadFileEntity;
import com.lanrivo.live.ui.Mine.adapter.MineVideoAdapter;
import com.lanrivo.live.ui.uploadzip.model.pushfile.PushFileModel;
import com.lanrivo.live.ui.uploadzip.model.pushfile.PushFileModelBackData;
import com.lanrivo.live.ui.uploadzip.ui.pushfile.PushFileInterface;
import com.lanrivo.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的视频：自己发布的短视频，分页加载，点击播放；标题栏右侧“发布”选视频上传
 */
@EActivity(R.layout.layout_act_myvideo)
public class MyVideoActivity extends BaseActivity implements OnRefreshLoadMoreListener, AdapterView.OnItemClickListener, PushFileInterface {
    /**
     * Request code for the video picker; onActivityResult reacts only to this code.
     */
    private static final int VIDEO_SELECTOR_REQUEST_CODE = 0x38;

    @ViewById
    TextView tv_top_bar_middle, tv_top_bar_right;
    @ViewById
    ProgressBar uploadProgress;
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;
    @ViewById
    GridView mGrideView;
    @ViewById
    RelativeLayout noData;

    private MineVideoAdapter videoAdapter;
    /**
     * Current page, counting from 1. Refresh, load-more, both response handlers and the item click
     * all read it.
     */
    private int page = 1;
    /**
     * Holds the built request body between setRequestBody and pushFileBackPart.
     */
    private PushFileModel pushFileModel = new PushFileModel();

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyVideoActivity_.class));
    }

    @Click({R.id.rlBack, R.id.tv_top_bar_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_top_bar_right:
                // Opened for a result; the chosen path comes back in onActivityResult.
                VideoSelectorActivity.lauch(this, VIDEO_SELECTOR_REQUEST_CODE);
                break;
        }
    }

    @AfterViews
    void init() {
        tv_top_bar_middle.setText("我的视频");
        tv_top_bar_right.setText("发布");
        tv_top_bar_right.setVisibility(View.VISIBLE);
        videoAdapter = new MineVideoAdapter(this);
        mGrideView.setAdapter(videoAdapter);
        mGrideView.setOnItemClickListener(this);
        // Load-more starts on its own as the grid nears its end.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Starts a refresh, which calls onRefresh, so the first page loads the same way as a
        // pull-to-refresh.
        mRefreshLayout.autoRefresh();
    }

    private void initData() {
        // page is read here when the request is built, and read again by the handlers when the
        // response arrives.
        MineRepo.getInstance().getVideo(page, ConfigManager.getUserId())
                .subscribe(new HttpSubscriber<ReponseData<VideoEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<VideoEntity> data) {
                        if (data == null) return;
                        List<VideoEntity.VideoBean> list = data.getResult().getVideo();
                        if (page == 1) {
                            // Only the first page decides whether the empty view shows; later
                            // pages leave it as it is.
                            noData.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                            videoAdapter.setItems(list);
                        } else {
                            videoAdapter.addItems(list);
                        }
                        // A null or empty page is treated as the end, and further load-more is
                        // switched off.
                        mRefreshLayout.setNoMoreData(list == null || list.isEmpty());
                        // Ends whichever spinner the current page value points to.
                        refreshComplete();
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        refreshComplete();
                        // Undoes onLoadMore's increment, so the next load-more asks for the same
                        // page again: a failed page 3 drops back to 2, and the next attempt asks
                        // for 3. Page 1 stays 1.
                        if (page > 1) page--;
                    }
                });
    }

    private void refreshComplete() {
        // Page 1 means a refresh was running; a higher page means a load-more.
        if (page == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always restarts from the first page, and initData then replaces the items.
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; the failure handler steps it back.
        page++;
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the picker's path result code with intent data present.
        if (requestCode == VIDEO_SELECTOR_REQUEST_CODE
                && resultCode == VideoSelectorActivity.VIDEO_SELECTOR_ACTIVITY_VIDEO_PATH_RESULT_CODE && data != null) {
            uploadVideo(data.getStringExtra(VideoSelectorActivity.VIDEO_SELECTOR_ACTIVITY_VIDEO_PATH));
        }
    }

    /**
     * 上传所选视频，进度条显示上传进度，成功后刷新列表
     */
    private void uploadVideo(String path) {
        // Sends the file as a part named file with an mp4 media type, with the progress callback
        // attached to the body.
        pushFileModel.setRequestBody(new File(path), MediaType.parse("video/mp4"), "file", getProgressData());
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The part is read back from pushFileModel, so it must come after setRequestBody has built
        // it.
        parts.add(pushFileBackPart());
        // Resets the bar to 0 and shows it before the upload starts.
        showProgress();
        ApiUtil.uploadVideo(parts).enqueue(new Callback<UploadFileEntity>() {
            @Override
            public void onResponse(Call<UploadFileEntity> call, Response<UploadFileEntity> response) {
                dissmissProgress();
                UploadFileEntity body = response.body();
                // Success needs a body whose code equals UrlTools.NET_SUCCESS; autoRefresh then
                // reloads page 1 so the new video appears.
                if (body != null && body.getCode() == UrlTools.NET_SUCCESS) {
                    mRefreshLayout.autoRefresh();
                } else {
                    // Retrofit gives a null body for a non-success HTTP status, which gets a
                    // generic message; otherwise the server's own message is shown.
                    ToastUtils.showErrorImage(body == null ? "上传失败" : body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<UploadFileEntity> call, Throwable t) {
                dissmissProgress();
                ToastUtils.showErrorImage("上传失败");
            }
        });
    }

    @Override
    public void dissmissProgress() {
        uploadProgress.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        uploadProgress.setProgress(0);
        uploadProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isShowProgress() {
        // The bar's visibility serves as the upload-in-progress flag.
        return uploadProgress.getVisibility() == View.VISIBLE;
    }

    @Override
    public PushFileModelBackData getProgressData() {
        return new PushFileModelBackData() {
            @Override
            public void getProgressState(final long currentBytesCount, final long totalBytesCount) {
                // Posted to the UI thread, so the bar is updated there whichever thread reports
                // progress.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Multiplies before dividing, in long, so small fractions don't round to
                        // 0: 3 of 12 MB gives 300 / 12 = 25.
                        uploadProgress.setProgress((int) (currentBytesCount * 100 / totalBytesCount));
                    }
                });
            }
        };
    }

    @Override
    public MultipartBody.Part pushFileBackPart() {
        return pushFileModel.getMultipartBodyPart();
    }

    @Override
    public ProgressBar getProgress() {
        return uploadProgress;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the current page, the tapped position and the adapter's full list to the player.
        VerticalVideoActivity.launch(this, IConstant.USERINFOVIDEO, page, position, videoAdapter.getDatas());
    }
}
