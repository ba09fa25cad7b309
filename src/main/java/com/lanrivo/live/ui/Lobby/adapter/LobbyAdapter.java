/*
 * Binds lobby entries into grid cells, each showing a name and a rounded image, and opens
 * BrowserActivity_ with the entry's URL and name when the image is tapped. The adapter creates one
 * PlatHolder per cell from layout_adapter_lobby_item. Each holder stores its cell position on the
 * image view as a tag, so the click handler can look the item up again in the adapter's list.
 */
package com.lanrivo.live.ui.Lobby.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.activity.BrowserActivity_;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.ui.Lobby.entity.LobbyEntity;
import com.lanrivo.live.utils.GlideUtils;

public class LobbyAdapter extends BaseAbsListAdapter<LobbyEntity.DqZhiboDictPageBean, LobbyAdapter.PlatHolder> {
    public LobbyAdapter(Context context) {
        super(context);
    }

    @Override
    public PlatHolder onCreateViewHolder(int viewType) {
        return new PlatHolder(View.inflate(context, R.layout.layout_adapter_lobby_item, null), this);
    }


    class PlatHolder extends BaseViewHolder<LobbyEntity.DqZhiboDictPageBean> implements View.OnClickListener {
        ImageView livePhoto;
        TextView liveType;
        TextView liveTitle;

        public PlatHolder(View itemView, BaseAbsListAdapter adapter) {
            super(itemView, adapter);
            liveType = find(R.id.liveType);
            livePhoto = find(R.id.livePhoto);
            liveTitle = find(R.id.liveTitle);

        }

        @Override
        public void loadDataToView(int position, LobbyEntity.DqZhiboDictPageBean datas) {
            super.loadDataToView(position, datas);
            if (datas == null) {
                return;
            }
            // The position goes under the R.string.app_name key so onClick can read it back.
            // Rebinding a recycled cell with non-null data overwrites the tag with the new
            // position.
            livePhoto.setTag(R.string.app_name, position);
            livePhoto.setOnClickListener(this);
            liveTitle.setText(datas.getZbName());
            GlideUtils.loadImageRoude(context, datas.getHeadImg(), livePhoto, 10);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.livePhoto) {
                // The position read back here is looked up in the adapter's current list. Any
                // setItems or addItems done since binding is therefore reflected.
                int poss = (int) view.getTag(R.string.app_name);
                LobbyEntity.DqZhiboDictPageBean item = getDatas().get(poss);
                BrowserActivity_.launch(context,item.getZhiboUrl(),item.getZbName());
            }
        }
    }
}
