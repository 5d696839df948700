/*
 * Reacts to chat SDK events registered by ChatManager.initialize. It rings for incoming messages
 * and turns taps on links, e-mail addresses, phone numbers, matched strings and goods cards into
 * navigation from the application context. The ringtone is created lazily and kept in the
 * package-visible ChatManager.ringtone field, so later messages reuse it. Unread counts and errors
 * are received but ignored.
 */
package com.mia.miababy.utils.chat;

import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Browser;

import cn.xiaoneng.uiapi.XNSDKListener;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;

final class ChatListener implements XNSDKListener {
    @Override
    public final void onChatMsg(boolean isOut, String chatId, String userId, String body, long createTime, boolean isSystemMsg, int msgType, String sessionId) {
        // Only incoming messages ring; messages the user sent (isOut true) stay silent.
        if(!isOut) {
            // The first incoming message builds the ringtone from the raw resource through an
            // android.resource URI, and later calls reuse the cached instance.
            if(ChatManager.ringtone == null) {
                Context context = AppInitializer.getApplication();
                ChatManager.ringtone = RingtoneManager.getRingtone(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.customerservice_chat_ring));
            }

            ChatManager.ringtone.play();
        }
    }

    @Override
    public final void onUnReadMsg(String siteid, String accountType, String itemid, int cnt) {}

    @Override
    public final void onClickUrlorEmailorNumber(int matchType, String matchStr) {
        Context context = AppInitializer.getApplication();
        // matchType 1 is a link, 2 an e-mail address and 3 a phone number; any other value does
        // nothing.
        if (matchType == 1) {
            ActivityNavigator.openUrlOrScheme(context, matchStr);
        } else if (matchType == 2) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + matchStr));
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (matchType == 3) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + matchStr));
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public final void onClickMatchedStr(String url, String matchStr) {
        // Opens the url argument, not matchStr.
        ActivityNavigator.openUrlOrScheme(AppInitializer.getApplication(), url);
    }

    @Override
    public final void onError(int errcode) {}

    @Override
    public final void onClickShowGoods(int clickNum, int goodsStatus, String goodsId, String title, String price, String picUrl, String srcLink, String message) {
        // A tap on a goods card opens its source link.
        ActivityNavigator.openUrlOrScheme(AppInitializer.getApplication(), srcLink);
    }
}
