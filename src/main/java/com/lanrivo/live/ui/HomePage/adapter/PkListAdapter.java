/*
 * Shows a ranked list of contributors for one side of a PK, with rank, avatar, nickname and
 * contribution count. setType chooses which side's styling to use and whether the first row shows
 * an MVP badge. loadDataToView reads both flags on every bind, so setType must run before the list
 * is drawn, or be followed by a refresh.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.ui.HomePage.entity.PkListEntity;
import com.lanrivo.live.utils.GlideUtils;

public class PkListAdapter extends BaseAbsListAdapter<PkListEntity.PkListBean, PkListAdapter.PlatHolder> {

    public int listType;//0 other  1  self
    public boolean showMvp;

    public PkListAdapter(Context context) {
        super(context);
    }


    @Override
    public PlatHolder onCreateViewHolder(int viewType) {
        return new PlatHolder(View.inflate(context, R.layout.layout_adapter_pklist_item, null), this);
    }

    /**
     * Only stores both flags. Rows already on screen keep their look until they are bound again.
     */
    public void setType(int listType,boolean showMvp) {
        this.listType = listType;
        this.showMvp = showMvp;
    }

    class PlatHolder extends BaseViewHolder<PkListEntity.PkListBean> implements View.OnClickListener {
        TextView itemClass = find(R.id.itemClass);
        TextView name = find(R.id.name);
        TextView contribution = find(R.id.contribution);
        ImageView userHead = find(R.id.userHead);
        RelativeLayout rlBg = find(R.id.rlBg);
        ImageView ivMvp = find(R.id.ivMvp);
        public PlatHolder(View itemView, BaseAbsListAdapter listAdapter) {
            super(itemView, listAdapter);
        }

        @Override
        public void loadDataToView(final int position, PkListEntity.PkListBean data) {
            super.loadDataToView(position, data);

            // With showMvp set, the top row swaps its rank number for the MVP image. Every other
            // row shows the number.
            if(position ==0 && showMvp){
                ivMvp.setVisibility(View.VISIBLE);
                itemClass.setVisibility(View.GONE);
            } else {
                ivMvp.setVisibility(View.GONE);
                itemClass.setVisibility(View.VISIBLE);
            }
            // listType 0 uses pink rank text and the other-side sofa background. Any other value
            // uses blue text and the own-side background.
            if(listType == 0){
                rlBg.setBackgroundResource(R.drawable.live_pk_icon_other_sofa);
                itemClass.setTextColor(Color.parseColor("#ff699e"));
            }else {
                itemClass.setTextColor(Color.parseColor("#5d84ff"));
                rlBg.setBackgroundResource(R.drawable.live_pk_icon_oneself_sofa);
            }


            // Setting resource 0 clears the avatar when no image URL is given, so a recycled row
            // does not keep an old picture.
            if(TextUtils.isEmpty(data.getImgurl())){
                userHead.setImageResource(0);
            } else {
                GlideUtils.loadCircleImageView(context,data.getImgurl(),userHead);
            }
            // Ranks count from one, so position 2 shows "3".
            itemClass.setText(""+(position+1));
            name.setText(data.getNickname());

            // A contribution of zero shows blank text rather than "0".
            if(data.getXiudou() ==0 ){
                contribution.setText("");
            } else {
                contribution.setText(""+data.getXiudou());
            }
        }

        @Override
        public void onClick(View v) {
            v.getId();
        }
    }
}
