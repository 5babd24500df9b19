/*
 * Splits a raw pay reply on ';' and keeps the text inside the braces of its resultStatus and
 * result parts. Empty or null input leaves both values null.
 */
package com.zenlatro.diandong.app.apppay;

import android.text.TextUtils;

/**
 * Alipay's answer to PayTask.pay, "resultStatus={..};memo={..};result={..}", split into its parts.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("result=")) {
                result = getValue(part, "result");
            }
        }
    }

    private String getValue(String part, String key) {
        String prefix = key + "={";
        // For "result={x}" the value starts after "result={" (index 8) and ends before the last
        // '}', giving "x"; a part with no '}' makes substring throw.
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
