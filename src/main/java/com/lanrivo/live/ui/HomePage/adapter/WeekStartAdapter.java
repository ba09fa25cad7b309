/*
 * Binds rows of a week-star ranking list in which one flat list holds two rankings: the anchor
 * ranking from index 0 and the rich ranking from classificationPos on. setClassificationPos stores
 * the split index, gift index and week-star type that every bind reads, so it must run before rows
 * are bound. Each bind chooses the header, frame image, noble icon and rank marker from the row's
 * position and the split. It then fills the user fields and click handlers.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.activity.BrowserActivity_;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.ui.HomePage.activity.UserInfoActivity_;
import com.lanrivo.live.ui.HomePage.entity.WeekStarRegroupEntity;
import com.lanrivo.live.utils.GlideUtils;
import com.lanrivo.live.utils.LiveUtils;
import com.netease.nim.chatroom.demo.entertainment.constant.GiftConstant;

public class WeekStartAdapter extends BaseAbsListAdapter<WeekStarRegroupEntity, WeekStartAdapter.PlatHolder> {
    /**
     * All three stay 0 until setClassificationPos runs; giftId indexes GiftConstant.titles, so it
     * must lie within that array.
     */
    private int classificationPos;
    private int giftId;
    private int weekStarType;

    public WeekStartAdapter(Context context) {
        super(context);
    }

    @Override
    public PlatHolder onCreateViewHolder(int position) {
        return new PlatHolder(View.inflate(context, R.layout.layout_adapter_week_start_item, null), this);
    }

    class PlatHolder extends BaseViewHolder<WeekStarRegroupEntity> {
        /**
         * These field initializers run after super(view, adapter) returns, which is when find is
         * first called.
         */
        TextView level = find(R.id.level);
        TextView userName = find(R.id.userName);
        TextView ivLevel = find(R.id.ivLevel);
        TextView des = find(R.id.des);
        ImageView sex = find(R.id.sex);
        ImageView nobleType = find(R.id.nobleType);
        ImageView userPhoto = find(R.id.userPhoto);
        RelativeLayout rlNormal = find(R.id.rlNormal);
        LinearLayout rootView = find(R.id.rootView);
        TextView giftTitle = find(R.id.giftTitle);
        ImageView ivAnchorBg = find(R.id.ivAnchorBg);
        RelativeLayout rlTitle = find(R.id.rlTitle);
        RelativeLayout weekStarGuize = find(R.id.weekStarGuize);
        public PlatHolder(View view, BaseAbsListAdapter adapter) {
            super(view, adapter);
        }

        @Override
        public void loadDataToView(int position, WeekStarRegroupEntity data) {
            super.loadDataToView(position, data);
            // The position 0 test comes first, so when classificationPos is 0 the first row gets
            // the anchor header and the rich header never shows.
            if(position==0){
                rlTitle.setVisibility(View.VISIBLE);
                weekStarGuize.setVisibility(View.VISIBLE);
                giftTitle.setText(GiftConstant.titles[giftId] + "主播榜");
            }else if(position==classificationPos){
                rlTitle.setVisibility(View.VISIBLE);
                weekStarGuize.setVisibility(View.GONE);
                giftTitle.setText(GiftConstant.titles[giftId]+"富豪榜");
            }else{
                // Every branch sets the header visibility, so a view bound earlier for another row
                // never keeps a stale header.
                rlTitle.setVisibility(View.GONE);
            }
            if (position == 0) {
                // A noble type of -1 means none; any other value indexes IConstant's arrays
                // directly and must be within their bounds.
                if (data.getNobleType() != -1) {
                    ivAnchorBg.setVisibility(View.VISIBLE);
                    ivAnchorBg.setImageResource(IConstant.nobleTypePhotoBg[data.getNobleType()]);
                } else {
                    ivAnchorBg.setVisibility(View.VISIBLE);
                    // Only the first row falls back to the week-star frame for weekStarType; other
                    // rows without a noble type hide the frame.
                    ivAnchorBg.setImageResource(LiveUtils.getWeekStarAnchorDrawable(weekStarType));
                }
            } else {
                if (data.getNobleType() != -1) {
                    ivAnchorBg.setVisibility(View.VISIBLE);
                    ivAnchorBg.setImageResource(IConstant.nobleTypePhotoBg[data.getNobleType()]);
                } else {
                    ivAnchorBg.setVisibility(View.GONE);
                }
            }
            if (data.getNobleType() != -1) {
                nobleType.setVisibility(View.VISIBLE);
                nobleType.setImageResource(IConstant.nobleTypeList[data.getNobleType()]);
            } else {
                nobleType.setVisibility(View.GONE);
            }
            // Ranks restart at the split: the first three rows of each ranking get medal images
            // with empty text, and later rows get a number. With classificationPos 10, row 2 shows
            // list_umb3, row 5 shows 6, row 11 shows list_umb2 and row 14 shows 5.
            if(position<classificationPos){
                if (position == 0) {
                    level.setBackgroundResource(R.drawable.list_umb1);
                    level.setText("");
                } else if (position == 1) {
                    level.setBackgroundResource(R.drawable.list_umb2);
                    level.setText("");
                } else if (position == 2) {
                    level.setBackgroundResource(R.drawable.list_umb3);
                    level.setText("");
                } else {
                    // Background 0 removes a medal left from an earlier bind, and every branch
                    // also sets the text.
                    level.setBackgroundResource(0);
                    level.setText(position + 1 + "");
                }
            }else{
                if(position==classificationPos){
                    level.setBackgroundResource(R.drawable.list_umb1);
                    level.setText("");
                }else if(position==classificationPos+1){
                    level.setBackgroundResource(R.drawable.list_umb2);
                    level.setText("");
                }else if(position==classificationPos+2){
                    level.setBackgroundResource(R.drawable.list_umb3);
                    level.setText("");
                }else{
                    level.setBackgroundResource(0);
                    level.setText(position-classificationPos + 1 + "");
                }
            }
            GlideUtils.loadCircleImageView(context, data.getImgurl(), userPhoto);
            des.setText(data.getPrint());
            String sexValue = data.getSex() + "";
            // The int is compared as text with "0": 0 gives the man icon, and any other value
            // gives the women icon.
            sex.setImageResource(sexValue.equals("0") ? R.drawable.man : R.drawable.women);
            ivLevel.setText(data.getDengji() + "");
            userName.setText(data.getNickname());
            // Listeners are replaced on every bind, so a click always acts on the data this view
            // was last bound to.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoActivity_.launch(context, data.getUsId());
                }
            });
            weekStarGuize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BrowserActivity_.launch(context,"http://www.live-app.example:8088/zxbjl.html","周星规则");
                }
            });
        }
    }

    /**
     * @param classificationPos 主播榜与富豪榜的分界位置
     * @param weekStarType      周星主播的类型
     */
    public void setClassificationPos(int giftId, int classificationPos, int weekStarType) {
        // Only stores the values and refreshes nothing, so rows already bound keep the old header
        // and ranks until they are bound again.
        this.classificationPos = classificationPos;
        this.giftId = giftId;
        this.weekStarType = weekStarType;
    }
}
