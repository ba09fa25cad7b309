/*
 * BroadcastReceiver that, on every broadcast it receives, builds a WX API object with no app id
 * and registers the app id with it, so the registration repeats on each delivery.
 */
package com.lanrivo.live.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 接收微信的广播请求，并向微信终端注册appid.
 **/

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该appid注册到微信
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WX_APP_ID");
    }
}
