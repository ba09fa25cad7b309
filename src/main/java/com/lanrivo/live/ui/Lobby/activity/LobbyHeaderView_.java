/*
 * Subclass of LobbyHeaderView that inflates layout_frag_lobbyheader into itself, assigns
 * flowTagLayout by id, and then calls init. Constructors register the instance with a private
 * OnViewChangedNotifier. onFinishInflate inflates and notifies that notifier once. The build
 * factories call onFinishInflate for views created in code, so the adapter exists before bindView
 * is used.
 */
package com.lanrivo.live.ui.Lobby.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanrivo.live.R;
import com.lanrivo.live.widget.FlowTagLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LobbyHeaderView_
        extends LobbyHeaderView
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation if onFinishInflate is called again after build.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LobbyHeaderView_(Context context) {
        super(context);
        init_();
    }

    public LobbyHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LobbyHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static LobbyHeaderView build(Context context) {
        LobbyHeaderView_ instance = new LobbyHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_frag_lobbyheader, this);
            // Triggers onViewChanged on this instance, which binds the views and runs init.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, including repeated ones that skip inflation.
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view with its own notifier while keeping the previously current notifier
        // in place for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static LobbyHeaderView build(Context context, AttributeSet attrs) {
        LobbyHeaderView_ instance = new LobbyHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static LobbyHeaderView build(Context context, AttributeSet attrs, int defStyleAttr) {
        LobbyHeaderView_ instance = new LobbyHeaderView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Must be assigned before init, because init calls setAdapter on this field.
        flowTagLayout = (FlowTagLayout) hasViews.internalFindViewById(R.id.flowTagLayout);
        init();
    }

}
