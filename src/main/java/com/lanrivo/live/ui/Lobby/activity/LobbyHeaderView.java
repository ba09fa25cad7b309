/*
 * Lobby header that shows a list of strings in a FlowTagLayout through a FrameLayoutAdapter. init
 * runs once the views are bound: it creates the adapter, attaches it, and passes it an empty list.
 * bindView later hands the caller's list to the adapter through onlyAddAll.
 */
package com.lanrivo.live.ui.Lobby.activity;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lanrivo.live.R;
import com.lanrivo.live.ui.Lobby.adapter.FrameLayoutAdapter;
import com.lanrivo.live.widget.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_frag_lobbyheader)
public class LobbyHeaderView extends LinearLayout {
    @ViewById
    FlowTagLayout flowTagLayout;
    /**
     * Stores the caller's list reference as given.
     */
    private List<String> mFrameLayoutList;
    private Context mContext;
    private FrameLayoutAdapter frameLayoutAdapter;

    public LobbyHeaderView(Context context) {
        super(context);
        mContext = context;
    }

    public LobbyHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public LobbyHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @AfterViews
    void init() {
        mFrameLayoutList = new ArrayList<>();
        frameLayoutAdapter = new FrameLayoutAdapter(mContext);
        flowTagLayout.setAdapter(frameLayoutAdapter);
        frameLayoutAdapter.onlyAddAll(mFrameLayoutList);
    }

    /**
     * Requires init to have run first, because frameLayoutAdapter is created there and is null
     * before.
     */
    public void bindView(List<String> frameLayoutList) {
        mFrameLayoutList = frameLayoutList;
        frameLayoutAdapter.onlyAddAll(mFrameLayoutList);
    }

    /**
     * Collapses the flow layout by setting its height to 0. The cast requires the parent to supply
     * LinearLayout.LayoutParams.
     */
    private void getClearHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flowTagLayout.getLayoutParams();
        params.height = 0;
        flowTagLayout.setLayoutParams(params);
    }
}
