/*
 * Share title, content, image url and link; the same fields as PlusShareInfo.
 */
package com.mia.miababy.model;

public class TaskShareInfo extends MYData {
    public String share_title;
    public String share_content;
    public String share_img_url;
    public String share_mia_url;
}
