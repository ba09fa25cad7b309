/*
 * Binds leaderboard entries to list rows. The first three ranks get medal backgrounds and later
 * ranks a numbered label, and each row shows avatar, signature, sex, level and nickname. Tapping a
 * row opens the user's profile page with the entry's user id.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.ui.HomePage.activity.UserInfoActivity_;
import com.lanrivo.live.ui.HomePage.entity.ListEntity;
import com.lanrivo.live.utils.GlideUtils;

public class ListAdapter extends BaseAbsListAdapter<ListEntity.BdBean, ListAdapter.PlatHolder> {

    public ListAdapter(Context context) {
        super(context);
    }

    @Override
    public PlatHolder onCreateViewHolder(int viewType) {
        return new PlatHolder(View.inflate(context, R.layout.layout_adapter_list_item,
                null), this);
    }

    class PlatHolder extends BaseViewHolder<ListEntity.BdBean> {
        TextView level = find(R.id.level);
        TextView userName = find(R.id.userName);
        TextView ivLevel = find(R.id.ivLevel);
        TextView des = find(R.id.des);
        ImageView sex = find(R.id.sex);
        ImageView userPhoto = find(R.id.userPhoto);
        LinearLayout rootView = find(R.id.rootView);

        public PlatHolder(View itemView, BaseAbsListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void loadDataToView(int position, final ListEntity.BdBean data) {
            super.loadDataToView(position, data);
            // Positions 0 to 2 use medal drawables with no text. From position 3 on, the label
            // reads the 1-based rank, so position 3 shows NO.4. Passing 0 removes any medal left
            // on a recycled row.
            if (position == 0){
                level.setBackgroundResource(R.drawable.list_umb1);
                level.setText("");
            }else if (position == 1){
                level.setBackgroundResource(R.drawable.list_umb2);
                level.setText("");
            }else if (position == 2){
                level.setBackgroundResource(R.drawable.list_umb3);
                level.setText("");
            }else {
                level.setBackgroundResource(0);
                level.setText("NO." + (position + 1));
            }
            GlideUtils.loadCircleImageView(context, data.getImgurl(), userPhoto);
            des.setText(data.getPrint());

            // Sex arrives as a string here, and only "0" selects the male icon.
            String sexS = data.getSex();
            sex.setImageResource(sexS.equals("0") ? R.drawable.man : R.drawable.women);
            ivLevel.setText(data.getDengji() + "");
            userName.setText(data.getNickname());

            // A new listener is set on every bind, so the captured entry always matches the row's
            // current data even after recycling.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity_.launch(context,data.getUsId());
                }
            });
        }
    }
}
