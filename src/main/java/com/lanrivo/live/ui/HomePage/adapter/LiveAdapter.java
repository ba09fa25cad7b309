/*
 * Shows the hot live-stream list and routes taps on each card. Binding sizes the card and loads
 * the cover and avatar. It labels the stream as not yet live, ordinary with its play count, or
 * password protected, and stores each clickable view's position in a keyed tag. The shared click
 * handler reads that position back to open a profile or spin the refresh icon. For a card with a
 * push URL it calls checkCratorLive, which asks the server for the streamer's current live data;
 * enterLiveRoom then opens the viewer screen directly or after a password prompt.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lanrivo.live.ui.HomePage.activity.UserInfoActivity_;
import com.lanrivo.live.ui.HomePage.entity.HotListEntity;
import com.lanrivo.live.utils.GlideUtils;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.utils.LogUtils;
import com.lanrivo.live.utils.ToastUtils;

import java.util.List;

public class LiveAdapter extends BaseAbsListAdapter<HotListEntity.ZhiboBean, LiveAdapter.PlatHolder> {


    /**
     * Only the two-argument constructor sets this. When it is null, no loading dialog is shown
     * around the live-status request.
     */
    BaseFragment fragment;

    public LiveAdapter(Context context) {
        super(context);
    }

    public LiveAdapter(Context context, BaseFragment fragment) {
        super(context);
        this.fragment = fragment;

    }

    @Override
    public PlatHolder onCreateViewHolder(int viewType) {
        return new PlatHolder(View.inflate(context, R.layout.layout_adapter_hot_live, null), this);
    }

    class PlatHolder extends BaseViewHolder<HotListEntity.ZhiboBean> implements View.OnClickListener {

        ImageView userPhoto = find(R.id.userPhoto);
        ImageView livePhoto = find(R.id.livePhoto);

        RelativeLayout rlRefresh = find(R.id.rlRefresh);
        RelativeLayout rlNormal = find(R.id.rlNormal);
        RelativeLayout rlSecret = find(R.id.rlSecret);

        TextView liveNum = find(R.id.liveNum);
        TextView userName = find(R.id.userName);
        LinearLayout rlFresh = find(R.id.rlFresh);
        ImageView refresh = find(R.id.refresh);

        TextView liveTitle = find(R.id.liveTitle);
        TextView liveType = find(R.id.liveType);
        FrameLayout framelayout = find(R.id.framelayout);

        public PlatHolder(View itemView, BaseAbsListAdapter adapter) {
            super(itemView, adapter);
        }


        @Override
        public void loadDataToView(int position, HotListEntity.ZhiboBean data) {
            super.loadDataToView(position, data);
            // Only the first card shows the refresh bar, and recycled cards at other positions
            // hide it again.
            if (position == 0) {
                rlRefresh.setVisibility(View.VISIBLE);
            } else {
                rlRefresh.setVisibility(View.GONE);
            }

            // Card height is three fifths of LiveUtils.getScreenWeight(context), with the division
            // done first so integer division truncates. A value of 1080 gives 1080/5*3 = 648, and
            // 1081 also gives 648. The margins of 20 are in pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LiveUtils.getScreenWeight(context)/5*3);
            params.leftMargin = 20;
            params.rightMargin= 20;
            params.bottomMargin= 20;
            framelayout.setLayoutParams(params);
            userName.setText(data.getNickName());
            liveTitle.setText(data.getVideoTitle());
            GlideUtils.loadImageRoude(context, data.getVideoImg(), livePhoto,10);
            // The unkeyed view tag caches the avatar URL, so a recycled card reloads the image
            // only when the URL differs. The tag is cleared before the load and set after it. This
            // slot is separate from the keyed R.string.app_name tag that holds the position.
            if (!data.getImgUrl().equals(userPhoto.getTag())) {
                userPhoto.setTag(null);
                GlideUtils.loadCircleImageView(context, data.getImgUrl(), userPhoto);
                userPhoto.setTag(data.getImgUrl());
            }

            // An empty push URL means the stream is not live, so no viewer count is shown.
            // Otherwise, a video password equal to IConstant.PASSWORD marks an ordinary stream
            // with a visible play count, and any other password marks a password stream without
            // one.
            if (TextUtils.isEmpty(data.getPushUrl())) {
                liveType.setVisibility(View.VISIBLE);
                liveType.setText("暂未开播");
                liveNum.setVisibility(View.GONE);
            } else {
                liveType.setVisibility(View.VISIBLE);
                if (IConstant.PASSWORD.equals(data.getVideoPassword())) {
                    liveType.setText("普通直播");
                    liveNum.setVisibility(View.VISIBLE);
                    liveNum.setText(data.getPlayCount() + "");
                    LogUtils.d("***********人:" + data.getPlayCount());
                } else {
                    liveType.setText("密码直播");
                    liveNum.setVisibility(View.GONE);
                }
            }

            // Keyed tags record the adapter position. onClick reads them back to index getDatas(),
            // so one listener serves every card.
            livePhoto.setTag(R.string.app_name, position);
            livePhoto.setOnClickListener(this);

            userPhoto.setTag(R.string.app_name, position);
            userPhoto.setOnClickListener(this);

            rlFresh.setTag(R.string.app_name, position);
            rlFresh.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.userPhoto:
                    int pos = (int) v.getTag(R.string.app_name);

                    int accId = getDatas().get(pos).getAccId();
                    UserInfoActivity_.launch(context, accId);
                    break;
                case R.id.livePhoto:
                    int position = (int) v.getTag(R.string.app_name);

                    HotListEntity.ZhiboBean zhiboBean = getDatas().get(position);
                    // Cards with a push URL are checked against the server before entering,
                    // because the streamer may have stopped since the list loaded.
                    if (TextUtils.isEmpty(zhiboBean.getPushUrl())) {          //暂未开播
                        UserInfoActivity.launch(context, data.getAccId());
                    } else {
                        checkCratorLive(zhiboBean);                        //状态判断
                    }
                    break;
                case R.id.rlFresh:
                    // Only plays a rotation on the refresh icon and shows a toast; no list data is
                    // reloaded in this branch.
                    Animation topBarInAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
                    if (topBarInAnimation != null) {
                        refresh.startAnimation(topBarInAnimation);
                    } else {
                        refresh.setAnimation(topBarInAnimation);
                        refresh.startAnimation(topBarInAnimation);
                    }
                    ToastUtils.showCorrectImage("刷新");
                    break;
            }
        }
    }


    /**
     * 检查主播的直播状态
     */
    private void checkCratorLive(HotListEntity.ZhiboBean zhiboBean) {
        // The dialog is dismissed in onSuccess before any early return and also in onFailure, so
        // it does not stay up once the request ends.
        if (fragment != null)
            fragment.mShowDialog();
        MineRepo.getInstance().getUserLive(zhiboBean.getAccId())
                .subscribe(new HttpSubscriber<ReponseData<HotListEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<HotListEntity> t) {
                        if (fragment != null)
                            fragment.mDismissDialog();
                        if (t == null) return;
                        // Only the first stream in the response is used. A null or empty list is
                        // reported to the user as the streamer having gone offline.
                        List<HotListEntity.ZhiboBean> zhibo = t.getResult().getZhibo();
                        if (zhibo == null || zhibo.size() == 0) {
                            ToastUtils.showErrorImage("主播已下播");
                        } else {
                            HotListEntity.ZhiboBean zhiboBean = zhibo.get(0);
                            enterLiveRoom(zhiboBean, t.getResult().getInfo(), t.getResult().isFirstFlag
                                    (), t.getResult().getIsOpenDlb(), t.getResult().getIsOpenXcqb());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        if (fragment != null)
                            fragment.mDismissDialog();
                    }
                });


    }


    /**
     * Enters directly when the room's password equals IConstant.PASSWORD, or when
     * LiveUtils.useLoop returns true for IConstant.admin and the current user id. Otherwise a
     * password dialog decides entry.
     */
    private void enterLiveRoom(HotListEntity.ZhiboBean zhiboBean, String info, boolean
            firstFlag, int isOpenDlb, int isOpenXcqb) {
        //根据房间的密码，进入直播间
        if (IConstant.PASSWORD.equals(zhiboBean.getVideoPassword())
                || LiveUtils.useLoop(IConstant.admin, ConfigManager.getUserId() + "")
                ) {
            AudienceActivity.start(context, zhiboBean.getRoomId(), zhiboBean.getRandomCount(),
                    zhiboBean.getPushUrl(), info, zhiboBean.getVideoImg(), firstFlag,
                    isOpenDlb, isOpenXcqb, zhiboBean.getSpeakLevel());//跳到直播间观看直播

        } else {
            // A matching password opens the room with a random count of 0 instead of the stream's
            // own count. A wrong non-empty entry shows an error toast, and an empty entry does
            // nothing.
            LiveUtils.getLivePsdDialog(context, "请输入房间密码", new LiveUtils.IDialogPswLister() {
                @Override
                public void itemClick(String psw) {
                    if (psw.equals(zhiboBean
                            .getVideoPassword())) {
                        AudienceActivity.start(context,
                                zhiboBean.getRoomId(), 0
                                , zhiboBean.getPushUrl(), info, zhiboBean.getVideoImg(),
                                firstFlag, isOpenDlb, isOpenXcqb, zhiboBean.getSpeakLevel());
                    } else if (!TextUtils.isEmpty(psw)) {
                        ToastUtils.showErrorImage("密码错误！");
                    }
                }
            });
        }
    }
}
