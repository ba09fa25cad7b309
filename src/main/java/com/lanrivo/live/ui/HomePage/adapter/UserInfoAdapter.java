/*
 * Binds UserInfoEntity.UserInfos entries to rows that show one of three panels, chosen for the
 * whole adapter by type: profile details, a live stream card or a video card. loadDataToView shows
 * the matching panel and hides the other two. One onClick handles the live card, report and
 * contribution views: it reads the row position from a view tag and looks the entry up in
 * getDatas(). Tapping a live card fetches the user's current stream from MineRepo and hands it to
 * enterLiveRoom, which starts AudienceActivity directly or asks for the room password first.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.DirectMessages.entity.UserInfoEntity;
import com.lanrivo.live.ui.HomePage.activity.AudienceActivity;
import com.lanrivo.live.ui.HomePage.activity.ReportActivity_;
import com.lanrivo.live.ui.HomePage.activity.UserInfoListActivity_;
import com.lanrivo.live.ui.HomePage.entity.HotListEntity;
import com.lanrivo.live.utils.DateUtils;
import com.lanrivo.live.utils.GlideUtils;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.utils.LogUtils;
import com.lanrivo.live.utils.ToastUtils;

import java.util.List;

public class UserInfoAdapter extends BaseAbsListAdapter<UserInfoEntity.UserInfos, UserInfoAdapter.PlatHolder> {

    /**
     * The constructor replaces this with 8dp converted to pixels, so 16 holds only until then.
     */
    private int margin = 16;
    private int minWidth = 0;
    private int weight;
    /**
     * Until setType is called this stays at 0. Any value other than 0, 1 or 2 matches no case, so
     * rows are left unfilled.
     */
    private int type;//0主页，1直播，2视频

    public UserInfoAdapter(Context context) {
        super(context);
        // weight is the screen measure plus three margins, and minWidth is half of what remains
        // after seven margins are removed. For example, if getScreenWeight returns 1080 and the
        // margin is 24 px, weight is 1152 and minWidth is (1152 - 168) / 2 = 492.
        margin = LiveUtils.dip2px(context, 8);
        weight = LiveUtils.getScreenWeight(context) + margin * 3;
        minWidth = (weight - margin * 7) / 2;
    }

    @Override
    public PlatHolder onCreateViewHolder(int viewType) {
        return new PlatHolder(View.inflate(context, R.layout.layout_adapter_userinfo, null), this);
    }

    /**
     * loadDataToView reads type on every bind, so a change affects only rows bound afterwards.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * The holder is its own click listener, and onClick tells the views apart by id.
     */
    class PlatHolder extends BaseViewHolder<UserInfoEntity.UserInfos> implements View.OnClickListener {

        LinearLayout homePage = find(R.id.homePage);//综合信息的父布局

        LinearLayout live = find(R.id.live);
        LinearLayout video = find(R.id.video);

        ImageView videoPhoto = find(R.id.videoPhoto);//主页视频
        FrameLayout videoFl = find(R.id.videoFl);
        RelativeLayout videoRl = find(R.id.videoRl);
        RelativeLayout contribution = find(R.id.contribution);
        TextView homeTown = find(R.id.homeTown);
        TextView job = find(R.id.job);
        TextView birthday = find(R.id.birthday);
        TextView affective = find(R.id.affective);
        TextView card = find(R.id.card);
        TextView sign = find(R.id.sign);

        TextView videoLookNum = find(R.id.videoLookNum);
        TextView videoTime = find(R.id.videoTime);
        RelativeLayout report = find(R.id.report);

        ImageView nobleType = find(R.id.nobleType);
        ImageView userPhoto = find(R.id.userPhoto);
        ImageView livePhoto = find(R.id.livePhoto);

        TextView liveNum = find(R.id.liveNum);
        TextView userName = find(R.id.userName);
        TextView liveTitle = find(R.id.liveTitle);
        TextView liveType = find(R.id.liveType);

        public PlatHolder(View itemView, BaseAbsListAdapter adapter) {
            super(itemView, adapter);
            // These tags receive the holder's position before any bind. loadDataToView overwrites
            // them with the bound position, so a click reads the position from the latest bind.
            live.setTag(R.string.app_name, position);
            live.setOnClickListener(this);
            report.setTag(R.string.app_name, position);
            report.setOnClickListener(this);
        }

        @Override
        public void loadDataToView(int position, final UserInfoEntity.UserInfos infos) {
            super.loadDataToView(position, infos);
            // The contribution listener is attached on each bind, not in the constructor. The
            // position is stored under the R.string.app_name key for onClick to read back.
            contribution.setTag(R.string.app_name, position);
            contribution.setOnClickListener(this);
            live.setTag(R.string.app_name, position);
            report.setTag(R.string.app_name, position);

            // A null entry returns before any panel is shown, so the views keep whatever the
            // previous bind left in them.
            switch (type) {
                case 0:
                    if (infos == null)
                        return;
                    setHomePageData(infos);
                    break;
                case 1:
                    if (infos == null)
                        return;
                    setLiveData(infos);
                    break;
                case 2:
                    if (infos == null)
                        return;
                    setVideoData();
                    break;
            }
        }

        private void setHomePageData(UserInfoEntity.UserInfos infos) {
            homePage.setVisibility(View.VISIBLE);
            live.setVisibility(View.GONE);
            video.setVisibility(View.GONE);
            homeTown.setText(infos.getHometown());
            job.setText(infos.getJob());
            birthday.setText(infos.getBirthday());
            // Relationship codes "1" to "3" map to single, dating and married. Both "0" and any
            // unknown code fall back to the secret label.
            String qgzk = infos.getQgzk();
            if (qgzk.equals("0")) {
                affective.setText("保密");
            } else if (qgzk.equals("1")) {
                affective.setText("单身");
            } else if (qgzk.equals("2")) {
                affective.setText("恋爱中");
            } else if (qgzk.equals("3")) {
                affective.setText("已婚");
            } else {
                affective.setText("保密");
            }
            sign.setText(infos.getGxqm());

            // The card field shows the numeric user id as text.
            card.setText(infos.getUserId() + "");

        }

        private void setLiveData(UserInfoEntity.UserInfos infos) {
            live.setVisibility(View.VISIBLE);
            homePage.setVisibility(View.GONE);
            video.setVisibility(View.GONE);
            userName.setText(infos.getNickName());
            liveTitle.setText(infos.getVideoTitle());
            GlideUtils.loadImageRoude(context, infos.getVideoImg(), livePhoto, 10);
            GlideUtils.loadCircleImageView(context, infos.getImgUrl(), userPhoto);
            liveType.setVisibility(View.VISIBLE);
            // A video password equal to IConstant.PASSWORD is treated as an open room, labelled
            // normal live, and shows the play count. Any other password labels a password room and
            // hides the count.
            if (IConstant.PASSWORD.equals(infos.getVideoPassword())) {
                liveType.setText("普通直播");
                liveNum.setVisibility(View.VISIBLE);
                liveNum.setText(infos.getPlayCount() + "");
            } else {
                liveType.setText("密码直播");
                liveNum.setVisibility(View.GONE);
            }
        }

        /**
         * Unlike the other two panel setters, this reads the holder's data field instead of a
         * parameter. The minWidth computed in the constructor is passed to LiveUtils.showImage for
         * the cover.
         */
        private void setVideoData() {
            video.setVisibility(View.VISIBLE);
            live.setVisibility(View.GONE);
            homePage.setVisibility(View.GONE);
            LiveUtils.showImage(videoRl, videoPhoto, minWidth);
            LogUtils.d("*************url:" + data.getCoverImgUrl());
            GlideUtils.loadImageRoude(context, data.getCoverImgUrl(), videoPhoto, 15);
            videoTime.setText(DateUtils.getDateTimeYYMMDD(data.getCreatTime()));
            videoLookNum.setText(data.getPlayCount() + "");
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.live://点击进入直播间
                    // The tag holds the row position from the last bind. An empty or missing list
                    // ends the click without any action.
                    final int livePosition = (int) v.getTag(R.string.app_name);
                    if (getDatas() == null || getDatas().size() == 0) {
                        return;//传入数据为空，不进行任何操作
                    }
                    UserInfoEntity.UserInfos livedata = getDatas().get(livePosition);

                    // The stream is fetched by account id. The first item of the returned zhibo
                    // list is taken as the room to enter, and an empty list shows the host-offline
                    // toast.
                    MineRepo.getInstance().getUserLive(livedata.getAccId()).subscribe(new HttpSubscriber<ReponseData<HotListEntity>>() {
                        @Override
                        protected void onSuccess(ReponseData<HotListEntity> data) {
                            // A null response is dropped with no message.
                            if (data == null) {
                                return;
                            }
                            List<HotListEntity.ZhiboBean> zhibo = data.getResult().getZhibo();
                            if (zhibo != null && zhibo.size() != 0) {
                                HotListEntity.ZhiboBean zhiboBean = zhibo.get(0);
                                enterLiveRoom(zhiboBean, data.getResult().getInfo(), data.getResult().isFirstFlag(), data.getResult().getIsOpenDlb(), data.getResult().getIsOpenXcqb());
                            } else {
                                ToastUtils.showErrorImage("主播已下播");
                            }
                        }

                        // Request failures are ignored and nothing is shown.
                        @Override
                        protected void onFailure(ApiException e) {

                        }
                    });
                    break;
                case R.id.report:
                    int reportPosition = (int) v.getTag(R.string.app_name);
                    if (getDatas() == null || getDatas().size() == 0) {
                        return;//传入数据为空，不进行任何操作
                    }
                    UserInfoEntity.UserInfos data = getDatas().get(reportPosition);
                    // The report screen is opened with the entry's user id.
                    ReportActivity_.launch(context, data.getUserId());
                    break;
                case R.id.contribution:
                    int contributionPosition = (int) v.getTag(R.string.app_name);
                    if (getDatas() == null || getDatas().size() == 0) {
                        return;//传入数据为空，不进行任何操作
                    }
                    UserInfoEntity.UserInfos data1 = getDatas().get(contributionPosition);

                    // The contribution list screen takes the user id as a string, so it is
                    // concatenated with "".
                    UserInfoListActivity_.launch(context, data1.getUserId() + "");
                    break;
            }
        }
    }

    /**
     * Starts AudienceActivity for the fetched stream. The caller passes info, isFirstFlag,
     * isOpenDlb and isOpenXcqb from the same response.
     */
    private void enterLiveRoom(final HotListEntity.ZhiboBean zhiboBean, final String info, final boolean isFirstFlag, final int isOpenDlb, final int isOpenXcqb) {
        // admins enter without the room password
        if (IConstant.PASSWORD.equals(zhiboBean.getVideoPassword())
                || LiveUtils.useLoop(IConstant.admin, ConfigManager.getUserId() + "")) {
            // The direct path forwards the stream's randomCount.
            AudienceActivity.start(context, zhiboBean.getRoomId(), zhiboBean.getRandomCount(), zhiboBean.getPushUrl(), info, zhiboBean.getVideoImg(),
                    isFirstFlag, isOpenDlb, isOpenXcqb, zhiboBean.getSpeakLevel());

        } else {
            // For a password room the user is prompted. A matching entry starts the room with 0 in
            // place of randomCount, a wrong non-empty entry shows the wrong-password toast, and an
            // empty entry does nothing.
            LiveUtils.getLivePsdDialog(context, "请输入房间密码", new LiveUtils.IDialogPswLister() {
                @Override
                public void itemClick(String data) {
                    if (data.equals(zhiboBean.getVideoPassword())) {
                        AudienceActivity.start(context, zhiboBean.getRoomId(), 0, zhiboBean.getPushUrl(), info, zhiboBean.getVideoImg(), isFirstFlag, isOpenDlb, isOpenXcqb, zhiboBean.getSpeakLevel());
                    } else {
                        if (!TextUtils.isEmpty(data)) {
                            ToastUtils.showErrorImage("密码错误！");
                        }

                    }
                }
            });
        }
    }
}
