// Stand-in for the Ntalker customer-service SDK (not served by the registry): the chat screen's extensions.
package cn.xiaoneng.uiapi;

import cn.xiaoneng.uicore.XNSDKUICore;

public interface IXNSDKExtra {

    PlusExtensionArea extensionArea();

    XNSDKUICore.XNMsg message();

    interface PlusExtensionArea {
        void addPlusFunction(EPlusFunctionType type);

        void addPlusFunction(EPlusFunctionType type, String name, int iconResId);

        void setOnPlusFunctionClickListener(OnPlusFunctionClickListener listener);
    }
}
