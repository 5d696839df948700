package com.mia.miababy.module.secondkill.customview;

/*
 * 下拉菜单Action Listener
 */

public interface PopupActionListener {
    /*
     * 执行 分享动作
     */
    void onShare();

    /*
     * 执行 规则动作
     */
    void onRule();
}
