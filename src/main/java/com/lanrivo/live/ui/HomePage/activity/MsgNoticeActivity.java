/*
 * Shows the cached system-message list. The JSON string from ConfigManager is parsed with Gson
 * into MsgListEntity items and handed to the adapter. When the cache string is null or empty
 * nothing is parsed, and the list shows its empty view.
 */
package com.lanrivo.live.ui.HomePage.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.ui.HomePage.adapter.MsgListAdapter;
import com.lanrivo.live.ui.HomePage.entity.MsgListEntity;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 系统消息列表：显示 ConfigManager 里缓存的消息，点开一条看详情
 */
@EActivity(R.layout.layout_act_msgnotice)
public class MsgNoticeActivity extends BaseActivity {

    @ViewById
    ListView mListView;
    @ViewById
    TextView tv_top_bar_middle;
    @ViewById
    RelativeLayout noData;

    @AfterViews
    void init() {
        tv_top_bar_middle.setText("系统消息");
        MsgListAdapter msgListAdapter = new MsgListAdapter(this);
        mListView.setAdapter(msgListAdapter);
        // While the adapter holds no items, the list shows the noData layout in its place.
        mListView.setEmptyView(noData);
        String msgData = ConfigManager.getMsgList();
        if (!TextUtils.isEmpty(msgData)) {
            // The anonymous TypeToken keeps the generic List<MsgListEntity> type for Gson, which a
            // plain class literal cannot express.
            List<MsgListEntity> msgList = new Gson().fromJson(msgData, new TypeToken<List<MsgListEntity>>() {
            }.getType());
            msgListAdapter.setItems(msgList);
        }
    }

    @Click(R.id.rlBack)
    void onClick(View view) {
        // Closes the screen when the back bar is tapped.
        if (view.getId() == R.id.rlBack) {
            finish();
        }
    }
}
