/*
 * Fills a dialog's guardian list, giving the entry at position 0 a distinct top-guardian layout
 * and every later entry a shared compact layout. Both layouts live in one inflated item, so each
 * bind shows one and hides the other. The visible layout receives avatar, sex icon, level,
 * remaining days and an optional noble badge and frame.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.ui.HomePage.entity.AdminListEntity;
import com.lanrivo.live.utils.GlideUtils;

public class GuardianAdapter extends BaseAbsListAdapter<AdminListEntity.ShListBean, GuardianAdapter.PlatHolder> {

    public GuardianAdapter(Context context) {
        super(context);
    }

    @Override
    public PlatHolder onCreateViewHolder(int viewType) {
        return new PlatHolder(View.inflate(context, R.layout.layout_dialog_adapter_admin_item,
                null), this);
    }

    /**
     * Holds the views of both layouts. The find calls are field initializers, so they run right
     * after the superclass constructor returns, once per holder.
     */
    class PlatHolder extends BaseViewHolder<AdminListEntity.ShListBean> implements View.OnClickListener {
        FrameLayout guardianFirst = find(R.id.guardianFirst);
        ImageView userPhoto = find(R.id.userPhoto);
        ImageView userSex = find(R.id.userSex);
        ImageView guardianPhoto = find(R.id.guardianPhoto);
        ImageView sex = find(R.id.sex);
        TextView userName = find(R.id.userName);
        TextView level = find(R.id.level);
        TextView firstRemainDays = find(R.id.firstRemainDays);
        TextView remainDays = find(R.id.remainDays);
        TextView contributeText = find(R.id.contributeText);
        TextView userlevel = find(R.id.userlevel);
        TextView guardianUserName = find(R.id.guardianUserName);
        TextView ivLevel = find(R.id.ivLevel);
        TextView des = find(R.id.des);
        RelativeLayout guardianSecond = find(R.id.guardianSecond);
        TextView secondUserName = find(R.id.secondUserName);

        ImageView firstNobleType = find(R.id.firstNobleType);    //贵族类型
        ImageView firstNobleBg = find(R.id.firstNobleBg);       //贵族背景


        ImageView othersNobleBg = find(R.id.othersNobleBg);    //贵族背景
        ImageView othersNobleType = find(R.id.othersNobleType);    //贵族类型

        public PlatHolder(View itemView, BaseAbsListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void loadDataToView(int position, final AdminListEntity.ShListBean bean) {
            super.loadDataToView(position, bean);
            // Position 0 is the top guardian. Item views are recycled between positions, so each
            // branch sets the visibility of both layouts rather than only the one it uses.
            if (position == 0) {
                guardianSecond.setVisibility(View.GONE);
                guardianFirst.setVisibility(View.VISIBLE);
                GlideUtils.loadCircleImageView(bean.getImgurl(), userPhoto);
                userName.setText(bean.getNickname());
                // A sex value of 0 shows the male icon; any other value shows the female one.
                if (bean.getSex() == 0) {
                    userSex.setImageResource(R.drawable.man);
                } else {
                    userSex.setImageResource(R.drawable.women);
                }
                level.setText(bean.getDengji() + "");

                firstRemainDays.setText("剩余" + bean.getRemaTime() + "天");

                // At position 0 the bound bean is the first data entry, so this reads the same
                // noble type as bean.getNobleType(). A value of -1 means no noble rank. Any other
                // value indexes both IConstant.nobleTypeList and nobleTypePhotoBg, so it must lie
                // within both arrays.
                int nobleType = getDatas().get(0).getNobleType();         //贵族类型，-1:非贵族


                if (nobleType != -1) {
                    firstNobleType.setVisibility(View.VISIBLE);
                    firstNobleType.setImageResource(IConstant.nobleTypeList[nobleType]);
                    firstNobleBg.setVisibility(View.VISIBLE);
                    firstNobleBg.setImageResource(IConstant.nobleTypePhotoBg[nobleType]);

                } else {
                    // Hiding the badge and frame clears any left behind by a recycled row that had
                    // a noble rank.
                    firstNobleType.setVisibility(View.GONE);
                    firstNobleBg.setVisibility(View.GONE);
                }

            } else {
                guardianSecond.setVisibility(View.VISIBLE);
                guardianFirst.setVisibility(View.GONE);
                // This value is overwritten below by the rank number.
                userlevel.setText(bean.getDengji() + "");
                GlideUtils.loadCircleImageView(bean.getImgurl(), guardianPhoto);
                if (bean.getSex() == 0) {
                    sex.setImageResource(R.drawable.man);
                } else {
                    sex.setImageResource(R.drawable.women);
                }
                // userlevel ends up showing the 1-based rank, so position 3 shows 4, while ivLevel
                // shows the bean's level.
                userlevel.setText((position + 1) + "");

                ivLevel.setText(bean.getDengji() + "");
                remainDays.setText("剩余" + bean.getRemaTime() + "天");
                secondUserName.setText(bean.getNickname());

                // Same rule as the top entry: -1 hides both views, and any other value indexes the
                // two noble arrays.
                int nobleType = bean.getNobleType();         //贵族类型，-1:非贵族
                if (nobleType != -1) {
                    othersNobleType.setVisibility(View.VISIBLE);
                    othersNobleType.setImageResource(IConstant.nobleTypeList[nobleType]);
                    othersNobleBg.setVisibility(View.VISIBLE);
                    othersNobleBg.setImageResource(IConstant.nobleTypePhotoBg[nobleType]);

                } else {
                    othersNobleType.setVisibility(View.GONE);
                    othersNobleBg.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            }
        }
    }
}
