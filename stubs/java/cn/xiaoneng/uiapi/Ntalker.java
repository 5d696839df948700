// Stand-in for the Ntalker customer-service SDK (not served by the registry). There is no customer-service server here: the SDK
// takes its set-up and login, a chat cannot be opened (startChat answers with an error code) and nothing is sent.
package cn.xiaoneng.uiapi;

import android.content.Context;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.coreapi.TrailActionBody;
import cn.xiaoneng.uicore.XNSDKUICore;

public class Ntalker {
    static final int ERROR_NO_SERVICE = 1;

    private static final Ntalker instance = new Ntalker();
    private static final IXNSDKExtra extra = new Extra();

    private Ntalker() {
    }

    public static Ntalker getBaseInstance() {
        return instance;
    }

    public static Ntalker getInstance() {
        return instance;
    }

    public static IXNSDKExtra getExtendInstance() {
        return extra;
    }

    public int initSDK(Context context, String siteId, String sdkKey) {
        return 0;
    }

    public int login(String userId, String userName, int userLevel) {
        return 0;
    }

    public int logout() {
        return 0;
    }

    public int startChat(Context context, String settingId, String groupName, ChatParamsBody params) {
        return ERROR_NO_SERVICE;
    }

    /**
     * The listener is dropped and never called, unlike the real SDK, which reports chat events to
     * it.
     */
    public void setSDKListener(XNSDKListener listener) {
    }

    public void startAction(TrailActionBody action) {
    }

    public int sendTextMessage(String text) {
        return ERROR_NO_SERVICE;
    }

    private static final class Extra implements IXNSDKExtra, IXNSDKExtra.PlusExtensionArea {
        private final XNSDKUICore.XNMsg message = new XNSDKUICore.XNMsg();

        @Override
        public PlusExtensionArea extensionArea() {
            return this;
        }

        @Override
        public XNSDKUICore.XNMsg message() {
            return message;
        }

        /**
         * Added "+" buttons and the click listener are ignored; the real SDK shows them in its
         * chat.
         */
        @Override
        public void addPlusFunction(EPlusFunctionType type) {
        }

        @Override
        public void addPlusFunction(EPlusFunctionType type, String name, int iconResId) {
        }

        @Override
        public void setOnPlusFunctionClickListener(OnPlusFunctionClickListener listener) {
        }
    }
}
