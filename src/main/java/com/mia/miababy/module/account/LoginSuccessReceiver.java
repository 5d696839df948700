/*
 * Sends and handles the login-success broadcast. sendLoginSuccessBroadcast logs the given reason
 * and sends an intent with the LOGIN_SUCCESS action, and onReceive responds by calling
 * AppApi.updateRegId.
 */
package com.mia.miababy.module.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mia.miababy.api.AppApi;
import com.mia.miababy.utils.log.Logger;

public class LoginSuccessReceiver extends BroadcastReceiver {

    public static void sendLoginSuccessBroadcast(Context context, String reason){
        Logger.writeLog("login_success_receiver", "Received broadcast, from " + reason);
        Intent intent = new Intent("com.mia.miababy.ACCOUNT.LOGIN_SUCCESS");
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppApi.updateRegId();
    }
}
