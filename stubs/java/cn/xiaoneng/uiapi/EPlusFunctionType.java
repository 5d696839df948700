// Stand-in for the Ntalker customer-service SDK (not served by the registry): kinds of buttons in the chat's "+" area.
package cn.xiaoneng.uiapi;

public enum EPlusFunctionType {
    DEFAULT_VIDEO, SELFDEFINE
}
