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
    public ContributionAdapter(Context paramContext) {
        super(paramContext);
    }

    public PlatHolder onCreateViewHolder(int paramInt) {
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

        public PlatHolder(View paramView, BaseAbsListAdapter paramAdapter) {
            super(paramView, paramAdapter);
            userName = (TextView) find(R.id.userName);
            ivLevel = (TextView) find(R.id.ivLevel);
            des = (TextView) find(R.id.des);
            sex = (ImageView) find(R.id.sex);
            userPhoto = (ImageView) find(R.id.userPhoto);
            level = (TextView) find(R.id.level);
            llDes = (LinearLayout) find(R.id.llDes);
            ivAnchorBg = (ImageView) find(R.id.ivAnchorBg);
            nobleType = (ImageView) find(R.id.nobleType);

        }

        public void loadDataToView(int paramInt, ContributionEntity.GxbBean paramFriendsEntity) {
            super.loadDataToView(paramInt, paramFriendsEntity);

            if(paramInt==0){
                level.setBackgroundResource(R.drawable.list_umb1);
                level.setText("");
            }else if(paramInt==1){
                level.setBackgroundResource(R.drawable.list_umb2);
                level.setText("");
            }else if(paramInt==2){
                level.setBackgroundResource(R.drawable.list_umb3);
                level.setText("");
            }else{
                level.setBackgroundResource(0);
                level.setText(""+(paramInt+1));
            }
            if (paramFriendsEntity.getNobleType()!=-1) {
                ivAnchorBg.setVisibility(View.VISIBLE);
                nobleType.setVisibility(View.VISIBLE);
                ivAnchorBg.setImageResource(IConstant.nobleTypePhotoBg[paramFriendsEntity.getNobleType()]);
                nobleType.setImageResource(IConstant.nobleTypeList[paramFriendsEntity.getNobleType()]);

            } else {
                nobleType.setVisibility(View.GONE);
                ivAnchorBg.setVisibility(View.GONE);
            }

            GlideUtils.loadCircleImageView(context, paramFriendsEntity.getImgurl(), userPhoto);
            userName.setText(paramFriendsEntity.getUsername());
            sex.setImageResource(paramFriendsEntity.getSex() == 0 ? R.drawable.man : R.drawable.women);
            ivLevel.setText("" + paramFriendsEntity.getDengji());
            llDes.setVisibility(View.VISIBLE);
            des.setText("贡献 " + paramFriendsEntity.getGongxian() + " 秀豆");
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
