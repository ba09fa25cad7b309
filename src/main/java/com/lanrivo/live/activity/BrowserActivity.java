/*
 * Shows a web page in a WebView under a title bar, with the page and the title taken from the
 * launching Intent's "url" and "title" extras. launch builds that Intent for BrowserActivity_,
 * whose view binding fills the annotated fields, attaches the back handler and then calls init. A
 * click on rlBack just ends the activity.
 */
package com.lanrivo.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 网页：标题栏加WebView，打开传入的url
 */
@EActivity(R.layout.layout_act_browser)
public class BrowserActivity extends BaseActivity {
    @ViewById
    TextView tv_top_bar_middle;
    @ViewById
    WebView webView;

    @AfterViews
    void init() {
        tv_top_bar_middle.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links the page opens inside this WebView instead of passing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * 启动子类，只有它绑定init()用到的View
     */
    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, BrowserActivity_.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Click(R.id.rlBack)
    void onClick(View view) {
        finish();
    }
}
