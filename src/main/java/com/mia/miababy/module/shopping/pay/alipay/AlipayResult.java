package com.mia.miababy.module.shopping.pay.alipay;

import android.text.TextUtils;

/**
 * The result string that Alipay's PayTask.pay returns, in the form
 * resultStatus={9000};memo={...};result={...}. Only the status is read.
 */
public final class AlipayResult {
    private String resultStatus;

    public AlipayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part);
            }
        }
    }

    // The text between the braces after "key=".
    private static String valueOf(String part) {
        int start = part.indexOf("={");
        int end = part.lastIndexOf("}");
        return start < 0 || end < start ? null : part.substring(start + 2, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
