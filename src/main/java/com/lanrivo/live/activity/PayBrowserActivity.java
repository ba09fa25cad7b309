package com.lanrivo.live.activity;

import android.content.Context;
import android.content.Intent;

import com.lanrivo.live.R;

import org.androidannotations.annotations.EActivity;

/**
 * 支付网页（如浏览器支付宝充值），与BrowserActivity相同，返回时充值页重新读取余额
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
