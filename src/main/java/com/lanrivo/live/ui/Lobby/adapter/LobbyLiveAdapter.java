/*
 * Binds live-room entries into grid cells showing a cover, the host's avatar, nickname, title and
 * a room-type label, and routes taps. The avatar opens the host's profile. The cover opens the
 * profile when there is no push URL; otherwise it fetches the host's current session through
 * checkCratorLive and enters via enterLiveRoom. enterLiveRoom starts AudienceActivity directly, or
 * only after a matching password is typed into a dialog. Each holder tags both image views with
 * the cell position so onClick can find the item in the adapter's list.
 */
package com.lanrivo.live.ui.Lobby.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.lanrivo.live.ui.HomePage.activity.AudienceActivity;
import com.lanrivo.live.ui.HomePage.activity.UserInfoActivity;
import com.lanrivo.live.ui.HomePage.entity.HotListEntity;
import com.lanrivo.live.utils.GlideUtils;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.utils.ToastUtils;

import java.util.List;

public class LobbyLiveAdapter extends BaseAbsListAdapter<HotListEntity.ZhiboBean, LobbyLiveAdapter.PlatHolder> {
    public LobbyLiveAdapter(Context context) {
        super(context);
    }

    @Override
    public PlatHolder onCreateViewHolder(int viewType) {
        return new PlatHolder(View.inflate(context, R.layout.layout_adapter_lobby_live, null), this);
    }

    class PlatHolder extends BaseViewHolder<HotListEntity.ZhiboBean> implements View.OnClickListener {
        ImageView livePhoto, userPhoto;
        TextView liveType, liveNum, userName, liveTitle;

        public PlatHolder(View itemView, BaseAbsListAdapter adapter) {
            super(itemView, adapter);
            liveType = find(R.id.liveType);
            userPhoto = find(R.id.userPhoto);
            livePhoto = find(R.id.livePhoto);
            liveNum = find(R.id.liveNum);
            userName = find(R.id.userName);
            liveTitle = find(R.id.liveTitle);

        }

        @Override
        public void loadDataToView(int position, HotListEntity.ZhiboBean datas) {
            super.loadDataToView(position, datas);
            if (datas == null) {
                return;
            }
            // Both image views carry the position under the same tag key, and onClick tells them
            // apart by view id.
            livePhoto.setTag(R.string.app_name, position);
            livePhoto.setOnClickListener(this);
            userPhoto.setTag(R.string.app_name, position);
            userPhoto.setOnClickListener(this);
            userName.setText(datas.getNickName());
            liveTitle.setText(datas.getVideoTitle());
            //设置标签
            if (TextUtils.isEmpty(datas.getPushUrl())) {
                liveType.setVisibility(View.VISIBLE);
                liveType.setText("普通直播");
                liveNum.setVisibility(View.GONE);
            } else {
                liveType.setVisibility(View.VISIBLE);
                liveNum.setVisibility(View.GONE);
                // A room whose password equals IConstant.PASSWORD is labelled ordinary. Any other
                // value, including null, gets the 密码直播 (password live) label.
                if (IConstant.PASSWORD.equals(datas.getVideoPassword())) {
                    liveType.setText("普通直播");
                } else {
                    liveType.setText("密码直播");
                }
            }
            GlideUtils.loadImageRoude(context, datas.getVideoImg(), livePhoto, 10);
            GlideUtils.loadCircleImageView(context, datas.getImgUrl(), userPhoto);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.livePhoto) {
                int poss = (int) view.getTag(R.string.app_name);
                HotListEntity.ZhiboBean item = getDatas().get(poss);
                // With a push URL the host's current session is fetched before entering. Without
                // one, UserInfoActivity opens with the account id of the holder's data field.
                if (!TextUtils.isEmpty(item.getPushUrl())) {
                    checkCratorLive(item);
                } else {
                    UserInfoActivity.launch(context, data.getAccId());
                }

            } else if (view.getId() == R.id.userPhoto) {
                int poss = (int) view.getTag(R.string.app_name);
                UserInfoActivity.launch(context, getDatas().get(poss).getAccId());
            }
        }
    }

    /**
     * Asks MineRepo for the host's live list by account id and enters the first room returned. A
     * null or empty list shows the 主播已下播 (host is offline) toast instead. onFailure has an empty
     * body.
     */
    private void checkCratorLive(HotListEntity.ZhiboBean model) {
        MineRepo.getInstance().getUserLive(model.getAccId()).subscribe(new HttpSubscriber<ReponseData<HotListEntity>>() {
            @Override
            protected void onSuccess(ReponseData<HotListEntity> data) {
                if (data == null) {
                    return;
                }
                List<HotListEntity.ZhiboBean> zhibo = data.getResult().getZhibo();
                if (zhibo == null || zhibo.size() == 0) {
                    ToastUtils.showErrorImage("主播已下播");
                    return;
                } else {
                    // Only the first returned session is used. The info, first-flag and two open
                    // switches come from the response result, not from the tapped list item.
                    HotListEntity.ZhiboBean bean = zhibo.get(0);
                    enterLiveRoom(bean, data.getResult().getInfo(), data.getResult().isFirstFlag(), data.getResult()
                            .getIsOpenDlb(), data.getResult().getIsOpenXcqb());
                }

            }

            @Override
            protected void onFailure(ApiException e) {

            }
        });
    }

    /**
     * AudienceActivity starts without a prompt in two cases: the room password equals
     * IConstant.PASSWORD, or LiveUtils.useLoop returns true for IConstant.admin and the current
     * user id as a string. Otherwise a password dialog is shown first.
     */
    private void enterLiveRoom(HotListEntity.ZhiboBean zhiboBean, String info, boolean isFirstFlag, int isOpenDlb, int lsOpenXCQB) {
        if (IConstant.PASSWORD.equals(zhiboBean.getVideoPassword()) || LiveUtils.useLoop(IConstant.admin,
                ConfigManager.getUserId() + "")) {
            AudienceActivity.start(context, zhiboBean.getRoomId(), zhiboBean.getRandomCount(), zhiboBean
                    .getPushUrl(), info, zhiboBean.getVideoImg(), isFirstFlag, isOpenDlb, lsOpenXCQB, zhiboBean.getSpeakLevel());
        } else {
            LiveUtils.getLivePsdDialog(context, "请输入房间密码", new LiveUtils.IDialogPswLister() {
                @Override
                public void itemClick(String psw) {
                    // The entry must match the room password exactly. A wrong non-empty entry
                    // shows the 密码错误 toast, and an empty entry does nothing. Unlike the direct
                    // path, this start passes 0 as the random count.
                    if (psw.equals(zhiboBean.getVideoPassword())) {
                        AudienceActivity.start(context, zhiboBean.getRoomId(), 0, zhiboBean.getPushUrl(), info,
                                zhiboBean.getVideoImg(), isFirstFlag, isOpenDlb, lsOpenXCQB, zhiboBean.getSpeakLevel());
                    } else if (!TextUtils.isEmpty(psw)) {
                        ToastUtils.showErrorImage("密码错误！");

                    }

                }
            });
        }
    }
}
