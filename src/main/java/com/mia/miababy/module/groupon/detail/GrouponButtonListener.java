package com.mia.miababy.module.groupon.detail;

/**
 * 拼团底部按钮点击回调
 */
public interface GrouponButtonListener {

    /**
     * 第一个按钮点击回调
     */
    void onFirstAction();

    /**
     * 第二个按钮点击回调
     */
    void onSecondAction();

    /**
     * 第三个按钮点击回调
     */
    void onThirdAction();

    /**
     * 第四个按钮点击回调
     */
    void onFourthAction();
}
