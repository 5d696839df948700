/*
 * Headline channel: display name plus a style string.
 */
package com.mia.miababy.model;

public class HeadLineChannel extends MYData {
    public String channel_name;
    public String channel_style; // follow, video, 其他为普通
}
