// Stand-in for the Alipay SDK (com.alipay.sdk), written for this project; no Alipay app or server is reachable here.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays nothing: every order comes back unpaid with resultStatus "6001" (cancelled by the
 * user), never "9000". Call it off the main thread, as with the real SDK.
 */
public class PayTask {

    private static final String CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /** The result as a map: resultStatus, result. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", CANCELLED);
        result.put("result", "");
        return result;
    }
}
