/*
 * Shows the blacklisted or muted users of a room, each with a button to lift the entry, and sends
 * the removal request when that button is tapped. loadDataToView tags the button with the row
 * position, and onClick reads it back to find the entry. setMuteAndBlack calls the server and, on
 * success, flags the entry as removed so the redraw shows it as done.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.event.RemoveMuteEvent;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.HomePage.entity.MuteAndBlackListEntity.ZbUserRolePageBean;
import com.lanrivo.live.ui.Mine.entity.FaceBack;
import com.lanrivo.live.utils.DateUtils;
import com.lanrivo.live.utils.GlideUtils;
import com.lanrivo.live.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 黑名单，禁言列表适配器
 */
public class LiveListAdapter extends BaseAbsListAdapter<ZbUserRolePageBean, LiveListAdapter.PlatHolder> {

    public LiveListAdapter(Context context) {
        super(context);
    }

    @Override
    public PlatHolder onCreateViewHolder(int viewType) {
        return new PlatHolder(View.inflate(context, R.layout.layout_live_list_item, null), this);
    }

    class PlatHolder extends BaseViewHolder<ZbUserRolePageBean> implements View.OnClickListener {
        ImageView userPhoto = find(R.id.userPhoto);
        //用户名称
        TextView userName = find(R.id.userName);
        //用户禁言至几时
        TextView optionMsg = find(R.id.optionMsg);
        TextView removeList = find(R.id.removeList);

        public PlatHolder(View itemView, BaseAbsListAdapter mAdapter) {
            super(itemView, mAdapter);
        }

        @Override
        public void loadDataToView(int position, ZbUserRolePageBean dataBean) {
            super.loadDataToView(position, dataBean);
            GlideUtils.loadImageRoude(context, dataBean.getImgurl(), userPhoto, 5);
            userName.setText(dataBean.getNickname());
            // getEndtime is formatted by DateUtils.getYYYYMMDDHHMMSS and followed by the word for
            // expiry, so the row shows when the restriction ends.
            optionMsg.setText(DateUtils.getYYYYMMDDHHMMSS(dataBean.getEndtime()) + "到期");
            // Both the label and the background follow isRemove, so once an entry is marked
            // removed every rebind shows it as done.
            removeList.setText(dataBean.isRemove() ? "已移除" : "移除");
            removeList.setBackgroundResource(dataBean.isRemove() ? R.drawable.list_bottom_normal_bg : R.drawable.userinfo_bottom_bg);
            removeList.setTag(R.string.app_name, position);
            removeList.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.removeList) {
                int position = (int) view.getTag(R.string.app_name);
                ZbUserRolePageBean dataBean = getDatas().get(position);
                // Entries already marked removed are ignored, so no second request is sent for the
                // same user.
                if (dataBean.isRemove()) return;
                setMuteAndBlack(position, dataBean);
            }
        }
    }

    private void setMuteAndBlack(int pos, ZbUserRolePageBean dataBean) {
        // getRoomId is parsed with Integer.parseInt, so a non-numeric room id throws
        // NumberFormatException before any request is made. The entry's own opt is passed along
        // with the fixed values 1 and -1.
        MineRepo.getInstance().getMuteAndBlack(dataBean.getuId(), dataBean.getZbId(), Integer.parseInt(dataBean.getRoomId()),
                dataBean.getOpt(), 1, -1)
                .subscribe(new HttpSubscriber<ReponseData<FaceBack>>() {
                    @Override
                    protected void onSuccess(ReponseData<FaceBack> data) {
                        if (data == null) return;
                        // The server message is toasted whatever the state code is. Only a state
                        // code of 0 goes on to mark the entry removed and refresh the list.
                        ToastUtils.showErrorImage(data.getResult().getMsg());
                        if (data.getResult().getStateCode() != 0) {
                            return;
                        }
                        dataBean.setRemove(true);
                        notifyDataSetChanged();
                        // For entries whose opt is -2, a RemoveMuteEvent carrying the room and
                        // user ids as strings and false is posted to the default EventBus.
                        if (dataBean.getOpt() == -2) {
                            EventBus.getDefault().post(new RemoveMuteEvent("" + dataBean.getRoomId(), "" + dataBean.getuId(), false));
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // On failure only the exception message is shown; the entry stays
                        // unremoved and can be tapped again.
                        ToastUtils.showErrorImage(e.getMessage());
                    }
                });
    }
}
