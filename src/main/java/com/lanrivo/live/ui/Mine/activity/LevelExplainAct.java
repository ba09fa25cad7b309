/*
 * Lists one explanation row per user level from a locally built list, with no network load.
 * Refresh and load-more are off, and a button opens the account screen.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;
import com.lanrivo.live.ui.Mine.adapter.LevelExplainAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_act_levelexplain)
public class LevelExplainAct extends BaseActivity {

    @ViewById
    TextView tv_top_bar_middle;
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;
    @ViewById
    ListView mListView;

    private LevelExplainAdapter explainAdapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, LevelExplainAct_.class);
        context.startActivity(intent);
    }

    @Click({R.id.rlBack, R.id.inPurt})
    void onClick(View view) {
        switch (view.getId()) {
            // inPurt opens AccountActivity without closing this screen, so back returns here.
            case R.id.inPurt:
                AccountActivity.launch(this);
                break;
            case R.id.rlBack:
                finish();
                break;
        }
    }

    @AfterViews
    void init() {
        tv_top_bar_middle.setText("用户等级说明");
        explainAdapter = new LevelExplainAdapter(this);
        initView();
        initData();
    }

    private void initView() {
        mListView.setAdapter(explainAdapter);
        // Both gestures are off because the rows are built locally once in initData and there is
        // nothing to reload.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void initData() {
        // one row per level, 0 through 50
        List<Integer> datas = new ArrayList<>();
        for (int i = 0; i < 51; i++) {
            datas.add(i);
        }
        // Replaces the adapter contents in one call, so the list shows the 51 rows at once.
        explainAdapter.setItems(datas);
    }
}
