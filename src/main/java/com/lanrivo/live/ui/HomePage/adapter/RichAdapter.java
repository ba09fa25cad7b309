/*
 * Renders a ranking list in which row 0 carries a podium for the first three entries and rows from
 * index 3 show a numbered entry of their own. Each bind calls loadDataToView, which switches the
 * row's containers by position and then refills the podium from entries 0 to 2 of the adapter's
 * list. It then binds the row's own photo, text, sex icon and level. It also installs click
 * listeners that open UserInfoActivity_ with a user id. Positions 1 and 2 draw nothing of their
 * own, because those users already appear on the podium drawn by row 0.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.ui.HomePage.activity.UserInfoActivity_;
import com.lanrivo.live.ui.HomePage.entity.ListEntity;
import com.lanrivo.live.utils.GlideUtils;

/**
 * 列表排行榜
 */

public class RichAdapter extends BaseAbsListAdapter<ListEntity.BdBean, RichAdapter.PlatHolder> {
    public RichAdapter(Context context) {
        super(context);
    }

    @Override
    public PlatHolder onCreateViewHolder(int viewType) {
        // Every row inflates the same layout, which holds both the podium block and the normal
        // row; viewType is ignored and loadDataToView decides which parts are visible.
        return new PlatHolder(View.inflate(context, R.layout.layout_adapter_rich_item, null), this);
    }

    /**
     * The fields below are initialized right after the super(view, adapter) call in the
     * constructor, so each find lookup runs once per holder against its inflated row.
     */
    class PlatHolder extends BaseViewHolder<ListEntity.BdBean> {

        TextView level = find(R.id.level);
        TextView userName = find(R.id.userName);
        TextView ivLevel = find(R.id.ivLevel);
        TextView des = find(R.id.des);
        ImageView sex = find(R.id.sex);
        ImageView userPhoto = find(R.id.userPhoto);
        /**
         * rlListTop is only made visible at position 0 and rlNormal only at positions from 3;
         * together with rootView they decide what a row shows.
         */
        RelativeLayout rlListTop = find(R.id.rlListTop);
        RelativeLayout rlNormal = find(R.id.rlNormal);
        LinearLayout rootView = find(R.id.rootView);

        ImageView ivSecond = find(R.id.ivSecond);
        ImageView ivFirst = find(R.id.ivFirst);
        ImageView ivThird = find(R.id.ivThird);

        ImageView ivFirstSex = find(R.id.ivFirstSex);
        ImageView ivSecondSex = find(R.id.ivSecondSex);
        ImageView ivThirdSex = find(R.id.ivThirdSex);

        TextView tvSecond = find(R.id.tvSecond);
        TextView tvFirst = find(R.id.tvFirst);
        TextView tvThird = find(R.id.tvThird);
        TextView conSecond = find(R.id.conSecond);
        TextView conFirst = find(R.id.conFirst);
        TextView conThird = find(R.id.conThird);

        LinearLayout llListThrid = find(R.id.llListThrid);
        LinearLayout llListFirst = find(R.id.llListFirst);
        LinearLayout llListSecond = find(R.id.llListSecond);

        /**
         * These are the noble frames around the three podium photos; each is shown only when that
         * entry's noble type is not -1.
         */
        ImageView ivSecondNobleBg=find(R.id.ivSecondNobleBg);
        ImageView ivFirstNobleBg=find(R.id.ivFirstNobleBg);
        ImageView ivThreeNobleBg=find(R.id.ivThreeNobleBg);


        /**
         * These two belong to the normal row; the noble type is used as an index into the
         * IConstant arrays.
         */
        ImageView ivFourNobleBg=find(R.id.ivNobleFourBg);
        ImageView nobleType=find(R.id.nobleType);

        public PlatHolder(View view, BaseAbsListAdapter adapter) {

            super(view, adapter);
        }

