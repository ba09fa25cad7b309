/*
 * Runs a keyword search screen: the search button sends the typed text through MineRepo.getSearch
 * and shows the returned entries in a ListView backed by SearchAdapter, while cancel closes the
 * screen. The SearchActivity_ subclass binds the views and then calls init, so init and everything
 * after it can rely on non-null view fields. A progress dialog is shown for each request and
 * dismissed on success or failure. The page field decides whether a result replaces the list or
 * extends it.
 */
package com.lanrivo.live.ui.HomePage.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.HomePage.adapter.SearchAdapter;
import com.lanrivo.live.ui.HomePage.entity.SearchEntity;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.widget.ClearableEditText;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_act_search)
public class SearchActivity extends BaseActivity implements OnLoadMoreListener {
    @ViewById
    ListView mListView;
    @ViewById
    BaseSmartRefreshLayout mRefreshLayout;
    @ViewById
    ClearableEditText clear_edit;

    private SearchAdapter searchAdapter;
    private int page = 1;

    /**
     * Starts the SearchActivity_ subclass rather than this class, because only the subclass sets
     * the layout and fills the view fields.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent((context), SearchActivity_.class));
    }

    /**
     * The adapter is created first because initView attaches it to the list.
     */
    @AfterViews
    void init() {
        searchAdapter = new SearchAdapter(this);
        initView();
        initEdit();
    }

    private void initView() {
        mListView.setAdapter(searchAdapter);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setNestedScrollingEnabled(true);
        // Pull-down refresh is turned off, so the refresh layout is used only for its load-more
        // footer.
        mRefreshLayout.setEnableRefresh(false);
        // This later call overrides the earlier true, so load-more is not started automatically
        // when the list is scrolled to the end.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        LiveUtils.showKeyBoard(clear_edit);
    }

    private void requestData() {
        mShowDialog();
        // The raw text is sent untrimmed; onClick trims it only to test for emptiness.
        MineRepo.getInstance().getSearch(clear_edit.getText().toString())
                .subscribe(new HttpSubscriber<ReponseData<SearchEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<SearchEntity> mReponse) {
                        mDismissDialog();
                        // A null response stops here, after the dialog has already been closed.
                        if (mReponse == null)
                            return;

                        List<SearchEntity.DataBean> mlist = mReponse.getResult().getData();
                        // Page 1 replaces the adapter's items, and any later page is appended to
                        // them.
                        if (page == 1) {
                            searchAdapter.setItems(mlist);
                        } else {
                            searchAdapter.addItems(mlist);
                        }
                        // A null or empty batch marks the layout as having no more data, so its
                        // footer stops offering more.
                        mRefreshLayout.setNoMoreData(mlist == null || mlist.size() == 0);
                    }

                    @Override
                    protected void onFailure(ApiException ex) {
                        // On failure only the dialog is closed, and the current list stays as it
                        // was.
                        mDismissDialog();
                    }
                });

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
    }

    /**
     * Ends the footer's load-more animation; the null check covers a call made before the views
     * are bound.
     */
    private void refreshComplete() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
    }

    private void initEdit() {
    }

    /**
     * Search runs only when the trimmed text is non-empty, so input of just spaces does nothing;
     * cancel finishes the activity.
     */
    @Click({R.id.search, R.id.cancle})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                if (!TextUtils.isEmpty(clear_edit.getText().toString().trim())) {
                    requestData();
                }
                break;
            case R.id.cancle:
                finish();
                break;
            default:
                break;
        }
    }
}
