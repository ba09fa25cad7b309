/*
 * Shows search results as rows with photo, name, sex icon and level, plus a relationship-status
 * label mapped from a code. Each row also has a follow toggle and a noble badge. The badge comes
 * from a noble list stored as JSON in ConfigManager, which is parsed on each bind and matched by
 * user id. The holder handles clicks itself and finds the bean through the row position stored as
 * a view tag. A follow click flips the bean's flag at once, redraws the list and calls
 * cancleAttention, whose failure handler sets the flag back.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.lanrivo.live.ui.HomePage.activity.UserInfoActivity;
import com.lanrivo.live.ui.HomePage.entity.NobleListEntity;
import com.lanrivo.live.ui.HomePage.entity.SearchEntity;
import com.lanrivo.live.ui.Mine.entity.CancleAttentionEntity;
import com.lanrivo.live.utils.GlideUtils;
import com.lanrivo.live.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SearchAdapter extends BaseAbsListAdapter<SearchEntity.DataBean, SearchAdapter.PlatHolder> {


    public SearchAdapter(Context context) {
        super(context);
    }

    @Override
    public PlatHolder onCreateViewHolder(int viewType) {
        // viewType is ignored; every row uses the same layout.
        return new PlatHolder(View.inflate(context, R.layout.layout_adapter_search_item, null), this);
    }

    /**
     * One onClick serves both clickable areas and branches on the view id.
     */
    class PlatHolder extends BaseViewHolder<SearchEntity.DataBean> implements View.OnClickListener {
        ImageView select = find(R.id.select);
        RelativeLayout rlSelcet = find(R.id.rlSelcet);
        RelativeLayout userItem = find(R.id.userItem);
        ImageView userPhoto = find(R.id.userPhoto);
        ImageView sex = find(R.id.sex);
        TextView userName = find(R.id.userName);
        TextView ivLevel = find(R.id.ivLevel);
        TextView des = find(R.id.des);
        ImageView ivNobleFourBg=find(R.id.ivNobleFourBg);
        ImageView nobleType=find(R.id.nobleType);
        public PlatHolder(View view, BaseAbsListAdapter adapter) {
            super(view, adapter);
        }


        @Override
        public void loadDataToView(int position, SearchEntity.DataBean data) {
            super.loadDataToView(position, data);
            // The position is stored under the key R.string.app_name, used here only as a unique
            // tag key. It is reset on every bind because holders are reused for other positions.
            rlSelcet.setTag(R.string.app_name, position);
            rlSelcet.setOnClickListener(this);

            userItem.setTag(R.string.app_name, position);
            userItem.setOnClickListener(this);


            // A true flag shows add_focus and a false flag shows selection_all.
            if (data.isIsguanzhu()) {
                select.setBackgroundResource(R.drawable.add_focus);
            } else {
                select.setBackgroundResource(R.drawable.selection_all);
            }

            GlideUtils.loadCircleImageView(context, data.getImgurl(), userPhoto);
            userName.setText(data.getNickname());
            sex.setImageResource(data.getSex().equals("0") ? R.drawable.man : R.drawable.women);

            // Codes "0" to "3" map to fixed labels and any other code gets the same label as "0";
            // getQgzk() must not be null since equals is called on it.
            if (data.getQgzk().equals("0")) {
                des.setText("保密");
            }else if (data.getQgzk().equals("1")) {
                des.setText("单身");
            }else if (data.getQgzk().equals("2")) {
                des.setText("恋爱中");
            }else if (data.getQgzk().equals("3")) {
                des.setText("已婚");
            } else {
                des.setText("保密");
            }

            ivLevel.setText("" + data.getDengji());


            // A null or empty stored list hides the badge without any parsing.
            String noleBlemenber= ConfigManager.getNobleListString();
            if (!TextUtils.isEmpty(noleBlemenber)){
                Type type = new TypeToken<List<NobleListEntity.JwListBean>>(){}.getType();
                List<NobleListEntity.JwListBean> nobleMenber = new Gson().fromJson(noleBlemenber, type);
                // The int id is turned into a String here and parsed back to an int inside
                // getNobleMembers.
                int nobleMemberType = getNobleMembers(nobleMenber, data.getUsId() + "");//得到是否是贵族

                // A value other than -1 indexes nobleTypeList and nobleTypePhotoBg directly.
                if (nobleMemberType!=-1){
                    nobleType.setVisibility(View.VISIBLE);
                    nobleType.setImageResource(IConstant.nobleTypeList[nobleMemberType]);
                    ivNobleFourBg.setVisibility(View.VISIBLE);
                    ivNobleFourBg.setImageResource(IConstant.nobleTypePhotoBg[nobleMemberType]);
                }else {
                    ivNobleFourBg.setVisibility(View.GONE);
                    nobleType.setVisibility(View.GONE);
                }

            }else {
                ivNobleFourBg.setVisibility(View.GONE);
                nobleType.setVisibility(View.GONE);
            }



        }

        /**
         * 判断是否是贵族
         */
        private int getNobleMembers(List<NobleListEntity.JwListBean> list, String usId) {
            // A linear scan returns the type of the first entry whose id matches, or -1 when none
            // does. For example, a list holding {id 5, type 2} with usId "5" yields 2.
            for (NobleListEntity.JwListBean jwlistBean : list) {
                if (jwlistBean.getId() == Integer.parseInt(usId)) {
                    return jwlistBean.getType();
                }
            }

            return -1;
        }



        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rlSelcet:
                    // The flag is flipped before the request, so the toggle changes at once; the
                    // new flag value is passed on as qg.
                    int type = (int) v.getTag(R.string.app_name);
                    SearchEntity.DataBean dataBean = getDatas().get(type);
                    if (dataBean.isIsguanzhu()) {
                        dataBean.setIsguanzhu(false);
                        cancleAttention(false, dataBean.getUsId());
                    } else {
                        dataBean.setIsguanzhu(true);
                        cancleAttention(true, dataBean.getUsId());
                    }
                    // The whole list is redrawn so the select background reflects the flipped
                    // flag.
                    notifyDataSetChanged();
                    break;
                case R.id.userItem:
                    int pos = (int) v.getTag(R.string.app_name);
                    SearchEntity.DataBean bean = getDatas().get(pos);
                    // This branch opens UserInfoActivity without its underscore form used in
                    // RichAdapter.
                    UserInfoActivity.launch(context, bean.getUsId());

                    break;
            }
        }




    }

    /**
     * 关注和取消关注接口
     */
    private void cancleAttention(final boolean qg, int usId) {
        // A qg of true sends "quxiao" and a qg of false sends "guanzhu".
        String qiaoguan = "";
        if (qg) {
            qiaoguan = "quxiao";

        } else {
            qiaoguan = "guanzhu";
        }
        // The result arrives asynchronously through HttpSubscriber, after onClick has already
        // redrawn the list.
        MineRepo.getInstance().cancleAttention(usId, qiaoguan).subscribe(new HttpSubscriber<ReponseData<CancleAttentionEntity>>() {
            @Override
            protected void onSuccess(ReponseData<CancleAttentionEntity> cancleAttentionEntityReponseData) {
                // A null response returns quietly and keeps the flag as set by the click.
                if (cancleAttentionEntityReponseData==null){
                    return;
                }
                CancleAttentionEntity result = cancleAttentionEntityReponseData.getResult();
                ToastUtils.showCorrectImage(result.getMsg());
            }

            // On failure the flag changed in onClick is set back and the error is shown.
            @Override
            protected void onFailure(ApiException e) {
                // qg holds the value set by the click, so !qg restores the earlier value on every
                // bean with this user id, including any duplicates in the list.
                for (SearchEntity.DataBean bean : getDatas()) {
                    if (bean.getUsId() == usId) {
                        bean.setIsguanzhu(!qg);
                    }
                }
                notifyDataSetChanged();
                ToastUtils.showErrorImage(e.getMessage());
            }
        });
    }
}
