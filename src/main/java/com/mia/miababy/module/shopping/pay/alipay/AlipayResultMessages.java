package com.mia.miababy.module.shopping.pay.alipay;

import java.util.HashMap;

/**
 * What the pay page tells the user for Alipay's result statuses other than success (9000) and
 * cancel (6001).
 */
public final class AlipayResultMessages {
    public static final HashMap<String, String> messages = new HashMap<>();

    static {
        messages.put("4000", "The order could not be paid.");
        messages.put("5000", "This order is already being paid.");
        messages.put("6002", "Network error. Please check your connection and try again.");
        messages.put("6004", "The payment result is unknown. Please check the order's status.");
        messages.put("8000", "The payment is being processed. Please check the order's status later.");
    }
}
