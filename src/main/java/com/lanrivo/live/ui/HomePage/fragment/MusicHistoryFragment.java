/*
 * Lists previously played tracks. Once the views are bound, init attaches an adapter, sets the
 * empty view, and fills the adapter from a stored JSON string parsed with Gson into a list of
 * AudioMessage.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import android.text.TextUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseFragment;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.ui.HomePage.adapter.MusicHistoryAdapter;
import com.zlm.hp.model.AudioMessage;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 播放过的音乐：ConfigManager.getHistoryMusic 里缓存的列表，没有时显示 noData
 */
@EFragment(R.layout.layout_frag_history_music)
public class MusicHistoryFragment extends BaseFragment {

    @ViewById
    ListView mListView;
    @ViewById
    RelativeLayout noData;

    @AfterViews
    void init() {
        MusicHistoryAdapter historyAdapter = new MusicHistoryAdapter(getActivity());
        mListView.setAdapter(historyAdapter);
        // The empty view is set before any items load, so it shows whenever the adapter stays
        // empty, including when nothing is stored.
        mListView.setEmptyView(noData);
        String history = ConfigManager.getHistoryMusic();
        if (!TextUtils.isEmpty(history)) {
            // The TypeToken keeps the generic element type, which List.class alone would lose, so
            // the items come back as AudioMessage rather than untyped maps.
            List<AudioMessage> list = new Gson().fromJson(history, new TypeToken<List<AudioMessage>>() {
            }.getType());
            historyAdapter.setItems(list);
        }
    }
}
