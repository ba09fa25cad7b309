/*
 * Lists comments with avatar, name, formatted time and text. A reply is shown with a colored "回复
 * nickname：" prefix, built as HTML and parsed with Html.fromHtml; a plain comment is shown as
 * trimmed text.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.ui.DirectMessages.entity.CommentEntity;
import com.lanrivo.live.utils.DateUtils;
import com.lanrivo.live.utils.GlideUtils;

public class CommentAdapter extends BaseAbsListAdapter<CommentEntity.CommentBean, CommentAdapter.PlatHolder> {
    public CommentAdapter(Context context) {
        super(context);
    }

    public PlatHolder onCreateViewHolder(int viewType) {
        return new PlatHolder(View.inflate(this.context, R.layout.layout_adapter_commet_item, null), this);
    }

    class PlatHolder extends BaseViewHolder<CommentEntity.CommentBean>
            implements View.OnClickListener {
        private TextView note;
        private TextView userName;
        private TextView time;
        private ImageView userPhoto;

        public PlatHolder(View itemView, BaseAbsListAdapter adapter) {
            super(itemView, adapter);
            note = find(R.id.note);
            userName = find(R.id.userName);
            time = find(R.id.time);
            userPhoto = find(R.id.userPhoto);
        }

        public void loadDataToView(int position, CommentEntity.CommentBean data) {
            super.loadDataToView(position, data);
            GlideUtils.loadCircleImageView(context, data.getTouxiangUrl(), userPhoto);
            time.setText(DateUtils.showTime(data.getCommTime()));
            userName.setText(data.getNickName());
            if (data.isIsReply()) {
                // The nickname and the comment are HTML-escaped before parsing, so characters such
                // as < or & show as typed instead of being read as markup. String.valueOf turns a
                // missing nickname into "null".
                String result = "<font color='#686868'>回复 </font>"
                        + "<font color='#d3b27d'>" + TextUtils.htmlEncode(String.valueOf(data.getReplyUsNickName())) + "：&nbsp&nbsp</font>";
                note.setText(Html.fromHtml(result + TextUtils.htmlEncode(data.getComment().trim())));
            } else {
                // No HTML is used here, so the text is set as is after trimming; getComment must
                // not be null in either branch.
                note.setText(data.getComment().trim());
            }

        }

        public void onClick(View view) {
            switch (view.getId()) {
                default:
                    break;
            }


        }
    }
}
