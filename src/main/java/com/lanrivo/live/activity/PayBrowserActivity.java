/*
 * Payment screen that reuses BrowserActivity's layout, fields, init and back handling. Its only
 * difference is that launch targets PayBrowserActivity_, so that subclass's bindings are the ones
 * that run.
 */
package com.lanrivo.live.activity;

import android.content.Context;
import android.content.Intent;

import com.lanrivo.live.R;

import org.androidannotations.annotations.EActivity;

/**
 * 支付网页（充值页和直播间礼包的支付宝网页支付），与BrowserActivity相同：标题栏加WebView打开传入的url
 */
@EActivity(R.layout.layout_act_browser)
public class PayBrowserActivity extends BrowserActivity {

    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, PayBrowserActivity_.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
