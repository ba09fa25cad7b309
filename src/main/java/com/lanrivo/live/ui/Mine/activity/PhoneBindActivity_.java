/*
 * Subclass of PhoneBindActivity that sets layout_act_phone_bind as the content view and binds the
 * phone and code inputs, the code text, register_logon and the title into the inherited fields. It
 * forwards clicks on the back area, the code text and register_logon to onClick, then calls
 * init(). The notifier swap in onCreate makes init_ register this activity on its own notifier,
 * which each setContentView overload then fires.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrivo.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneBindActivity_ extends PhoneBindActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier for the span of init_ and super.onCreate directs
        // the listener registration there, and the earlier notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding and init() run from the notifier fired by setContentView.
        setContentView(R.layout.layout_act_phone_bind);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged, where a missing id gives null. The cast is unchecked, so a
        // widget of the wrong type fails at the cast in onViewChanged.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is in place, so every internalFindViewById call in
        // onViewChanged sees it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        phoneEdit = (EditText) hasViews.internalFindViewById(R.id.phoneEdit);
        codeEdit = (EditText) hasViews.internalFindViewById(R.id.codeEdit);
        codeText = (TextView) hasViews.internalFindViewById(R.id.codeText);
        register_logon = (TextView) hasViews.internalFindViewById(R.id.register_logon);
        tv_top_bar_middle = (TextView) hasViews.internalFindViewById(R.id.tv_top_bar_middle);
        View view_rlBack = hasViews.internalFindViewById(R.id.rlBack);
        // Same id as codeText above, looked up again as a plain View for the click wiring.
        View view_codeText = hasViews.internalFindViewById(R.id.codeText);
        View view_register_logon = hasViews.internalFindViewById(R.id.register_logon);
        if (view_rlBack != null) {
            view_rlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneBindActivity_.this.onClick(view);
                }
            });
        }
        if (view_codeText != null) {
            view_codeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneBindActivity_.this.onClick(view);
                }
            });
        }
        if (view_register_logon != null) {
            view_register_logon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneBindActivity_.this.onClick(view);
                }
            });
        }
        // init() follows the field assignments and click wiring, so it can use all of them.
        init();
    }
}
