/*
 * Starts payments through two channels. For Alipay, the server creates an order for the given
 * recharge item, and the returned order string goes to the Alipay SDK on a worker thread. The
 * outcome reaches the caller only through the supplied Handler: what 10 carries the result Map,
 * and what 100 means ordering failed. For WeChat, an order the caller has already fetched is
 * copied field by field into a PayReq and sent through the WeChat SDK, and nothing is returned
 * here.
 */
package com.lanrivo.live.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.lanrivo.live.application.LiveApplication;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.Mine.entity.AliPayEntity;
import com.lanrivo.live.ui.Mine.entity.WxPayEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 支付：支付宝下单后调起支付宝，结果通过handler送回；微信下单结果交给微信
 */
public class PayUtil {
    /** 支付宝结果，msg.obj为结果Map */
    private static final int SDK_PAY_FLAG = 10;
    /** 下单失败（网络异常） */
    private static final int SDK_PAY_FAILS = 100;

    /**
     * 支付宝支付：向服务器下单（payType为充值项id），成功后在子线程调起支付宝
     */
    public static void getAlipayPay(final Activity activity, String payType, final Handler handler) {
        MineRepo.getInstance().getAliPay(payType).subscribe(new HttpSubscriber<ReponseData<AliPayEntity>>() {
            @Override
            protected void onSuccess(ReponseData<AliPayEntity> data) {
                // A null response ends here without a Handler message, so the caller gets no
                // callback for it.
                if (data == null) return;
                AliPayEntity order = data.getResult();
                if (order == null) {
                    handler.sendEmptyMessage(SDK_PAY_FAILS);
                    return;
                }
                // A non-zero state code shows the server's message as a toast and sends nothing to
                // the Handler, so callers see neither code 10 nor 100 in this case.
                if (order.getStateCode() != 0) {
                    ToastUtils.showErrorImage(order.getMsg());
                    return;
                }
                final String orderInfo = order.getOrderInfo();
                // payV2 blocks until the Alipay flow returns, so it runs on its own thread; the
                // Handler then carries the result back to the thread its Looper belongs to.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        // The Map is the raw Alipay result; PayResult reads its resultStatus and
                        // result keys.
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                }).start();
            }

            @Override
            protected void onFailure(ApiException e) {
                handler.sendEmptyMessage(SDK_PAY_FAILS);
            }
        });
    }

    /**
     * 微信支付：把服务器返回的订单交给微信（未安装微信时微信SDK什么也不发）
     */
    public static void payWxBuyActivity(WxPayEntity entity) {
        // The app id from the server order is used both to create and to register the API object
        // before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(LiveApplication.appContext, entity.getAppid());
        api.registerApp(entity.getAppid());
        PayReq req = new PayReq();
        req.appId = entity.getAppid();
        req.partnerId = entity.getPartnerid();
        req.prepayId = entity.getPrepayid();
        req.packageValue = entity.getPackageValue();
        req.nonceStr = entity.getNoncestr();
        req.timeStamp = entity.getTimestamp();
        req.sign = entity.getSign();
        api.sendReq(req);
    }
}
