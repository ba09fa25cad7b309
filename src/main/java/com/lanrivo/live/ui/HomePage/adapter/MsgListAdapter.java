/*
 * Lists notice messages with a read or unread label and matching styling, and opens a message's
 * content when its row is tapped. loadDataToView styles each row by its read flag and tags the row
 * with its position. onClick reads that tag back, marks the entity read in memory, launches the
 * detail screen and refreshes the list. It then sets the same flag in the JSON message list kept
 * by ConfigManager, so the read state holds after the list is loaded again. The same index is used
 * for both lists, so the stored list must be in the same order as the adapter's data.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.ui.HomePage.activity.MsgNoticeDetailActivity_;
import com.lanrivo.live.ui.HomePage.entity.MsgListEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MsgListAdapter extends BaseAbsListAdapter<MsgListEntity, MsgListAdapter.PlatHolder> {


    public MsgListAdapter(Context context) {
        super(context);
    }


    @Override
    public PlatHolder onCreateViewHolder(int viewType) {
        return new PlatHolder(View.inflate(context, R.layout.layout_adapter_msglist, null), this);
    }

    class PlatHolder extends BaseViewHolder<MsgListEntity> implements View.OnClickListener {
        RelativeLayout msgItem = find(R.id.msgItem);
        TextView msgTitle = find(R.id.msgTitle);
        TextView isRead = find(R.id.isRead);
        TextView time = find(R.id.time);

        public PlatHolder(View itemView, BaseAbsListAdapter listAdapter) {
            super(itemView, listAdapter);
        }

        @Override
        public void loadDataToView(final int position, MsgListEntity data) {
            super.loadDataToView(position, data);

            // Read rows get the background colour and grey #999999 text. Unread rows get white and
            // the darker #686868, on both the label and the title.
            if (data.isRead()) {
                msgItem.setBackgroundResource(R.color.background);
                isRead.setText("\u5DF2\u8BFB");
                isRead.setTextColor(Color.parseColor("#999999"));
                msgTitle.setTextColor(Color.parseColor("#999999"));
            } else {
                msgItem.setBackgroundResource(R.color.white);
                isRead.setText("\u672A\u8BFB");
                isRead.setTextColor(Color.parseColor("#686868"));
                msgTitle.setTextColor(Color.parseColor("#686868"));
            }

            time.setText(data.getTime());
            msgTitle.setText(data.getMsgTitle());

            // The position is kept as a view tag under the app_name resource id because one
            // listener serves every row and needs to know which item was tapped.
            msgItem.setTag(R.string.app_name, position);
            msgItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.msgItem:
                    int index = (int) v.getTag(R.string.app_name);
                    // The index comes from the tag written at bind time, so it refers to the item
                    // that held this position when the row was last bound.
                    MsgListEntity entity = getDatas().get(index);
                    entity.setRead(true);

                    MsgNoticeDetailActivity_.launch(context, entity.getMsgContent());

                    // Redraws the rows so this item picks up the read styling at once, before the
                    // stored copy is updated.
                    notifyDataSetChanged();
                    // Persist the read state in the stored message list as well
                    Type type = new TypeToken<List<MsgListEntity>>() {
                    }.getType();
                    String msgDta = ConfigManager.getMsgList();
                    Gson gson = new Gson();
                    List<MsgListEntity> msgList = gson.fromJson(msgDta, type);
                    // The loop stops at the tapped index. If the stored list is shorter, for
                    // example index 3 in a list of 2, no entry changes and the list is saved back
                    // as it was read.
                    for (int i = 0; i < msgList.size(); i++) {
                        if (i == index) {
                            msgList.get(i).setRead(true);
                            break;
                        }
                    }
                    String json = gson.toJson(msgList);
                    ConfigManager.saveMsgList(json);
                    break;
            }
        }


    }
}
