/*
 * Search hot word with display text and integer flags.
 */
package com.mia.miababy.model;

public class HotWordsModel extends MYData {
    public String key_word;
    public String show_doc;
    public int recommend; // 1 推荐
    public int show_red;
    public int is_ad;
}
