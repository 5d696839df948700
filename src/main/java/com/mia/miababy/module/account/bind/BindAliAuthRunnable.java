package com.mia.miababy.module.account.bind;

import android.os.Message;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

/**
 * AuthTask.authV2 blocks until the user has answered in Alipay, so it runs off the UI thread; the
 * result map goes to the activity's handler.
 */
final class BindAliAuthRunnable implements Runnable {

    final BindAliAccountActivity activity;
    final String authInfo;

    BindAliAuthRunnable(BindAliAccountActivity activity, String authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    @Override
    public final void run() {
        Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
        Message msg = Message.obtain();
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
