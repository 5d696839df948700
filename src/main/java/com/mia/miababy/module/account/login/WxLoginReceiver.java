/*
 * Listens for the WeiXin login-success broadcast. It shows a logging-in progress loading on the
 * view's activity, then starts a background thread that trades the received code for an access
 * token.
 */
package com.mia.miababy.module.account.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;

final class WxLoginReceiver extends BroadcastReceiver {
    final ThreeLoginView view;

    WxLoginReceiver(ThreeLoginView threeLoginView) {
        this.view = threeLoginView;
    }

    public final void onReceive(Context context, Intent intent) {
        // Other actions delivered to this receiver are ignored.
        if ("ACTION_WX_LOGIN_SUCEESS".equals(intent.getAction())) {
            String stringExtra = intent.getStringExtra("code");
            ((BaseActivity) this.view.getContext()).showProgressLoading(this.view.getContext().getString(R.string.logining));
            // The token fetch runs on a new thread so the network call stays off the thread that
            // delivers the broadcast.
            new Thread(new WxLoginCodeRunnable(this, stringExtra)).start();
        }
    }
}
