/*
 * Base fragment giving subclasses their own loading dialog, guarded by isAdd, and setup for a
 * RefreshLayout and ListView found under the ids sw_layout and list. hideCursor installs a
 * listener on the activity's decor view that toggles an EditText's cursor as the keyboard opens
 * and closes. The listener is released in onDestroy, and onDetach drops mScrollTabHolder.
 */
package com.lanrivo.live.common.base;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.lanrivo.live.R;
import com.lanrivo.live.ui.view.StatusBarCompat;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.widget.RefreshLayout;
import com.lanrivo.live.widget.pull.ScrollTabHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/** fragment继承类  */
public class BaseFragment extends Fragment {
    /**
     * setRefresh and refresh are empty hooks; nothing in this class calls them.
     */
    public void setRefresh() {
    }

    protected ScrollTabHolder mScrollTabHolder;
    public void refresh(List<IMMessage> message) {

    }

    /**
     * The show methods check this before they reach for the activity.
     */
    public boolean isAdd(){
        return getActivity() != null && !isDetached() && isAdded();
    }
    private Dialog dialog;
    private static final String TAG = "BaseFragment";
    public void mShowDialog(String content) {
        if (getActivity() == null || !isAdd()){
            return;
        }

        // The dialog is created anew with the given content, replacing any earlier one.
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        dialog = LiveUtils.createLoadingDialog(getActivity(), content, true);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog != null && !this.getActivity().isFinishing()  ){
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Creates the default dialog only once and then reuses it, including a dialog left by
     * mShowDialog(String).
     */
    public void mShowDialog(){
        if (getActivity() == null || !isAdd()){
            return;
        }
        if (dialog == null){
            dialog = LiveUtils.createLoadingDialog(getActivity(), "加载中...");
            dialog.setCanceledOnTouchOutside(false);
        }
        if (dialog != null && !this.getActivity().isFinishing()  ){
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
        }
    }
   /**
    * Checks only that an activity is present, not isAdd.
    */
   public void mDismissDialog(){
       if (getActivity() == null){
           return;
       }
       if (dialog != null && dialog.isShowing() && !this.getActivity().isFinishing()  ){
           dialog.dismiss();
           LiveUtils.createLoadingDialog(getActivity(), "", false);
           dialog.setCanceledOnTouchOutside(false);
       }

   }

    private View mDecorView;
    private View.OnLayoutChangeListener mLayoutListener;

    private void releaseLayoutListener() {
        if (mDecorView != null && mLayoutListener != null) {
            mDecorView.removeOnLayoutChangeListener(mLayoutListener);
        }
        mDecorView = null;
        mLayoutListener = null;
    }

    public void  hideCursor(final EditText editText){
        // Each call replaces the previous listener on the decor view; it is removed on destroy.
        releaseLayoutListener();
        // getActivity() is not null-checked, so this must be called while the fragment is
        // attached.
        mDecorView = getActivity().getWindow().getDecorView();
        mLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect r = new Rect();
                // bottom坐标变小，说明界面在键盘弹出后被遮挡了一部分，否则未被遮盖。
                v.getWindowVisibleDisplayFrame(r);
                // 进行比较判断
                if (bottom != 0 && oldBottom != 0 && (bottom - r.bottom) <= 0) {
                    editText.setCursorVisible(false);
                } else {
                    editText.setCursorVisible(true);
                }
            }
        };
        mDecorView.addOnLayoutChangeListener(mLayoutListener);
    }

    /**
     * With a null view the fields keep their earlier values, and mSwipeLayout must already be
     * non-null because setEnabled is not guarded. A null load listener disables loading more.
     */
    protected void initNoFreshLayout(View view, RefreshLayout.OnLoadListener onLoadLister, BaseAdapter baseAdapter){
        if (view != null){
            mSwipeLayout = (RefreshLayout) view.findViewById(R.id.sw_layout);
        }
        mSwipeLayout.setEnabled(false);
        if (view != null){
            mListView = (ListView) view.findViewById(R.id.list);
        }

        if (null != mListView) {
            mListView.setAdapter(baseAdapter);
        }
        if (null != mSwipeLayout) {
            if (onLoadLister != null) {
                mSwipeLayout.setOnLoadListener(onLoadLister);
            } else {
                mSwipeLayout.setLoadDisable();
            }
        }
    }
    protected ListView mListView;
    protected RefreshLayout mSwipeLayout;

    /**
     * The view must contain sw_layout, because setColorSchemeResources runs before any null check;
     * the list is optional. The returned layout is also kept in mSwipeLayout.
     */
    protected RefreshLayout initFreshLayout(SwipeRefreshLayout.OnRefreshListener onRefreshListener, RefreshLayout.OnLoadListener onLoadLister, View view, BaseAdapter baseAdapter) {
        mSwipeLayout = (RefreshLayout) view.findViewById(R.id.sw_layout);
        mListView = (ListView) view.findViewById(R.id.list);
        if (null != mListView) {

            mListView.setAdapter(baseAdapter);
        }
        mSwipeLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);
        if (null != mSwipeLayout && onRefreshListener != null) {
            mSwipeLayout.setOnRefreshListener(onRefreshListener);
        }
        if (null != mSwipeLayout) {
            if (onLoadLister != null) {
                mSwipeLayout.setOnLoadListener(onLoadLister);
            } else {
                mSwipeLayout.setLoadDisable();
            }
        }
        return mSwipeLayout;
    }


    protected RefreshLayout initFreshLayout(SwipeRefreshLayout.OnRefreshListener onRefreshListener, RefreshLayout.OnLoadListener onLoadLister, View view, BaseAdapter baseAdapter,View mHeaderView) {
        mSwipeLayout = (RefreshLayout) view.findViewById(R.id.sw_layout);
        mListView = (ListView) view.findViewById(R.id.list);
        if (null != mListView) {
            // The header is added before setAdapter, an order older ListView versions require;
            // each call adds another header to the same list.
            mListView.addHeaderView(mHeaderView);
            mListView.setAdapter(baseAdapter);
        }
        mSwipeLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);
        if (null != mSwipeLayout && onRefreshListener != null) {
            mSwipeLayout.setOnRefreshListener(onRefreshListener);
        }
        if (null != mSwipeLayout) {
            if (onLoadLister != null) {
                mSwipeLayout.setOnLoadListener(onLoadLister);
            } else {
                mSwipeLayout.setLoadDisable();
            }
        }


        return mSwipeLayout;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Reapplies the translucent status bar on the host activity each time a view is created.
        StatusBarCompat.translucentStatusBar(getActivity(),true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onDestroy() {
        // Removes the decor-view listener so it no longer holds the EditText after the fragment is
        // destroyed.
        releaseLayoutListener();
        super.onDestroy();
    }
    @Override
    public void onDetach() {
        mScrollTabHolder = null;
        super.onDetach();
    }



    /**
     * denied and grant are empty hooks; nothing in this class calls them.
     */
    public void denied(int requestCode) {

    }
    public void grant(int requestCode){

    }
}
