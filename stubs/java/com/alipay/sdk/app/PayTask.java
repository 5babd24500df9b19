// Stand-in for the Alipay SDK (not served by any registry). Alipay is not rebuilt and no payment is
// made: pay() answers in Alipay's result format "resultStatus={..};memo={..};result={..}" with 6001
// (cancelled by the user), or 4000 (order string without a sign); only tests may set testPaid, which
// makes it answer 9000 (paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** Only tests set this: then pay() answers as paid. */
    public static boolean testPaid = false;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        if (orderInfo == null || !orderInfo.contains("&sign=")) {
            return "resultStatus={4000};memo={订单信息错误};result={}";
        }
        if (!testPaid) {
            return "resultStatus={6001};memo={用户中途取消};result={}";
        }
        return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
    }
}
