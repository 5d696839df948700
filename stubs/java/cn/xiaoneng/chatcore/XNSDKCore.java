// Stand-in for the Ntalker customer-service SDK (not served by the registry): the SDK's core settings.
package cn.xiaoneng.chatcore;

public class XNSDKCore {
    private static final XNSDKCore instance = new XNSDKCore();

    public static XNSDKCore getInstance() {
        return instance;
    }

    public void setReceiveUnReadMsgTime(int seconds) {
    }
}
