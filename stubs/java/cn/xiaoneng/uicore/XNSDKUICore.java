// Stand-in for the Ntalker customer-service SDK (not served by the registry): the chat's custom card messages. No chat opens on
// this machine, so nothing is sent.
package cn.xiaoneng.uicore;

import cn.xiaoneng.uiapi.OnCustomMsgListener;

public class XNSDKUICore {

    public static class XNMsg {

        public void setOnCustomMsgListener(int type, int layoutResId, OnCustomMsgListener listener) {
        }

        public void sendCustomMsg(int type, String[] params) {
        }
    }
}
