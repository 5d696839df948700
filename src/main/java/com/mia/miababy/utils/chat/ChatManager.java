/*
 * Sets up the customer-service chat SDK and offers static calls to send order and product cards,
 * report trail actions and open a chat. initialize registers ChatListener and adds order and
 * browse buttons handled by PlusFunctionClickListener. It also binds custom message types 1 and 2
 * to card layouts drawn by CustomMsgListener. The send methods use the same type numbers, so their
 * parameter order must match the indices CustomMsgListener reads. initialize must run before the
 * other methods, which call the SDK instances it configures.
 */
package com.mia.miababy.utils.chat;

import android.content.Context;
import android.media.Ringtone;

import cn.xiaoneng.activity.ChatActivity;
import cn.xiaoneng.chatcore.XNSDKCore;
import cn.xiaoneng.coreapi.TrailActionBody;
import cn.xiaoneng.uiapi.EPlusFunctionType;
import cn.xiaoneng.uiapi.IXNSDKExtra;
import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;
import cn.xiaoneng.uicore.XNSDKUICore.XNMsg;
import cn.xiaoneng.xpush.XPush;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.customerservice.model.ChatBrowseProduct;
import com.mia.miababy.module.customerservice.model.ChatOrder;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.Locale;

public final class ChatManager {
    /**
     * One listener instance is shared for the whole process.
     */
    private static XNSDKListener chatListener = new ChatListener();
    /**
     * ChatListener caches this on the first incoming message, which is why the field is
     * package-visible.
     */
    static Ringtone ringtone;
    public static String ITEM_URL = "https://www.shop.example/item/app";

    public static void initialize() {
        // An exception at any step skips the remaining steps silently, so an early failure leaves
        // the plus buttons, custom cards or login unset.
        try {
            Context app = AppInitializer.getApplication();
            Ntalker.getBaseInstance().initSDK(app.getApplicationContext(), "YOUR_SITE_ID", "YOUR_SDK_KEY");
            Ntalker.getInstance().setSDKListener(chatListener);
            XNSDKCore.getInstance().setReceiveUnReadMsgTime(5);
            IXNSDKExtra.PlusExtensionArea extensionArea = Ntalker.getExtendInstance().extensionArea();
            extensionArea.addPlusFunction(EPlusFunctionType.DEFAULT_VIDEO);
            // These labels are the ids that PlusFunctionClickListener compares against, so
            // changing one without the other stops the button from acting.
            extensionArea.addPlusFunction(EPlusFunctionType.SELFDEFINE, "订单", R.drawable.customerservice_chat_send_order);
            extensionArea.addPlusFunction(EPlusFunctionType.SELFDEFINE, "浏览", R.drawable.customerservice_chat_send_recent_product);
            extensionArea.setOnPlusFunctionClickListener(new PlusFunctionClickListener());

            XNMsg msg = Ntalker.getExtendInstance().message();
            // Type 1 is the order card and type 2 the product card. The numbers must match
            // sendOrderMessage, sendProductMessage and the switch in CustomMsgListener.
            msg.setOnCustomMsgListener(1, R.layout.customerservice_chat_card_order_product, new CustomMsgListener());
            msg.setOnCustomMsgListener(2, R.layout.customerservice_chat_card_product, new CustomMsgListener());

            // Only a user who is already logged in when initialize runs is logged into the SDK
            // here.
            if(UserSessionApi.isLoggedIn()) Ntalker.getBaseInstance().login(UserSessionApi.getLoggedInUser().getId(), UserSessionApi.getLoggedInUser().getName(), 0);

            XPush.setNotificationClickToActivity(app, ChatActivity.class);
        } catch(Exception e) {}
    }

    public static void sendTrailAction(TrailActionBody body) {
        try {
            Ntalker.getInstance().startAction(body);
        } catch(Exception e) {}
    }

    public static void sendOrderMessage(ChatOrder order) {
        // The slots follow CustomMsgListener case 1: code, status, url, name, price and image. For
        // a price of 59.00, slot 4 becomes ¥59.00.
        String[] params = new String[6];
        params[0] = "订单号：" + order.orderCode;
        params[1] = order.status;
        params[2] = order.url;
        params[3] = order.name;
        params[4] = "¥" + order.price;
        params[5] = order.imageUrl;

        Ntalker.getExtendInstance().message().sendCustomMsg(1, params);
    }

    public static void sendProductMessage(ChatBrowseProduct product) {
        String url = String.format(Locale.CHINA, "https://www.shop.example/item-%s.html", product.productId);
        String[] params = new String[5];
        params[0] = "商品编号：" + product.productId;
        params[1] = product.name;
        params[2] = "商品链接：" + url;
        params[3] = product.imageUrl;
        // Slot 4 repeats the raw id because CustomMsgListener tags the card with it and
        // ProductCardClickListener opens the product by that id.
        params[4] = product.productId;
        Ntalker.getExtendInstance().message().sendCustomMsg(2, params);
    }

    public static void startChat(final String siteId, final String settingId, ChatParamsBuilder builder) {
        // Without a logged-in user the login page opens and no chat is started.
        if(UserSessionApi.isLoggedIn()) {
            try {
                Ntalker.getBaseInstance().startChat(AppInitializer.getApplication(), siteId, settingId, builder);
            } catch(Exception e) {}
        } else {
            ActivityNavigator.openLoginPage(AppInitializer.getApplication());
        }
    }

}
