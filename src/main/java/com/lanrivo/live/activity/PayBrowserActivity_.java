/*
 * Binds PayBrowserActivity's title view, WebView and back click once its layout is set, then calls
 * the inherited init. During the base onCreate, its own OnViewChangedNotifier temporarily replaces
 * the current one, so that init_ registers this instance. After that the previous notifier is
 * restored and the browser layout is set. All three setContentView overloads notify this
 * activity's notifier, which ends in onViewChanged.
 */
package com.lanrivo.live.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrivo.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayBrowserActivity_ extends PayBrowserActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap covers only init_ and super.onCreate. The notifier that was there
        // before is put back immediately afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView notifies through the instance field, so the bindings run
        // even though the static notifier was already restored.
        setContentView(R.layout.layout_act_browser);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        tv_top_bar_middle = (TextView) hasViews.internalFindViewById(R.id.tv_top_bar_middle);
        webView = (WebView) hasViews.internalFindViewById(R.id.webView);
        // The back view is optional, and the click listener is attached only when the layout
        // contains rlBack.
        View view_rlBack = hasViews.internalFindViewById(R.id.rlBack);
        if (view_rlBack != null) {
            view_rlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PayBrowserActivity_.this.onClick(view);
                }
            });
        }
        // init runs after the lookups, since it reads tv_top_bar_middle and webView and loads the
        // page into them.
        init();
    }
}
