// Stand-in for the Alipay SDK (not served by any registry). Alipay is not rebuilt and no payment is
// made: pay() answers in Alipay's result format "resultStatus={..};memo={..};result={..}" with 6001
// (cancelled by the user), or 4000 (order string without a sign): it never answers paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        if (orderInfo == null || !orderInfo.contains("&sign=")) {
            return "resultStatus={4000};memo={订单信息错误};result={}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
