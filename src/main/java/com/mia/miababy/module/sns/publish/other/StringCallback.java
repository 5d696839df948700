package com.mia.miababy.module.sns.publish.other;

/**
 * 文字回调
 */
public interface StringCallback {
    /**
     * @param text
     *            文字
     */
    public void accept(String text);

}
