package com.mia.miababy.utils.push;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mia.miababy.api.AppApi;
import com.mia.miababy.api.UserSessionApi;

import pushservice.PushClient;

/**
 * Opened by a tap on a push notification, and shows nothing: reports the click for the signed-in
 * user, then opens the message's link through the app's routing, marked as a launch from a push.
 */
public class PushClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApi.clickBackPush(UserSessionApi.getCurrentUserId(), getIntent().getStringExtra(PushClient.EXTRA_TASK_ID));
        String link = getIntent().getStringExtra(PushClient.EXTRA_LINK);
        if (!TextUtils.isEmpty(link)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.trim()));
            intent.putExtra("from_push_analytics", true);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
