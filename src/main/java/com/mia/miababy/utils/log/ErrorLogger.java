package com.mia.miababy.utils.log;

import com.mia.commons.App;
import com.umeng.analytics.MobclickAgent;

/**
 * Reports an error text to the error reports (Umeng's).
 */
public final class ErrorLogger {

    public static void logError(String error) {
        try {
            MobclickAgent.reportError(App.getContext(), error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
