// Stand-in for the Alipay SDK (com.alipay.sdk), which no registry here serves. There is no payment
// service here: every payment answers unpaid (resultStatus 6002, network error), never 9000.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Returns resultStatus, result and memo, as the SDK does, for a payment that did not happen. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6002");
        result.put("result", "");
        result.put("memo", "支付服务不可用");
        return result;
    }
}
