/*
 * Binds hot live-stream entries into square grid cells. When a cell's cover is tapped, it either
 * opens the host's profile or asks the server for the host's current room before entering it.
 * loadDataToView fills each holder and stores the row position on the cover as a tag, and onClick
 * reads that tag back to pick the entry from the adapter's list. A tap on an entry that has a push
 * URL goes through checkCratorLive, which shows a waiting dialog and, on a non-empty reply, hands
 * the first room to enterLiveRoom. enterLiveRoom may show a password prompt before
 * AudienceActivity starts.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseFragment;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.HomePage.activity.AudienceActivity;
import com.lanrivo.live.ui.HomePage.activity.UserInfoActivity;
import com.lanrivo.live.ui.HomePage.entity.HotListEntity;
import com.lanrivo.live.ui.HomePage.entity.HotListEntity.ZhiboBean;
import com.lanrivo.live.ui.view.radius.RCRelativeLayout;
import com.lanrivo.live.utils.GlideUtils;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.utils.ToastUtils;

import java.util.List;

/**
 * 热门直播adapter
 */
public class LiveGridViewAdapter extends BaseAbsListAdapter<HotListEntity.ZhiboBean, LiveGridViewAdapter.PlatHolder> {

    private int margin = 8;
    private int minWidth = 0;
    private int weight;
    private int halfScreenWight;
    private BaseFragment fg;

    public LiveGridViewAdapter(Context context, BaseFragment fg) {
        super(context);
        margin = LiveUtils.dip2px(context, 10);
        weight = LiveUtils.getScreenWeight(context) + margin * 3;
        minWidth = (weight - margin * 7) / 2;
        // Half of the LiveUtils.getScreenWeight value after taking away a fixed 36 raw pixels,
        // which are not converted from dp. A value of 1080 gives (1080 - 36) / 2 = 522, which is
        // used for both the width and the height of each cover, so every cell is square.
        halfScreenWight = (LiveUtils.getScreenWeight(context) - 36) / 2;
        this.fg = fg;
    }

    @Override
    public PlatHolder onCreateViewHolder(int viewType) {
        return new PlatHolder(View.inflate(context, R.layout.layout_adapter_hot_gridview_item, null), this);
    }

    class PlatHolder extends BaseViewHolder<ZhiboBean> implements View.OnClickListener {
        //主播头像
        ImageView livePhoto = find(R.id.livePhoto);
        ImageView blurImage = find(R.id.blurImage);
        //直播标题
        TextView liveTitle = find(R.id.liveTitle);
        //主播名称
        TextView userName = find(R.id.userName);
        //直播类型，普通，密码等
        TextView liveType = find(R.id.liveType);
        //直播人数
        TextView liveNum = find(R.id.liveNum);
        TextView live = find(R.id.live);
        RelativeLayout rlLive = find(R.id.rlLive);
        RelativeLayout rlRefresh = find(R.id.rlRefresh);
        FrameLayout rlCover = find(R.id.rlCover);
        RCRelativeLayout rcRelativeLayout = find(R.id.rcRelativeLayout);

        public PlatHolder(View itemView, BaseAbsListAdapter mAdapter) {
            super(itemView, mAdapter);
        }

