/*
 * Fills the contribution ranking list: each row shows rank, avatar, name, sex icon, level number
 * and the amount contributed. The rank comes from the row position, not from the data, so the list
 * must already be in ranking order. Members with a noble tier get a frame behind the avatar and a
 * noble badge.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.ui.Mine.entity.ContributionEntity;
import com.lanrivo.live.utils.GlideUtils;

/**
 * 贡献榜列表
 */
public class ContributionAdapter extends BaseAbsListAdapter<ContributionEntity.GxbBean, ContributionAdapter.PlatHolder> {
    public ContributionAdapter(Context context) {
        super(context);
    }

    public PlatHolder onCreateViewHolder(int viewType) {
        return new PlatHolder(View.inflate(this.context, R.layout.layout_adapter_contribution_item, null), this);
    }

    class PlatHolder extends BaseViewHolder<ContributionEntity.GxbBean>
            implements View.OnClickListener {
        private TextView userName;
        private TextView ivLevel;
        private TextView des;
        private ImageView sex;
        private ImageView userPhoto;
        private TextView level;
        private LinearLayout llDes;
        private ImageView ivAnchorBg;
        private ImageView nobleType;

        public PlatHolder(View itemView, BaseAbsListAdapter adapter) {
            super(itemView, adapter);
            userName = find(R.id.userName);
            ivLevel = find(R.id.ivLevel);
            des = find(R.id.des);
            sex = find(R.id.sex);
            userPhoto = find(R.id.userPhoto);
            level = find(R.id.level);
            llDes = find(R.id.llDes);
            ivAnchorBg = find(R.id.ivAnchorBg);
            nobleType = find(R.id.nobleType);

        }

        public void loadDataToView(int position, ContributionEntity.GxbBean data) {
            super.loadDataToView(position, data);

            // The first three positions show medal drawables with no text; later rows clear the
            // background and show position + 1, so position 3 reads "4".
            if(position==0){
                level.setBackgroundResource(R.drawable.list_umb1);
                level.setText("");
            }else if(position==1){
                level.setBackgroundResource(R.drawable.list_umb2);
                level.setText("");
            }else if(position==2){
                level.setBackgroundResource(R.drawable.list_umb3);
                level.setText("");
            }else{
                level.setBackgroundResource(0);
                level.setText(""+(position+1));
            }
            // -1 means no noble tier; any other value indexes both noble arrays directly, so it
            // must be within their bounds. Both views are hidden otherwise, so a reused row
            // doesn't keep an old badge.
            if (data.getNobleType()!=-1) {
                ivAnchorBg.setVisibility(View.VISIBLE);
                nobleType.setVisibility(View.VISIBLE);
                ivAnchorBg.setImageResource(IConstant.nobleTypePhotoBg[data.getNobleType()]);
                nobleType.setImageResource(IConstant.nobleTypeList[data.getNobleType()]);

            } else {
                nobleType.setVisibility(View.GONE);
                ivAnchorBg.setVisibility(View.GONE);
            }

            GlideUtils.loadCircleImageView(context, data.getImgurl(), userPhoto);
            userName.setText(data.getUsername());
            // Sex 0 shows the male icon; every other value shows the female one.
            sex.setImageResource(data.getSex() == 0 ? R.drawable.man : R.drawable.women);
            ivLevel.setText("" + data.getDengji());
            // Made visible on every bind, so the contribution text always shows.
            llDes.setVisibility(View.VISIBLE);
            des.setText("贡献 " + data.getGongxian() + " 秀豆");
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                default:
                    break;
            }
        }
    }
}
