/*
 * Subclass of LuckPanActivity that inflates the wheel layout and binds the title, the wheel and
 * its container into the parent's fields. It sends taps on the back and start buttons to the
 * parent's onClick, then calls init(). Binding runs in onViewChanged, fired by this activity's
 * notifier after each setContentView overload.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.ui.luckpan.LuckPanLayout;
import com.lanrivo.live.ui.luckpan.RotatePan;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LuckPanActivity_ extends LuckPanActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier for this activity; only this activity registers on it, in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current before init_, so the static registration lands on
        // it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate runs while this notifier is still installed.
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier, limiting the swap to this creation step.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding and init() run from the notifier fired by setContentView.
        setContentView(R.layout.layout_act_luckpan);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails where the result is cast.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is attached, so the lookups in onViewChanged find the new
        // views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // The View overloads notify the same way, so binding follows any form of setContentView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fills the parent's fields; an id missing from the layout leaves its field null.
        tv_top_bar_middle = (TextView) hasViews.internalFindViewById(R.id.tv_top_bar_middle);
        rotatePan = (RotatePan) hasViews.internalFindViewById(R.id.rotatePan);
        luckpan_layout = (LuckPanLayout) hasViews.internalFindViewById(R.id.luckpan_layout);
        View view_rlBack = hasViews.internalFindViewById(R.id.rlBack);
        // The start button is only given a listener, not stored in a field.
        View view_start = hasViews.internalFindViewById(R.id.start);
        // Each listener is attached only if its id exists in the layout.
        if (view_rlBack != null) {
            view_rlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LuckPanActivity_.this.onClick(view);
                }
            });
        }
        if (view_start != null) {
            view_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both buttons share the parent's onClick, which receives the tapped view.
                    LuckPanActivity_.this.onClick(view);
                }
            });
        }
        // init() runs last, so the wheel and its container are already assigned.
        init();
    }
}