        @Override
        public void loadDataToView(int position, ZhiboBean item) {
            super.loadDataToView(position, item);
            // Only the first two cells show the refresh area. Position 0 also shows the live
            // label, position 1 hides it, and every later position hides the refresh area.
            if (position == 0) {
                rlRefresh.setVisibility(View.VISIBLE);
                live.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                rlRefresh.setVisibility(View.VISIBLE);
                live.setVisibility(View.GONE);
            } else {
                rlRefresh.setVisibility(View.GONE);
            }
            //动态修改宽
            rlCover.getLayoutParams().width = halfScreenWight;
            rlCover.getLayoutParams().height = halfScreenWight;
            //主页封面 @标题 @姓名
            GlideUtils.loadImageRoude(context, item.getVideoImg(), livePhoto, 5);
            userName.setText(item.getNickName());
            liveTitle.setText(item.getVideoTitle());
            // An empty or null push URL means the host is not broadcasting, so the label reads not
            // yet live and the viewer count is hidden. The blurred background is loaded only in
            // the live branch.
            if (TextUtils.isEmpty(item.getPushUrl())) {
                liveType.setVisibility(View.VISIBLE);
                liveType.setText("暂未开播");
                liveType.setBackgroundResource(R.drawable.live_type_notlive_bg);
                liveNum.setVisibility(View.GONE);
            } else {
                liveType.setVisibility(View.VISIBLE);
                GlideUtils.loadImageViewBlur(context, item.getVideoImg(), 30, blurImage);
                // A password equal to IConstant.PASSWORD marks an open room, which shows the play
                // count. Any other value marks a password room, whose count stays hidden.
                if (IConstant.PASSWORD.equals(item.getVideoPassword())) {
                    liveType.setText("普通直播");
                    liveNum.setVisibility(View.VISIBLE);
                    liveType.setBackgroundResource(R.drawable.live_type_normal_bg);
                    liveNum.setText(item.getPlayCount() + "");
                } else {
                    liveType.setText("密码直播");
                    liveType.setBackgroundResource(R.drawable.live_type_secret_bg);
                    liveNum.setVisibility(View.GONE);
                }
            }
            // The row position is stored under the R.string.app_name key so the shared click
            // handler can find which entry was tapped. The listener is the holder itself.
            livePhoto.setTag(R.string.app_name, position);
            livePhoto.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.livePhoto) {
                int position = (int) view.getTag(R.string.app_name);
                ZhiboBean data = getDatas().get(position);
                // Entries with a push URL are checked with the server through getUserLive before a
                // room is entered. Entries without one open the user info page.
                if (!TextUtils.isEmpty(data.getPushUrl())) {
                    checkCratorLive(data);
                } else {
                    UserInfoActivity.launch(context, this.data.getAccId());
                }
            }
        }
    }

    private void checkCratorLive(ZhiboBean data) {
        // The waiting dialog is dismissed in both callbacks, and in onSuccess this happens before
        // the null check, so it closes even when the reply is null.
        LiveUtils.showPayDialog((Activity) context, "");
        MineRepo.getInstance().getUserLive(data.getAccId()).subscribe(new HttpSubscriber<ReponseData<HotListEntity>>() {
            @Override
            protected void onSuccess(ReponseData<HotListEntity> data) {
                LiveUtils.dismissPayDialog((Activity) context);
                if (data == null) return;
                List<ZhiboBean> zhibo = data.getResult().getZhibo();
                // A null or empty room list is shown as a toast saying the host has gone off air.
                // Otherwise only the first room is used, together with the reply's info text,
                // first flag and the two open flags.
                if (zhibo == null || zhibo.size() == 0) {
                    ToastUtils.showErrorImage("主播已下播");
                } else {
                    ZhiboBean zhiboBean = zhibo.get(0);
                    enterLiveRoom(zhiboBean, data.getResult().getInfo(), data.getResult().isFirstFlag(),data.getResult().getIsOpenDlb(),data.getResult().getIsOpenXcqb());
                }
            }

            @Override
            protected void onFailure(ApiException e) {
                LiveUtils.dismissPayDialog((Activity) context);
            }
        });
    }

    private void enterLiveRoom(ZhiboBean zhiboBean, String info, boolean isFirstFlag, int isOpenDlb, int isOpenXcqb) {
        // The password prompt is skipped when the room's password equals IConstant.PASSWORD, or
        // when LiveUtils.useLoop matches IConstant.admin against the current user id.
        if (IConstant.PASSWORD.equals(zhiboBean.getVideoPassword()) || LiveUtils.useLoop(IConstant.admin, ConfigManager.getUserId() + "")) {
            AudienceActivity.start(context, zhiboBean.getRoomId(), zhiboBean.getRandomCount(), zhiboBean.getPushUrl(), info, zhiboBean.getVideoImg(), isFirstFlag,isOpenDlb,isOpenXcqb, zhiboBean.getSpeakLevel());
        } else {
            LiveUtils.getLivePsdDialog(context, "请输入房间密码", new LiveUtils.IDialogPswLister() {
                @Override
                public void itemClick(String psd) {
                    // On a correct password the room starts with 0 passed where the direct path
                    // passes getRandomCount. A wrong non-empty entry shows an error toast, and an
                    // empty entry is ignored silently.
                    if (psd.equals(zhiboBean.getVideoPassword())) {
                        AudienceActivity.start(context, zhiboBean.getRoomId(), 0, zhiboBean.getPushUrl(), info, zhiboBean.getVideoImg(), isFirstFlag,isOpenDlb,isOpenXcqb, zhiboBean.getSpeakLevel());
                    } else {
                        if (!TextUtils.isEmpty(psd)) {
                            ToastUtils.showErrorImage("密码错误！");
                        }
                    }
                }
            });
        }
    }

    private int getProgressRadius(int progress) {
        float radius = progress / (float) 100;
        int p = (int) (radius * 300);
        return p / 2;
    }
}
