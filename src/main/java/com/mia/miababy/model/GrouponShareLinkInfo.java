/*
 * Text, image and link fields that make up one share payload, plus the platform it targets.
 */
package com.mia.miababy.model;

public class GrouponShareLinkInfo extends MYData {
    /**
     * 分享的连接
     */
    public String share_mia_url;
    /**
     * 分享的图片的
     */
    public String share_img_url;
    /**
     * 分享的内容
     */
    public String share_content;
    /**
     * 分享标题
     */
    public String share_title;

    public String share_platform;
}
