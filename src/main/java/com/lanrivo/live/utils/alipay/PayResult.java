/*
 * Wraps the Map returned by the Alipay SDK; a field stays null when the map is null or lacks its
 * key, so callers must allow null.
 */
package com.lanrivo.live.utils.alipay;

import java.util.Map;

/**
 * 支付宝同步返回的结果：resultStatus 9000 为成功，其余为失败或取消
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