        @Override
        public void loadDataToView(int position, ListEntity.BdBean data) {
            super.loadDataToView(position, data);


            // Position 0 is the only row that shows the podium.
            if (position == 0) {
                rootView.setVisibility(View.VISIBLE);
                rlListTop.setVisibility(View.VISIBLE);
                rlNormal.setVisibility(View.GONE);
            } else if (position == 1) {
                rlListTop.setVisibility(View.GONE);
                rootView.setVisibility(View.GONE);
                rlNormal.setVisibility(View.GONE);
            } else if (position == 2) {
                rlListTop.setVisibility(View.GONE);
                rootView.setVisibility(View.GONE);
                rlNormal.setVisibility(View.GONE);
            } else {
                rlNormal.setVisibility(View.VISIBLE);
                rlListTop.setVisibility(View.GONE);
                rootView.setVisibility(View.VISIBLE);
                // The displayed rank is position + 1, so position 3 prints "4"; the background is
                // cleared with resource 0.
                level.setBackgroundResource(0);
                level.setText("" + (position + 1));

                // -1 means no noble. Any other value is used directly as an index into
                // nobleTypeList and nobleTypePhotoBg, so it must lie within both arrays. The else
                // branch hides both views, because a reused holder may still show another row's
                // badge.
                if (data.getNobleType() != -1) {
                    ivFourNobleBg.setVisibility(View.VISIBLE);
                    nobleType.setVisibility(View.VISIBLE);

                    nobleType.setImageResource(IConstant.nobleTypeList[data.getNobleType()]);
                    ivFourNobleBg.setImageResource(IConstant.nobleTypePhotoBg[data.getNobleType()]);
                }else {
                    nobleType.setVisibility(View.GONE);
                    ivFourNobleBg.setVisibility(View.GONE);
                }

            }

            /**
             * 第二名
             */
            if (getDatas()!=null&&getDatas().size() >= 2 && getDatas().get(1) != null) {
                // The podium is refilled on every bind, including rows where it is hidden. Each
                // slot checks the list size and that its entry is not null, and it hides itself
                // otherwise.
                llListSecond.setVisibility(View.VISIBLE);
                GlideUtils.loadCircleImageView(context, getDatas().get(1).getImgurl(), ivSecond);
                tvSecond.setText(getDatas().get(1).getNickname());
                conSecond.setText("" + getDatas().get(1).getXiudou());
                // Sex "0" selects the man drawable and any other value the women drawable; equals
                // is called on getSex(), so it must not be null.
                ivSecondSex.setImageResource(getDatas().get(1).getSex().equals("0") ? R.drawable.man : R.drawable.women);
                if (getDatas().get(1).getNobleType()!=-1){
                    ivSecondNobleBg.setVisibility(View.VISIBLE);
                    ivSecondNobleBg.setImageResource(IConstant.nobleTypePhotoBg[getDatas().get(1).getNobleType()]);
                }else {
                    ivSecondNobleBg.setVisibility(View.GONE);
                }
            } else {
                llListSecond.setVisibility(View.GONE);

            }

            /**
             * 第一名
             */
            if (getDatas()!=null&&getDatas().size() >= 1 && getDatas().get(0) != null) {
                llListFirst.setVisibility(View.VISIBLE);
                GlideUtils.loadCircleImageView(context, getDatas().get(0).getImgurl(), ivFirst);
                tvFirst.setText(getDatas().get(0).getNickname());
                conFirst.setText("" + getDatas().get(0).getXiudou());
                ivFirstSex.setImageResource(getDatas().get(0).getSex().equals("0") ? R.drawable.man : R.drawable.women);
                if (getDatas().get(0).getNobleType()!=-1){
                    ivFirstNobleBg.setVisibility(View.VISIBLE);
                    ivFirstNobleBg.setImageResource(IConstant.nobleTypePhotoBg[getDatas().get(0).getNobleType()]);
                }else {
                    ivFirstNobleBg.setVisibility(View.GONE);
                }
            } else {
                llListFirst.setVisibility(View.GONE);
            }

            /**
             * 第三名
             */
            if (getDatas()!=null&& getDatas().size() >= 3 && getDatas().get(2) != null) {
                // The third slot needs at least three entries, so with a two-entry list it stays
                // GONE while the first and second slots show.
                llListThrid.setVisibility(View.VISIBLE);
                GlideUtils.loadCircleImageView(context, getDatas().get(2).getImgurl(), ivThird);
                tvThird.setText(getDatas().get(2).getNickname());
                conThird.setText("" + getDatas().get(2).getXiudou());
                ivThirdSex.setImageResource(getDatas().get(2).getSex().equals("0") ? R.drawable.man : R.drawable.women);
                if (getDatas().get(2).getNobleType()!=-1){
                    ivThreeNobleBg.setVisibility(View.VISIBLE);
                    ivThreeNobleBg.setImageResource(IConstant.nobleTypePhotoBg[getDatas().get(2).getNobleType()]);
                }else {
                    ivThreeNobleBg.setVisibility(View.GONE);
                }
            } else {
                llListThrid.setVisibility(View.GONE);
            }


            // These fields are bound at every position, even at 1 and 2 where their containers are
            // hidden.
            GlideUtils.loadCircleImageView(context, data.getImgurl(), userPhoto);
            des.setText(data.getPrint());
            String sex = data.getSex();
            // A local String named sex shadows the field here, so this.sex is needed to reach the
            // ImageView.
            this.sex.setImageResource(sex.equals("0") ? R.drawable.man : R.drawable.women);
            ivLevel.setText("" + data.getDengji());
            userName.setText(data.getNickname());

            // Listeners are replaced on every bind so that a reused holder opens the user whose
            // data it currently shows.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoActivity_.launch(context, data.getUsId());
                }
            });
            // The podium listeners read getDatas() when clicked, not when bound, so they follow
            // the list as it is at click time. They are attached even when the slot is hidden.
            llListFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity_.launch(context, getDatas().get(0).getUsId());
                }
            });

            llListSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity_.launch(context, getDatas().get(1).getUsId());
                }
            });

            llListThrid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity_.launch(context, getDatas().get(2).getUsId());
                }
            });

        }
    }




}
