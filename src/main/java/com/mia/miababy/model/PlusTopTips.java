/*
 * Holds a top notice: its text, button label and a URL.
 */
package com.mia.miababy.model;

/**
 * 认领赚秘粉顶部通知
 */
public class PlusTopTips extends MYData {

    public String button_txt;

    public String info;

    public String url;
}
