// Stand-in for the Ntalker customer-service SDK (not served by the registry): hears clicks on the chat's own "+" buttons.
package cn.xiaoneng.uiapi;

public interface OnPlusFunctionClickListener {
    void onPlusFunctionClick(String id);
}
